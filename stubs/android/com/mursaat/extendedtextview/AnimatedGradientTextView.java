/* Stand-in for ExtendedTextView's AnimatedGradientTextView (no registry serves it): a plain TextView, no gradient. */
package com.mursaat.extendedtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AnimatedGradientTextView extends TextView {

    public AnimatedGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
