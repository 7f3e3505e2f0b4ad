package com.melvonix.medicaltiku.adapter;

import android.content.Context;

/**
 * The Q&A section's empty-list row (see No_Data).
 */
public class No_Data2 extends No_Data {

    public No_Data2(Context context) {
        super(context, "暂无相关问答");
    }
}
