/*
 * Stand-in for MaterialIconLib's MaterialIconView (no registry serves it, nor its icon font): a
 * TextView showing a word on a solid colour in place of the icon.
 */
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MaterialIconView extends TextView {

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
