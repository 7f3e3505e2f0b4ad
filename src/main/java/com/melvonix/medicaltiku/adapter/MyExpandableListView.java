/*
 * Feeds an ExpandableListView with chapter groups and their sections: groups come from the parent
 * list, and each group's children are looked up in maplist by the group's id. A group row shows
 * the title, a done/total count, a progress bar and an expand icon, plus a practice area that
 * opens ZhangJieActivity for that chapter and adds the lixian extra when there is no network.
 * canCheck limits access: when it is false, every group after the first hides the practice area
 * and shows the cancheck view instead. setMaplist and setCanCheck replace state and call
 * notifyDataSetChanged so that visible rows are bound again.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.bean.beanlist.Group_KSTKZJList;
import com.melvonix.medicaltiku.ui.activity.ZhangJieActivity;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.SystemUtil;
import com.melvonix.medicaltiku.widget.BaseTextView;

import java.util.List;
import java.util.Map;

public class MyExpandableListView extends BaseExpandableListAdapter {

    /**
     * Child lists keyed by group id. getChildView reads an entry without checking for null, so it
     * relies on getChildrenCount returning 0 for groups with no entry.
     */
    private Map<String, List<Group_KSTKZJList>> maplist;
    private List<Group_KSTKZJList> parent;
    private Context context;
    private int not = 1;
    private boolean flag = false;
    private boolean canCheck = false;//是否拥有题库
    private LruCache<Long, View> vcache = new LruCache<Long, View>(1000);

    public MyExpandableListView(List<Group_KSTKZJList> parent, Map<String, List<Group_KSTKZJList>> maplist, Context context, boolean canCheck) {
        this.maplist = maplist;
        this.parent = parent;
        this.context = context;
        this.canCheck = canCheck;
    }

    public void setMaplist(Map<String, List<Group_KSTKZJList>> maplist) {
        this.maplist = maplist;
        notifyDataSetChanged();
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return parent.size();
    }

    /**
     * A group whose isleve is "1" reports no children, so it never expands. Other groups report
     * the size of their map entry.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        String id = parent.get(groupPosition).getId();
        int anInt = 0;
        if (parent.get(groupPosition).getIsleve().equals("1")) {
            not = 0;

        } else {
            try {
                // A missing key, or a null map, throws here; the empty catch leaves anInt at 0.
                anInt = maplist.get(id).size();
            } catch (Exception e) {
            }
        }


        return anInt;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parent.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String id = parent.get(groupPosition).getId();
        // Returns the child's name string, not the bean.
        return maplist.get(id).get(childPosition).getTname();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only positions within their own group. BaseExpandableListAdapter's
        // combined child id adds the group id to tell them apart.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // Holder pattern: a new row is inflated once and its sub-views are kept in the tag. A
        // recycled row takes its holder from the tag, so every field below must be set again on
        // each bind.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group, null);
            holder.tv_group_title = (TextView) convertView.findViewById(R.id.tv_group_title);
            holder.tv_group_subject = (TextView) convertView.findViewById(R.id.tv_group_subject);
            holder.book_zj_icon = (TextView) convertView.findViewById(R.id.book_zj_icon);
            holder.ll_lianxi = (LinearLayout) convertView.findViewById(R.id.ll_lianxi);
            holder.Bar = (ProgressBar) convertView.findViewById(R.id.ProgressBar);
            holder.cancheck = (BaseTextView) convertView.findViewById(R.id.cancheck);//是否需要保护当前题目章节
            holder.book_fragment_ll = (LinearLayout) convertView.findViewById(R.id.book_fragment_ll);
            holder.ll_onclick_ll = (LinearLayout) convertView.findViewById(R.id.ll_onclick_ll);
            holder.view = (View) convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The anonymous click listener can only capture a final local.
        final GroupHolder finalHolder = holder;
        // The chapter id is stored on the tag and read back when the row is clicked. A recycled
        // row therefore opens whichever group it was last bound to.
        holder.ll_lianxi.setTag(this.parent.get(groupPosition).getId());
        holder.tv_group_title.setText(this.parent.get(groupPosition).getTname());

        // An empty done count is shown as zero. For example, a chapter with 25 questions reads
        // "0/25题".
        if (this.parent.get(groupPosition).getChapterExamDone().equals("")) {
            holder.tv_group_subject.setText("0" + "/" + this.parent.get(groupPosition).getStnum() + "题");
        } else {
            holder.tv_group_subject.setText(this.parent.get(groupPosition).getChapterExamDone()
                    + "/" + this.parent.get(groupPosition).getStnum() + "题");
        }
        int title = 0;
        try {
            // Percentage is done divided by total, times 100, truncated to an int. For example, 7
            // of 25 gives 28. If either string fails to parse, as the empty done count does, the
            // progress stays 0.
            title = (int) (Double.parseDouble(this.parent.get(groupPosition).getChapterExamDone()) / Double.parseDouble(this.parent.get(groupPosition).getStnum()) * 100);
        } catch (Exception e) {
        }
        holder.Bar.setProgress(title);

        // The open icon needs expansion and at least one child. getChildrenCount also returns 0
        // for groups whose isleve is "1".
        if (isExpanded && (getChildrenCount(groupPosition) != 0)) {
            holder.book_zj_icon.setText(R.string.icon_open);
            holder.book_zj_icon.setTextColor(context.getResources().getColor(R.color.all_title_blue02));
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.book_zj_icon.setText(R.string.icon_close);
            holder.book_zj_icon.setTextColor(context.getResources().getColor(R.color.book_black2));
            holder.view.setVisibility(View.GONE);
        }
        holder.ll_lianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyExpandableListView.this.context, ZhangJieActivity.class);
                intent.putExtra("tid", finalHolder.ll_lianxi.getTag().toString());
                // With no network the intent carries lixian=true, and the log notes an offline
                // entry.
                if (!SystemUtil.isNetworkAvailable(MyExpandableListView.this.context)) {
                    intent.putExtra("lixian", true);
                    L.e("离线进入章节");
                }
                MyExpandableListView.this.context.startActivity(intent);
            }


        });

        // This runs after the expand branch, so it overrides it. Groups whose isleve is "1" or
        // empty always get the book_close2 icon and a hidden divider, whatever their expansion
        // state.
        if (this.parent.get(groupPosition).getIsleve().equals("1") || this.parent.get(groupPosition).getIsleve().equals("")) {
            holder.book_zj_icon.setText(R.string.book_close2);
            holder.book_zj_icon.setTextColor(context.getResources().getColor(R.color.book_black2));
            holder.view.setVisibility(View.GONE);
        }
        //是否可切换题库  如果不可以代表没有题库  然后判断章节编号  如果是第一章 代表在试用 其他章节全部禁用
        if (!canCheck && groupPosition > 0) {
            holder.ll_lianxi.setVisibility(View.GONE);
            holder.cancheck.setVisibility(View.VISIBLE);
        } else {
            // Both branches set both views, because a recycled row may still show the other state.
            holder.ll_lianxi.setVisibility(View.VISIBLE);
            holder.cancheck.setVisibility(View.GONE);

        }
        return convertView;
    }

    /**
     * Looks up the children through the group's id. The row text is "done/total题", with an empty
     * done count shown as 0.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;


        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_child, null);
            holder.tv_child_title = (TextView) convertView.findViewById(R.id.tv_child_title);
            holder.tv_child_subject = (TextView) convertView.findViewById(R.id.tv_child_subject);
            holder.textView2 = (BaseTextView) convertView.findViewById(R.id.textView2);
            holder.lineView = (View) convertView.findViewById(R.id.lineView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        String id = this.parent.get(groupPosition).getId();

        String title = maplist.get(id).get(childPosition).getTname();
        String n = maplist.get(id).get(childPosition).getStnum();
        holder.tv_child_title.setText(title);
        if (maplist.get(id).get(childPosition).getChapterExamDone().equals("")) {
            holder.tv_child_subject.setText("0" + "/" + n + "题");
        } else {
            holder.tv_child_subject.setText(maplist.get(id).get(childPosition).getChapterExamDone()
                    + "/" + n + "题");
        }

        // The divider is hidden only on the last child of the group.
        if (isLastChild) {
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }


        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Sub-views of one group row, found once in getGroupView and kept in the row's tag.
     */
    class GroupHolder {
        TextView tv_group_title;
        TextView tv_group_subject;
        TextView book_zj_icon;
        LinearLayout ll_lianxi;
        View lianxi;
        ProgressBar Bar;
        View divliner;
        View view;
        BaseTextView cancheck;
        LinearLayout book_fragment_ll;
        LinearLayout ll_onclick_ll;
    }

    /**
     * Sub-views of one child row, found once in getChildView and kept in the row's tag.
     */
    class ChildHolder {
        TextView tv_child_title;
        TextView tv_child_subject;
        BaseTextView textView2;
        View lineView;
        int type;
    }
}
