/*
 * Stands in for an empty list with a single disabled row holding a message, 暂无数据 by default.
 * Subclasses pass their own text through the protected constructor.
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
 * One-row adapter shown instead of a list that has nothing to show: a centred "暂无数据". The row
 * cannot be clicked.
 */
public class No_Data extends BaseAdapter {
    private Context context;
    private String text;

    public No_Data(Context context) {
        this(context, "暂无数据");
    }

    protected No_Data(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public int getCount() {
        // The count is fixed at one, so position is always 0 in the other methods.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return text;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Together with isEnabled returning false, this keeps the row from taking clicks or
        // showing a selection.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            // Sixty dp above and below leaves room around the centred message, for example 120 px
            // on each side at density 2.0.
            int pad = (int) (60 * context.getResources().getDisplayMetrics().density);
            tv = new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, pad, 0, pad);
            tv.setTextSize(15);
            tv.setTextColor(0xff999999);
        }
        tv.setText(text);
        return tv;
    }
}
