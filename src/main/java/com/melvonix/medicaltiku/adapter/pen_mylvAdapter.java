/*
 * Shows each string of a fixed array as one padded TextView row. The constructor keeps the array
 * it is given, and the array's length is the row count.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Knowledge-point names, one row each; a row opens that knowledge point's chapters.
 */
public class pen_mylvAdapter extends BaseAdapter {
    private String[] names;
    private Context context;

    public pen_mylvAdapter(String[] names, Context context) {
        this.names = names;
        this.context = context;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the name itself, so a click handler reading getItem gets the row's text.
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row comes back as the same TextView, so only its text needs setting.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            // Fourteen dp of padding, for example 28 px at density 2.0.
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            tv = new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(pad, pad, pad, pad);
            tv.setTextSize(15);
            tv.setTextColor(0xff333333);
        }
        tv.setText(names[position]);
        return tv;
    }
}
