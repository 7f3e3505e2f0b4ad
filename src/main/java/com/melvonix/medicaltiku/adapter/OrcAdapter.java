package com.melvonix.medicaltiku.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

/**
 * Photo-search packages: the same rows as VipUpAdapter, where "descript" is the number of
 * searches.
 */
public class OrcAdapter extends VipUpAdapter {

    public OrcAdapter(ArrayList<Map<String, String>> lists, Context context) {
        super(lists, context);
    }

    @Override
    protected String descript(Map<String, String> row) {
        return "拍照搜题" + row.get("descript") + "次";
    }
}
