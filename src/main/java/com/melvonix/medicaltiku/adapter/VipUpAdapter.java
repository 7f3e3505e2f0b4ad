/*
 * Lays out each plan row in code as a description that takes the spare width and a price on the
 * right. The description text comes from descript, which subclasses override to word it
 * differently. The price is always the money value after a yuan sign.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Price list of membership plans. Rows are maps with "id", "descript" and "money"; each row shows
 * the description and the price.
 */
public class VipUpAdapter extends BaseAdapter {
    private ArrayList<Map<String, String>> lists;
    private Context context;

    public VipUpAdapter(ArrayList<Map<String, String>> lists, Context context) {
        this.lists = lists;
        this.context = context;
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

    /**
     * Text of the row's description.
     */
    protected String descript(Map<String, String> row) {
        return row.get("descript");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // At density 2.0, the 16 dp padding is 32 px on every side.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            holder = new ViewHolder();
            holder.descript = new TextView(context);
            holder.descript.setTextSize(15);
            holder.descript.setTextColor(0xff333333);
            // Width 0 with weight 1 gives the description all the space the price does not need,
            // which pushes the price to the right edge.
            row.addView(holder.descript, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            holder.money = new TextView(context);
            holder.money.setTextSize(16);
            holder.money.setTextColor(0xffff5a00);
            row.addView(holder.money);
            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.descript.setText(descript(lists.get(position)));
        // For example, a money value of 98 shows as ￥98.
        holder.money.setText("￥" + lists.get(position).get("money"));
        return convertView;
    }

    class ViewHolder {
        TextView descript;
        TextView money;
    }
}
