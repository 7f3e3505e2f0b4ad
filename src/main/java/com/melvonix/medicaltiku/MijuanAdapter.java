/*
 * Lists the bought papers in the item_my_purchase row with its purchase parts hidden. Whether each
 * paper has expired is decided by parsing its end date and checking it with ToolAll.isDateBefore.
 * Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.melvonix.medicaltiku;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvonix.medicaltiku.ui.fragments.MijuanFragment;
import com.melvonix.medicaltiku.util.ToolAll;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 提分密卷: the papers the user bought, in the purchase row layout, with their end date or
 * "已到期". Taps are handled by MijuanFragment.
 */
public class MijuanAdapter extends BaseAdapter {
    private List<MijuanFragment.BuySubjectLists> lists;
    private Context context;

    public MijuanAdapter(List<MijuanFragment.BuySubjectLists> lists, Context context) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Only the first inflation finds and hides views; a recycled row already has them
            // hidden and carries its holder in the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_purchase, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.findViewById(R.id.purchase).setVisibility(View.GONE);
            convertView.findViewById(R.id.baseTextView2).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MijuanFragment.BuySubjectLists item = lists.get(position);
        holder.title.setText(item.getTName());
        // Starts false, so an end date that fails to parse is shown as expired.
        boolean valid = false;
        try {
            // The end date must be in yyyy-MM-dd HH:mm:ss form; a true result from isDateBefore is
            // treated as still valid.
            valid = ToolAll.isDateBefore(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.getEndDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both branches set the text and the colour, because a recycled row may still carry the
        // other state's colour.
        if (valid) {
            holder.time.setText("该密卷将于" + ToolAll.showDate(item.getEndDate()) + "到期");
            holder.time.setTextColor(0xff999999);
        } else {
            holder.time.setText("该密卷已到期");
            holder.time.setTextColor(0xffff4444);
        }
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView time;
    }
}
