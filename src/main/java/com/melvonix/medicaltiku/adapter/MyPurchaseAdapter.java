/*
 * Lists the user's subjects, each with its name and an expiry line. Each row parses the end date
 * as "yyyy-MM-dd HH:mm:ss" and passes it to ToolAll.isDateBefore. A false result styles the row as
 * expired; a true result shows the end date. In both cases the purchase view opens NewBuyActivity
 * with the subject's tid and name.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.bean.beanlist.UserSubjectList;
import com.melvonix.medicaltiku.ui.activity.NewBuyActivity;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.widget.BaseTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MyPurchaseAdapter extends BaseAdapter {
    private ArrayList<UserSubjectList> lists;
    private Context context;

    public MyPurchaseAdapter(ArrayList<UserSubjectList> lists,
                             Context context) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Holder pattern: new rows are inflated and their sub-views kept in the tag. Recycled rows
        // take the holder from the tag and are bound again below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_purchase, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.purchase = (TextView) convertView.findViewById(R.id.purchase);
            holder.baseTextView2 = (BaseTextView) convertView.findViewById(R.id.baseTextView2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(lists.get(position).getTName().toString());
        String enddate = lists.get(position).getEndDate().toString();
        // The end date must match this pattern, with the date and time separated by a space.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // If parsing fails, the ParseException is caught and the row keeps whatever text,
            // colors and listener its recycled view last had, or the layout defaults for a new
            // view.
            if (!ToolAll.isDateBefore(format.parse(enddate))) {
                holder.title.setTextColor(context.getResources().getColor(R.color.zhangjie_btn));
                holder.time.setTextColor(context.getResources().getColor(R.color.error2));
                holder.time.setText("该科目已到期");
                holder.baseTextView2.setVisibility(View.GONE);
                holder.purchase.setVisibility(View.VISIBLE);
                // position is final so that the listener opens the subject this row was bound to.
                holder.purchase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NewBuyActivity.class);
                        intent.putExtra("tikuid", lists.get(position).getTid());
                        intent.putExtra("Kemuname", lists.get(position).getTName());
                        L.e("item2:" + lists.get(position).toString());
                        context.startActivity(intent);

                    }
                });

            } else {

                // Not expired: the end date is formatted by ToolAll.showDate inside the message.
                holder.time.setText("该科目将于" + ToolAll.showDate(enddate) + "到期");
                holder.time.setTextColor(context.getResources().getColor(R.color.zhangjie_btn));
                holder.title.setTextColor(context.getResources().getColor(R.color.all_black));
                // Both branches hide baseTextView2 and show the purchase view, so a recycled row
                // always ends up the same way.
                holder.baseTextView2.setVisibility(View.GONE);
                holder.purchase.setVisibility(View.VISIBLE);
                holder.purchase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NewBuyActivity.class);
                        intent.putExtra("tikuid", lists.get(position).getTid());
                        intent.putExtra("Kemuname", lists.get(position).getTName());
                        L.e("item3:" + lists.get(position).toString());
                        context.startActivity(intent);

                    }
                });
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Sub-views of one subject row, kept in the row's tag.
     */
    class ViewHolder {
        TextView title;
        TextView time;
        TextView purchase;
        BaseTextView baseTextView2;
    }
}
