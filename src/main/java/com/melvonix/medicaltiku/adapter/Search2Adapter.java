/*
 * Shows search history strings, one per single-line row. The list starts as the one passed in.
 * setLists replaces it with a fresh read from Storageutil, after which the list view redraws.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvonix.medicaltiku.util.Storageutil;

import java.util.List;

/**
 * Search history: one row per earlier search term, newest first.
 */
public class Search2Adapter extends BaseAdapter {
    private List<String> lists;
    private Context context;

    public Search2Adapter(List<String> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    /**
     * Reloads the history from Storageutil after it has been saved.
     */
    public void setLists() {
        // Replaces the reference rather than editing the old list, so the list given to the
        // constructor is no longer used afterward.
        lists = new Storageutil(context).getInfo();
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
            // At density 3.0, pad is 36 px, and the left side gets twice that.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            tv = new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(pad + pad, pad, pad, pad);
            tv.setTextSize(14);
            tv.setTextColor(0xff666666);
            // A single line keeps a long search term from making its row taller than the others.
            tv.setSingleLine(true);
        }
        tv.setText(lists.get(position));
        return tv;
    }
}
