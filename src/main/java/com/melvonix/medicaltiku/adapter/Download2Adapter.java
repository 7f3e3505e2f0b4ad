/*
 * Lists chapter question sets that can be cached offline, with a progress ring and a start/stop
 * toggle per row. Running tasks live in MyApp's download list, and getView looks up each row's tid
 * there to show whether it is running. A click either builds a request map and starts a
 * zhangjie_num_download plus a registered zhangjie_download, or asks MyApp to stop the task for
 * that tid. The checkbox tag holds the row state, true meaning idle, and the box is shown checked
 * when idle and unchecked while running.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.loadingBean;
import com.melvonix.medicaltiku.download.zhangjie_download;
import com.melvonix.medicaltiku.download.zhangjie_num_download;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.widget.CircledownloadView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 缓存题目的适配器
* */
public class Download2Adapter extends BaseAdapter {


    private List<loadingBean> lists;
    private Context context;
    /**
     * Written on start and stop clicks and during binding; shared by all rows rather than kept per
     * row.
     */
    private boolean stop = true;
    private boolean isload = false;

    public Download2Adapter(List<loadingBean> lists, Context context) {
        this.lists = lists;
        this.context = context;

    }
    /**
     * Replaces the backing list and redraws; rows are matched to tasks again by tid on the next
     * bind.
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
                    R.layout.item_download02, null);

            holder.down_name= (TextView) convertView.findViewById(R.id.down_name);
            holder.down_num= (TextView) convertView.findViewById(R.id.down_num);
            holder.iamge= (CheckBox) convertView.findViewById(R.id.iamge);
            holder.circleProgressbar = (CircledownloadView) convertView.findViewById(R.id.circleProgressbar);
            holder.down = convertView.findViewById(R.id.down);

            holder.iamge.setTag(true);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each bind starts the row as idle, then switches it to running if its task is running.
        holder.iamge.setTag(true);
        holder.iamge.setChecked(true);
        List<zhangjie_download> downloads = MyApp.getInstance().getDownloads();
        // A row counts as running only if a task with the same tid exists and its stop flag is
        // false; a stopped task leaves the row idle.
        for (int i =0;i<downloads.size();i++){
            if(downloads.get(i).tid.equals(lists.get(position).getTid())){
                isload = true;
                if (!downloads.get(i).stop){
                    holder.iamge.setChecked(false);
                    stop = false;
                    holder.iamge.setTag(false);
                }
            }
        }

        // These values are captured at bind time, so a click uses the page numbers from the most
        // recent bind of this row.
        final int maxpage = lists.get(position).getMaxpage();
        final int page = lists.get(position).getNowpage();
        final String tid = lists.get(position).getTid();
        String name = lists.get(position).getName();
        final CheckBox iamge = holder.iamge;
        holder.down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag, not the checked state, decides the action: true starts a download,
                // false stops the one for this tid.
                if((boolean)iamge.getTag()){
                    stop = false;
                    iamge.setChecked(false);
                    iamge.setTag(false);
                    final Map<String, String> map = new HashMap<>();
                    map.put("UserID", UserUtil.getUser(context).getUserID());
                    map.put("UserToken", UserUtil.getUser(context).getUserToken());
                    map.put("tid", tid);
                    // The download resumes from the row's current page and asks for 20 questions
                    // per page, the same page size the count text below assumes.
                    map.put("page", "" + page);
                    map.put("PageSize", "20");
                    Map<String,String> map2 = new HashMap<>();
                    map2.put("tid", tid);
                    zhangjie_num_download getnum = new zhangjie_num_download(map2);
                    getnum.start();

                    //开启下载任务
                    zhangjie_download thread = new zhangjie_download(page, map,maxpage);
                    // The task is added to MyApp's list before it starts, so later binds can find
                    // it by tid.
                    MyApp.getInstance().addxiazai(thread);
                    thread.start();
                    isload=true;

                }else{
                    stop=true;
                    iamge.setTag(true);
                    iamge.setChecked(true);
                    // Stopping goes through MyApp by tid; the local thread object is not kept by
                    // the adapter.
                    MyApp.getInstance().stopDownload(tid);
                }
            }


        });
        holder.down_name.setText(lists.get(position).getName().toString());
        // The percentage is truncated: 3 of 8 pages gives 37.5, shown as 37. With a max page of 0
        // the double division gives NaN for 0 pages, which casts to 0, or infinity otherwise,
        // which casts to Integer.MAX_VALUE.
        int b= (int) ((double)lists.get(position).getNowpage() / lists.get(position).getMaxpage()*100);
        // The done count assumes full pages of 20, e.g. page 3 with 150 questions shows
        // "60题/150题".
        holder.down_num.setText(lists.get(position).getNowpage()*20+"题/"+lists.get(position).getMaxnum()+"题");
        holder.circleProgressbar.setProgress(b);
        return convertView;
    }

    /**
     * holder 用于缓存 item 组件对应的值
     * */
    class ViewHolder {
        TextView down_name;
        TextView down_num;
        CheckBox iamge;
        CircledownloadView circleProgressbar;
        View down;

    }
}
