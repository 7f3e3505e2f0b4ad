/*
 * Shows offline chapter downloads as an expandable list. Each group is a subject bean from
 * parents, and its children are the beans stored in maplist under that bean's Tn. Group rows show
 * the subject name and an open/close icon, and child rows show the chapter name, question count
 * and a delete control. Deleting a child asks for confirmation, removes the chapter from two
 * database tables and from its list in maplist, then redraws.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.lixian_KSTKList;
import com.melvonix.medicaltiku.bean.loadingBean;
import com.melvonix.medicaltiku.widget.BaseTextView;

import java.util.List;
import java.util.Map;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

/*
* 离线试题下载章节adapert
*
* */
public class DownloadExpandalistAdapter extends BaseExpandableListAdapter {
    /**
     * Keys are Tn values; a parent whose Tn has no key has no children.
     */
    private Map<String, List<loadingBean>> maplist;//章节list 和i试题list的map
    /**
     * Group order follows this list, and group positions index straight into it.
     */
    private List<loadingBean> parents;//组的list
    private Context context;
    private LruCache<Long, View> vcache;
    private int not = 1;

    public DownloadExpandalistAdapter(List<loadingBean> parents, Map<String, List<loadingBean>> maplist, Context context) {
        this.vcache = new LruCache<Long, View>(1000);
        this.maplist = maplist;
        this.parents = parents;
        this.context = context;
    }

    public void setlist() {

    }

    @Override
    public int getGroupCount() {
        return parents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String tn = parents.get(groupPosition).getTn();
        // A missing map entry counts as zero children rather than failing.
        if (maplist.get(tn) == null){
            not = 0;
            return 0;
        }
        return maplist.get(tn).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parents.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes maplist has an entry for the group's Tn; for groups without one,
        // getChildrenCount reports 0, so the list asks for no child there.
        return maplist.get(parents.get(groupPosition).getTn()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_study_group, null);
            holder.btv_group_study_zhangjie_group = (BaseTextView) convertView.findViewById(R.id.btv_group_study_zhangjie_group);
            holder.tv_group_study_zhangjie_group = (TextView) convertView.findViewById(R.id.tv_group_study_zhangjie_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.tv_group_study_zhangjie_group.setText(parents.get(groupPosition).getTname());
        // Expanded groups show the open icon in blue, collapsed ones the close icon in dark text.
        if (isExpanded) {
            holder.btv_group_study_zhangjie_group.setText(R.string.icon_open);
            holder.btv_group_study_zhangjie_group.setTextColor(context.getResources().getColor(R.color.all_title_blue));
        } else {
            holder.btv_group_study_zhangjie_group.setText(R.string.icon_close);
            holder.btv_group_study_zhangjie_group.setTextColor(context.getResources().getColor(R.color.book_black));
        }
        // Groups with no children override that with the open icon in dark text, so an empty group
        // looks the same whether expanded or not and is never blue.
        if (getChildrenCount(groupPosition) == 0) {
            holder.btv_group_study_zhangjie_group.setText(R.string.icon_open);
            holder.btv_group_study_zhangjie_group.setTextColor(context.getResources().getColor(R.color.book_black));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;

        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_download, null);
            holder.down_name = (TextView) convertView.findViewById(R.id.down_name);
            holder.down_num = (TextView) convertView.findViewById(R.id.down_num);
            holder.imageView4 = (ImageView) convertView.findViewById(R.id.imageView4);
            holder.down =convertView.findViewById(R.id.down);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Each child field is read by looking the group's Tn up in maplist again.
        holder.down_name.setText(maplist.get(parents.get(groupPosition).getTn()).get(childPosition).getName().toString());
        holder.down_num.setText("共" + maplist.get(parents.get(groupPosition).getTn()).get(childPosition).getMaxnum()+ "题");
        final String tid = maplist.get(parents.get(groupPosition).getTn()).get(childPosition).getTid();
        // The bean itself is kept for the delete, so removal matches the object via equals instead
        // of an index that earlier deletes could have shifted.
        final loadingBean item = maplist.get(parents.get(groupPosition).getTn()).get(childPosition);
        holder.down.setOnClickListener(new View.OnClickListener() {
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
                                // Index 1 is "确定"; any other index leaves everything unchanged.
                                if (postion == 1) {
                                    try {
                                        // The chapter's bean row is matched on id and its saved
                                        // questions on Tid, both with the same tid.
                                        WhereBuilder bd = WhereBuilder.b("id", "=", tid);
                                        MyApp.getInstance().dbUtils.delete(loadingBean.class, bd);
                                        WhereBuilder bd2 = WhereBuilder.b("Tid", "=", tid);
                                        // After both deletes the row is also dropped from maplist
                                        // and the list is refreshed.
                                        MyApp.getInstance().dbUtils.delete(lixian_KSTKList.class, bd2);
                                        // The group's list is looked up again by the groupPosition
                                        // captured at bind, then the bean is removed from it.
                                        maplist.get(parents.get(groupPosition).getTn()).remove(item);
                                        // Redraws groups and children; a group emptied this way
                                        // keeps its map entry with size 0, so getGroupView gives
                                        // it the dark open icon.
                                        DownloadExpandalistAdapter.this.notifyDataSetChanged();
                                    } catch (DbException e) {
                                        // On DbException the trace is printed and maplist is left
                                        // as is, even if the first delete already went through.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                ).show();

            }
        });
        // Every child row shows the delete icon.
        holder.imageView4.setImageResource(R.drawable.xiazai_delete);
        return convertView;
    }

    /**
     * chirdView 的holder
     * */
    class ChildHolder {
        TextView down_name;
        TextView down_num;
        ImageView imageView4;
        View down;

    }

    /**
     * Holds the icon view and the name view of a group row, cached on the row's tag.
     */
    class GroupHolder {
        BaseTextView btv_group_study_zhangjie_group;
        TextView tv_group_study_zhangjie_group;
    }
}
