/*
 * Feeds an ExpandableListView with help categories as groups and their entries as children, looked
 * up in maplist by the category ID. Group rows render the category name as HTML and show open or
 * closed icons only when the category has a map entry. The divider under the last group is hidden.
 * Child rows show only the entry title and hide their divider on the group's last entry.
 * setMaplist swaps in new children and rebinds the list.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.support.v4.util.LruCache;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.bean.HelpList;
import com.melvonix.medicaltiku.bean.beanlist.HelpTypeList;
import com.melvonix.medicaltiku.widget.BaseTextView;

import java.util.List;
import java.util.Map;

public class OnlineAdapter extends BaseExpandableListAdapter {

    /**
     * Help entries keyed by category ID. A category with no key has zero children.
     */
    private Map<String, List<HelpList>> maplist;
    private List<HelpTypeList> parent;
    private Context context;
    private int not = 1;
    private boolean flag = false;
    private LruCache<Long, View> vcache = new LruCache<Long, View>(1000);

    public OnlineAdapter(List<HelpTypeList> parent, Map<String, List<HelpList>> maplist, Context context) {
        this.maplist = maplist;
        this.parent = parent;
        this.context = context;
    }

    public void setMaplist(Map<String, List<HelpList>> maplist) {
        this.maplist = maplist;
        notifyDataSetChanged();
    }

    public void setCanCheck(boolean canCheck) {
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return parent.size();
    }

    /**
     * A missing key throws inside the try, and the empty catch leaves the count at 0.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        String id = parent.get(groupPosition).getID();
        int anInt = 0;
        try {
            anInt = maplist.get(id).size();
        } catch (Exception e) {
        }


        return anInt;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parent.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String id = parent.get(groupPosition).getID();
        // Returns the entry's title string, not the bean.
        return maplist.get(id).get(childPosition).getTitle();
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
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_parent_list2, null);
            holder.rl_group_study = (RelativeLayout) convertView.findViewById(R.id.rl_group_study);
            holder.tv_group_study = (TextView) convertView.findViewById(R.id.tv_group_study);
            holder.book_zj_icon = (BaseTextView) convertView.findViewById(R.id.book_zj_icon);
            holder.parent_jiantou = (BaseTextView) convertView.findViewById(R.id.parent_jiantou);
            holder.parent_view = (View) convertView.findViewById(R.id.parent_view);
            holder.view = (View) convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();

        }

        // Having a map entry, even an empty list, decides whether the expand styling and the view
        // are shown. A category with no entry always shows the closed icon and a hidden view.
        if (maplist.get(this.parent.get(groupPosition).getID()) != null) {
            holder.view.setVisibility(View.VISIBLE);
            if (isExpanded) {
                holder.book_zj_icon.setText(R.string.icon_open);
                holder.book_zj_icon.setTextColor(context.getResources().getColor(R.color.all_title_blue02));
                holder.parent_jiantou.setText(R.string.icon_down);
            } else {
                holder.book_zj_icon.setText(R.string.icon_close);
                holder.book_zj_icon.setTextColor(context.getResources().getColor(R.color.zhangjie_btn));
                holder.parent_jiantou.setText(R.string.icon_right);

            }
        } else {
            holder.book_zj_icon.setText(R.string.icon_close);
            holder.book_zj_icon.setTextColor(context.getResources().getColor(R.color.zhangjie_btn));
            holder.view.setVisibility(View.GONE);
        }

        // The separator below a group is hidden only on the last category, at index size minus 1.
        if (groupPosition == this.parent.size() - 1) {
            holder.parent_view.setVisibility(View.GONE);
        } else {
            holder.parent_view.setVisibility(View.VISIBLE);
        }

        // The name is parsed as HTML, so markup in it is rendered rather than shown as text.
        holder.tv_group_study.setText(Html.fromHtml(this.parent.get(groupPosition).getName()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;


        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_child2, null);
            holder.tv_child_title = (TextView) convertView.findViewById(R.id.tv_child_title);
            holder.tv_child_subject = (TextView) convertView.findViewById(R.id.tv_child_subject);
            holder.textView2 = (BaseTextView) convertView.findViewById(R.id.textView2);
            holder.lineView = (View) convertView.findViewById(R.id.lineView);
            holder.child_icon = (BaseTextView) convertView.findViewById(R.id.child_icon);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // The child icon is hidden on every child row.
        holder.child_icon.setVisibility(View.GONE);

        // Any failed lookup is swallowed, and the row keeps its recycled contents.
        try {
            String id = this.parent.get(groupPosition).getID();
            String title = maplist.get(id).get(childPosition).getTitle();
            holder.tv_child_title.setText(title);
            holder.tv_child_subject.setVisibility(View.GONE);
            // "Last" here means the child's ID equals the ID of the list's final entry. With IDs
            // [a, b, a], children 0 and 2 both hide their divider.
            if (maplist.get(id).get(childPosition).getID().equals(maplist.get(id).get(maplist.get(id).size() - 1).getID())) {
                holder.lineView.setVisibility(View.INVISIBLE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }


        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Sub-views of one category row, found once and kept in the row's tag.
     */
    class GroupHolder {
        BaseTextView book_zj_icon;
        RelativeLayout rl_group_study;
        TextView tv_group_study;
        BaseTextView parent_jiantou;
        View parent_view;
        TextView btv_group_study;
        View view;
    }

    /**
     * Sub-views of one help-entry row, found once and kept in the row's tag.
     */
    class ChildHolder {
        TextView tv_child_title;
        TextView tv_child_subject;
        BaseTextView textView2;
        BaseTextView child_icon;
        View lineView;

        int type;
    }
}
