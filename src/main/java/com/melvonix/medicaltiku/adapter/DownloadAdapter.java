/*
 * Lists downloaded exam papers and lets each one be deleted. The delete icon opens a confirmation
 * dialog. On confirm, the paper's SJList row and its OfflineBean row, both matched by the same id,
 * are deleted, and the paper is removed from the shown list.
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
import com.melvonix.medicaltiku.bean.OfflineBean;
import com.melvonix.medicaltiku.bean.beanlist.SJList;

import java.util.List;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

/*
* 试卷的下载列
* */
public class DownloadAdapter extends BaseAdapter {


    private List<SJList> lists;
    private Context context;

    /**
     * The list is kept by reference, so a delete also removes the entry from the caller's list
     * object.
     */
    public DownloadAdapter(List<SJList> lists, Context context) {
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_shijuandownload, null);
            holder.down_name = (TextView) convertView.findViewById(R.id.down_name);
            holder.imageView4 = (ImageView) convertView.findViewById(R.id.imageView4);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each bind sets the title and the delete icon again, because recycled views still hold
        // the previous row's values.
        holder.down_name.setText(lists.get(position).getTitle().toString());
        holder.imageView4.setImageResource(R.drawable.xiazai_delete);
        // The paper id captured here is used for both deletes.
        final String tid = lists.get(position).getId();
        // Only the icon reacts to this click, not the whole row.
        holder.imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertView(null,
                        "\n"
                                + "是否删除?", null, null,
                        new String[]{"取消",
                                "确定"}, context,
                        AlertView.Style.Alert,
                        new OnItemClickListener
                                () {
                            @Override
                            public void onItemClick(Object o, int postion) {
                                // Index 1 is "确定"; "取消" or any other index does nothing.
                                if (postion == 1) {
                                    try {
                                        // SJList and OfflineBean rows are matched on the same id
                                        // column with the same value.
                                        WhereBuilder bd = WhereBuilder.b("id", "=", tid);
                                        MyApp.getInstance().dbUtils.delete(SJList.class, bd);
                                        WhereBuilder bd2 = WhereBuilder.b("id", "=", tid);
                                        MyApp.getInstance().dbUtils.delete(OfflineBean.class, bd2);
                                        // Removal uses the position from this bind; the redraw
                                        // after it rebinds visible rows with their shifted
                                        // positions.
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
        return convertView;
    }

    /**
     * holder 用于缓存 item 组件对应的值
     * */
    class ViewHolder {
        TextView down_name;
        TextView down_num;
        ImageView imageView4;
    }

}
