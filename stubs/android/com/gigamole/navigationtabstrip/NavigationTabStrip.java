/*
 * Stand-in for NavigationTabStrip (no registry serves that library): a row of tabs, the child views
 * given in the layout. A tap or setTabIndex selects a tab, marks it and tells the listener.
 */
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NavigationTabStrip extends LinearLayout {

    private static final int SELECTED = 0xFFFFC107;
    private static final int UNSELECTED = 0xFFE0E0E0;

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }

    private OnTabStripSelectedIndexListener listener;
    private int tabIndex = -1;

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> setTabIndex(index, false));
        }
    }

    /** Selects a tab; the selected one again only when forced. */
    public void setTabIndex(int index, boolean force) {
        if (index == tabIndex && !force) {
            return;
        }
        tabIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == index ? SELECTED : UNSELECTED);
        }
        if (listener != null) {
            String title = ((TextView) getChildAt(index)).getText().toString();
            listener.onStartTabSelected(title, index);
            listener.onEndTabSelected(title, index);
        }
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }
}
