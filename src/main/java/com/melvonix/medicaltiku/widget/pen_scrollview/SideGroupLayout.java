package com.melvonix.medicaltiku.widget.pen_scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Outer scrolling layout of the course page: tells whether it has reached its end.
 */
public class SideGroupLayout extends ScrollView {
    public SideGroupLayout(Context context) {
        super(context);
    }

    public SideGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideGroupLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isScrollToEnd() {
        return !canScrollVertically(1);
    }
}
