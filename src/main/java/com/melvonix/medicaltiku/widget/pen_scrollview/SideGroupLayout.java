package com.melvonix.medicaltiku.widget.pen_scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Outer scrolling layout of the course page: reports its scrolling to an OnGroupScrollListener
 * and tells whether it has reached its end.
 */
public class SideGroupLayout extends ScrollView {
    private OnGroupScrollListener groupScrollListener;

    public SideGroupLayout(Context context) {
        super(context);
    }

    public SideGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideGroupLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnGroupScrollListener(OnGroupScrollListener listener) {
        groupScrollListener = listener;
    }

    public boolean isScrollToEnd() {
        return !canScrollVertically(1);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (groupScrollListener != null) {
            groupScrollListener.onScrollChanged(t, oldt);
        }
    }
}
