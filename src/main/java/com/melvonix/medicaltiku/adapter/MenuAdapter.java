/*
 * Shows each subject map's tname in a plain TextView row. The row at defSelect is painted in a
 * highlight colour and the rest in the normal one. setDefSelect moves the highlight and redraws
 * the list.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Subject menu: one row per map, showing its "tname"; the row chosen with setDefSelect (the
 * current subject) is highlighted.
 */
public class MenuAdapter extends BaseAdapter {
    private ArrayList<Map<String, String>> lists;
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted until setDefSelect is called.
     */
    private int defSelect;

    public MenuAdapter(ArrayList lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    public void setDefSelect(int position) {
        defSelect = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            // Padding scales with screen density: at density 2.0, pad is 24 px and the left
            // padding is 48 px.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            tv = new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(pad + pad, pad, pad, pad);
            tv.setTextSize(15);
        }
        tv.setText(lists.get(position).get("tname"));
        // The colour is set on every call, not only on creation, because a recycled row may have
        // been the highlighted one.
        tv.setTextColor(position == defSelect ? 0xff1fb37c : 0xff333333);
        return tv;
    }
}
