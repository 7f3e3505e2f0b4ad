/*
 * Behaves exactly like a plain ScrollView and adds nothing of its own, since each of its three
 * constructors only forwards its arguments to the matching ScrollView constructor.
 */
package com.melvonix.medicaltiku.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view of the membership screens.
 */
public class CustomerScrollView extends ScrollView {

    public CustomerScrollView(Context context) {
        super(context);
    }

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
