/*
 * Gives the pager the height of one registered page instead of a fixed height. Pages store their
 * root views in a map keyed by position. onMeasure measures the current position's page at its
 * natural height and makes that the pager's exact height.
 */
package com.melvonix.medicaltiku.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager whose height follows the current page: each page registers its root view with
 * setObjectForPosition, and resetHeight(position) re-measures the pager to that page.
 */
public class Pen_Viewpager extends ViewPager {
    /**
     * Maps each position to its page root. Registering the same position again replaces the entry,
     * and entries are never removed.
     */
    private final Map<Integer, View> pages = new HashMap<>();
    /**
     * The position whose page sets the height. It is 0 until resetHeight is called.
     */
    private int current;

    public Pen_Viewpager(Context context) {
        super(context);
    }

    public Pen_Viewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View page, int position) {
        pages.put(position, page);
        // Re-measures only when the page just registered is the one that decides the height.
        if (position == current) {
            requestLayout();
        }
    }

    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pages.get(current);
        if (page != null) {
            // An UNSPECIFIED height lets the page report its full content height rather than the
            // pager's current height.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = page.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            // If the page measures to nothing, the pager keeps the height spec its parent gave it.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
