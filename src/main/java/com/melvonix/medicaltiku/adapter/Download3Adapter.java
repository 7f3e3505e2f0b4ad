/*
 * Shows the question banks already saved offline, grouped by subject, with a delete control on
 * each row. A subject heading appears on a row only when its Tn differs from the previous row's,
 * so the list must arrive ordered by Tn for each subject to get a single heading. Deleting asks
 * for confirmation, removes the bank's rows from two database tables, then drops the entry from
 * the list and redraws.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.lixian_KSTKList;
import com.melvonix.medicaltiku.bean.loadingBean;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.widget.BaseTextView;

import java.util.List;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

/*
* 已下载题库列表
* */
public class Download3Adapter extends BaseAdapter {
    private List<loadingBean> lists;
    private Context context;

    public Download3Adapter(List<loadingBean> lists, Context context) {
        this.lists = lists;
        this.context = context;
        // Logs the whole list at error level every time an adapter is built.
        L.e("排序后" + lists.toString());
    }

    /**
     * Replaces the list and redraws; the heading logic depends on the new list keeping the same Tn
     * order.
     */
    public void setlist(List<loadingBean> lists) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_download, null);
            holder.down_name = (TextView) convertView.findViewById(R.id.down_name);
            holder.down_num = (TextView) convertView.findViewById(R.id.down_num);
            holder.imageView4 = (ImageView) convertView.findViewById(R.id.imageView4);
            holder.imageView3 = (BaseTextView)convertView.findViewById(R.id.imageView3);
            holder.down =convertView.findViewById(R.id.down);
            holder.kemu = (TextView) convertView.findViewById(R.id.kemu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // imageView3 is hidden on every bind, recycled views included.
        holder.imageView3.setVisibility(View.GONE);
        // 同一科目只在第一项显示科目名
        if (position == 0) {
            holder.kemu.setText(lists.get(position).getTname());
            holder.kemu.setVisibility(View.VISIBLE);

        } else {
            // Example: Tn values A, A, B give headings on rows 0 and 2 only; the comparison uses
            // getTn while the text shown is getTname.
            if (lists.get(position).getTn().equals(lists.get(position - 1).getTn())) {
                holder.kemu.setVisibility(View.GONE);
            } else {
                holder.kemu.setText(lists.get(position).getTname());
                holder.kemu.setVisibility(View.VISIBLE);
            }
        }

        holder.down_name.setText(lists.get(position).getName().toString());
        holder.down_num.setText("共" + lists.get(position).getMaxnum() + "题");
        // tid and position are captured at bind; the redraw after a delete rebinds visible rows,
        // so later clicks use the shifted positions.
        final String tid = lists.get(position).getTid();
        holder.down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertView(null,
                        "\n"
                                + "是否删除题库?", null, null,
                        new String[]{"取消",
                                "确定"}, context,
                        AlertView.Style.Alert,
                        new OnItemClickListener
                                () {
                            @Override
                            public void onItemClick(Object o, int postion) {
                                // Index 1 is the second button, "确定"; any other index leaves
                                // everything as it is.
                                if (postion == 1) {
                                    try {
                                        // The bank row is matched on its id column and its saved
                                        // questions on their Tid column, both with the same tid.
                                        WhereBuilder bd = WhereBuilder.b("id", "=", tid);
                                        MyApp.getInstance().dbUtils.delete(loadingBean.class, bd);
                                        WhereBuilder bd2 = WhereBuilder.b("Tid", "=", tid);
                                        // Once the database rows are gone, the row is also removed
                                        // from the shown list.
                                        MyApp.getInstance().dbUtils.delete(lixian_KSTKList.class, bd2);
                                        lists.remove(position);
                                        notifyDataSetChanged();
                                    } catch (DbException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                ).show();



            }
        });


            // Every row shows the delete icon.
            holder.imageView4.setImageResource(R.drawable.xiazai_delete);

           return convertView;
    }
    class ViewHolder {
        TextView down_name;
        TextView down_num;
        BaseTextView imageView3;
        ImageView imageView4;
        View down;
        TextView kemu;
    }
}
