/*
 * Shows each favourite question's title as one row of at most two lines, turning the stored HTML
 * into plain text. setLists swaps in a new list and redraws.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Favourite questions: one row per map, showing its "title" (HTML) as plain text.
 */
public class TestAdapter extends BaseAdapter {
    private ArrayList<Map<String, String>> lists;
    private Context context;

    public TestAdapter(ArrayList<Map<String, String>> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    /**
     * Replaces the whole list reference, so later changes to the old list are not shown.
     */
    public void setLists(ArrayList<Map<String, String>> lists) {
        this.lists = lists;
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
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            tv = new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setPadding(pad, pad, pad, pad);
            tv.setTextSize(15);
            tv.setTextColor(0xff333333);
            // Longer titles are cut after two lines with an ellipsis at the end.
            tv.setMaxLines(2);
            tv.setEllipsize(TextUtils.TruncateAt.END);
        }
        String title = lists.get(position).get("title");
        // A missing title shows an empty row. Otherwise, tags are dropped via Html.fromHtml and
        // surrounding whitespace is trimmed, so <p>Q1</p> becomes Q1.
        tv.setText(title == null ? "" : Html.fromHtml(title).toString().trim());
        return tv;
    }
}
