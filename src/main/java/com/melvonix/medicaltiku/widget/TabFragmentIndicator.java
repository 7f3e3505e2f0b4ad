package com.melvonix.medicaltiku.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The VIP screens' name for the tab strip TabFragment (same tabs, pager and click listener).
 */
public class TabFragmentIndicator extends TabFragment {

    public TabFragmentIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
