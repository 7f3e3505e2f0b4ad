package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** Replaces InfiniteCycleViewPager's HorizontalInfiniteCycleViewPager: a plain ViewPager (no wrap-around swipe). */
public class HorizontalInfiniteCycleViewPager extends ViewPager {

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The adapter index of the current page. */
    public int getRealItem() {
        return getCurrentItem();
    }
}
