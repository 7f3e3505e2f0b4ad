package com.melvonix.medicaltiku.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The subject menu of the "more" popup: the same rows as MenuAdapter.
 */
public class MenuAdapter2 extends MenuAdapter {

    public MenuAdapter2(ArrayList lists, Context context) {
        super(lists, context);
    }
}
