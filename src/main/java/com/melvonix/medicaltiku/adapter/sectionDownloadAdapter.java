/*
 * Lists downloadable chapter sections and starts offline downloads for them. For each row getView
 * looks up a loadingBean record by the section's ID through MyApp.dbUtils: if one exists the row
 * shows its status text and is not clickable, otherwise a tap opens LixianDialog or, when
 * BookFragment.TypeName is "年费", asks for confirmation and then starts the count task and the
 * paged download task. The loadingBean saved on confirm is what turns the row to its status form
 * on later binds, so that table is the state shared between taps and rebinding.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.beanlist.Group_KSTKZJList;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.bean.loadingBean;
import com.melvonix.medicaltiku.download.zhangjie_download;
import com.melvonix.medicaltiku.download.zhangjie_num_download;
import com.melvonix.medicaltiku.ui.fragments.BookFragment;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.widget.BaseTextView;
import com.melvonix.medicaltiku.widget.LixianDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

public class sectionDownloadAdapter extends BaseAdapter {
    private List<Group_KSTKZJList> lists;
    private Context context;

    public sectionDownloadAdapter(List<Group_KSTKZJList> lists, Context context) {
        this.lists = lists;
        // Calls toString on lists, so a null list throws here.
        L.e(lists.toString());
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_download, null);
            viewHolder.down_name = (TextView) convertView.findViewById(R.id.down_name);
            viewHolder.down_num = (TextView) convertView.findViewById(R.id.down_num);
            viewHolder.down = convertView.findViewById(R.id.down);
            viewHolder.xiazai_zhuangtai = (TextView) convertView.findViewById(R.id.xiazai_zhuangtai);
            viewHolder.imageView3 = (BaseTextView) convertView.findViewById(R.id.imageView3);
            viewHolder.kemu = (TextView) convertView.findViewById(R.id.kemu);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.kemu.setVisibility(View.GONE);
        viewHolder.down_name.setText(lists.get(position).getTname());
        viewHolder.down_num.setText("总题量" + lists.get(position).getStnum() + "题");
        // Integer division by the page size 20 used below: a Stnum of "45" gives maxpage 2, and
        // the task later gets maxpage+1 = 3 pages, covering 20+20+5. A non-numeric Stnum throws
        // NumberFormatException, which is not caught.
        final int maxpage = Integer.parseInt(lists.get(position).getStnum()) / 20;
        final String tid = lists.get(position).getId();
        final String name = lists.get(position).getTname();
        final String maxnum = lists.get(position).getStnum();
        final String tn = lists.get(position).getTn();

        // Runs on every bind so the query below finds its table; a failure here is only printed.
        try {
            MyApp.dbUtils.createTableIfNotExist(loadingBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        try {
            loadingBean list = MyApp.dbUtils.findFirst(Selector.from(loadingBean.class).where("id", "=", tid));
            // A stored record means the section was already queued, so the icon is hidden and the
            // listener cleared; clearing matters because a recycled row may still hold another
            // section's listener.
            if (list != null) {
                viewHolder.imageView3.setVisibility(View.GONE);
                viewHolder.xiazai_zhuangtai.setVisibility(View.VISIBLE);
                viewHolder.down.setOnClickListener(null);
            } else {
                viewHolder.imageView3.setVisibility(View.VISIBLE);
                viewHolder.xiazai_zhuangtai.setVisibility(View.GONE);
                // Final local copies let the anonymous listener below reach this holder's views.
                final View s = viewHolder.imageView3;
                final TextView m = viewHolder.xiazai_zhuangtai;
                viewHolder.down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any TypeName other than exactly "年费" gets the LixianDialog and no
                        // download.
                        if (!BookFragment.TypeName.equals("年费")) {
                            LixianDialog Ld = new LixianDialog(context);
                            Ld.createLoadingDialog(context);
                            Ld.show();
                        } else {
                            new AlertView("温馨提示:", "下载为年卡会员专享特权\n下载将绑定设备(不可更换)",
                                    null, null, new String[]{"取消", "确定"}, context, AlertView.Style.Alert,
                                    new OnItemClickListener() {

                                        @Override
                                        public void onItemClick(Object o, int position) {
                                            // This position is the tapped button's index in the
                                            // {"取消", "确定"} array and shadows getView's parameter;
                                            // 1 is the second button.
                                            if (position == 1) {
                                                // The row switches to its status view at once,
                                                // before any download work starts.
                                                s.setVisibility(View.GONE);
                                                m.setVisibility(View.VISIBLE);
                                                Map<String, String> par = new HashMap<String, String>();
                                                par.put("tid", tid);
                                                zhangjie_num_download numtask1 = new zhangjie_num_download(par);
                                                numtask1.start();

                                                SharedPreferences sp = ToolAll.readSharedPreferences(context);
                                                List<UserList> list = UserUtil.getUsers(context);
                                                Map<String, String> url = new HashMap<>();
                                                // Credentials come from the first stored user; an
                                                // empty user list throws IndexOutOfBoundsException.
                                                url.put("UserID", list.get(0).getUserID());
                                                url.put("UserToken", list.get(0).getUserToken());
                                                url.put("tid", tid);
                                                // Page 1 with PageSize 20 matches the divisor used
                                                // for maxpage.
                                                url.put("page", "1");
                                                url.put("PageSize", "20");

                                                //添加loading数据到数据库
                                                com.melvonix.medicaltiku.bean.loadingBean loadingBean = new loadingBean();
                                                // Progress starts at nowpage 0 of maxpage; booktname
                                                // falls back to "未知科目" when the preference is
                                                // missing.
                                                loadingBean.setMaxpage(maxpage);
                                                loadingBean.setName(name);
                                                loadingBean.setNowpage(0);
                                                loadingBean.setTid(tid);
                                                loadingBean.setMaxnum(maxnum);
                                                loadingBean.setTn(tn);
                                                loadingBean.setTname(sp.getString("booktname", "未知科目"));
                                                try {
                                                    // Saved before the task starts so any later bind of
                                                    // this row finds the record and keeps the status
                                                    // view; a failed save is only printed and the
                                                    // download still starts.
                                                    MyApp.dbUtils.saveOrUpdate(loadingBean);
                                                } catch (DbException e) {
                                                    e.printStackTrace();
                                                }

                                                // The page bound maxpage+1 takes in a partial last
                                                // page; the task is registered with MyApp before
                                                // start() is called.
                                                zhangjie_download task = new zhangjie_download(1,
                                                        url, maxpage+1);
                                                MyApp.getInstance().addxiazai(task);
                                                task.start();
                                            }
                                        }
                                    }).show();
                        }
                    }
                });
            }


        } catch (DbException e) {
            // On a query failure the row's icon, status text and listener stay as the recycled
            // view had them.
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolder {
        TextView down_name;
        TextView down_num;
        TextView xiazai_zhuangtai;
        TextView kemu;
        View down;
        BaseTextView imageView3;
    }
}
