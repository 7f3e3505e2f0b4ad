/*
 * Feeds an expandable list of chapters: each group is a ChapterList from the parent list, and its
 * children are found in maplist under that group's ID. Group and child rows are inflated once,
 * kept in holder objects stored as view tags, and rebound on every call. A row whose IsCharge is
 * exactly "True" gets the locked styling (a buy label on groups, a distinct color on children)
 * unless the constructor's isBuy flag is set, which unlocks every row.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.bean.beanlist.ChapterList;
import com.melvonix.medicaltiku.util.SystemUtil;
import com.melvonix.medicaltiku.widget.BaseTextView;

import java.util.List;
import java.util.Map;

public class StudyZhangjieAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ChapterList> parent;
    private Map<String, List<ChapterList>> maplist;
    private int missingChildren = 1;
    private boolean isBuy;
    private LruCache<Long, View> vcache = new LruCache<Long, View>(1000);

    /**
     * isBuy is fixed for the adapter's life; this class has no setter for it, so only a new
     * adapter changes the locked styling.
     */
    public StudyZhangjieAdapter(List<ChapterList> parent, Map<String, List<ChapterList>> maplist, Context context, boolean isBuy) {
        this.maplist = maplist;
        this.parent = parent;
        this.context = context;
        this.isBuy = isBuy;
    }

    @Override
    public int getGroupCount() {
        return parent.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A group with no entry in maplist counts as having zero children, so the list never asks
        // getChildView for its rows; an entry holding an empty list also gives zero.
        String gid = parent.get(i).getID();
        if (maplist.get(gid) == null) {
            missingChildren = 0;
            return 0;
        } else {
            return maplist.get(gid).size();
        }
    }

    @Override
    public Object getGroup(int i) {
        return parent.get(i);
    }

    /**
     * Returns the child's ID string, not the ChapterList itself; it expects the group to have an
     * entry in maplist, which holds whenever getChildrenCount reported children for it.
     */
    @Override
    public Object getChild(int i, int i1) {
        return maplist.get(parent.get(i).getID()).get(i1).getID();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupHolder gh;
        if (view == null) {
            gh = new GroupHolder();
            view = LayoutInflater.from(context).inflate(R.layout.activity_study_group, null);
            gh.btv_group_study_zhangjie_group = (BaseTextView) view.findViewById(R.id.btv_group_study_zhangjie_group);
            gh.tv_group_study_zhangjie_group = (TextView) view.findViewById(R.id.tv_group_study_zhangjie_group);
            gh.study_gp_basetv = (BaseTextView) view.findViewById(R.id.study_gp_basetv);
            // The text colors are captured at inflation, before either branch below changes them,
            // so a recycled view later bound to a locked group gets back its layout colors instead
            // of the arrow color the unlocked branch sets.
            gh.study_gp_basetv_colors = gh.study_gp_basetv.getTextColors();
            view.setTag(gh);
        } else {
            gh = (GroupHolder) view.getTag();
        }
        gh.tv_group_study_zhangjie_group.setText(parent.get(i).getTitle());
        // Exact, case-sensitive match on "True"; "true" or "False" take the unlocked branch. Both
        // branches set every styled property so a recycled view never keeps the other state's
        // look.
        if (parent.get(i).getIsCharge().equals("True") && !isBuy) {
            gh.study_gp_basetv.setText("购买");
            gh.study_gp_basetv.setTextColor(gh.study_gp_basetv_colors);
            gh.study_gp_basetv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.datika0));
            gh.tv_group_study_zhangjie_group.setTextColor(context.getResources().getColor(R.color.zhangjie_btn));
            gh.btv_group_study_zhangjie_group.setTextColor(context.getResources().getColor(R.color.zhangjie_btn));
        } else {
            gh.study_gp_basetv.setText(R.string.icon_right);
            gh.study_gp_basetv.setTextColor(context.getResources().getColor(R.color.jiantou));
            gh.study_gp_basetv.setBackgroundColor(context.getResources().getColor(R.color.white));
            gh.tv_group_study_zhangjie_group.setTextColor(context.getResources().getColor(R.color.all_black));
            gh.btv_group_study_zhangjie_group.setTextColor(context.getResources().getColor(R.color.all_black));
        }
        return view;
    }

    class GroupHolder {
        BaseTextView btv_group_study_zhangjie_group, study_gp_basetv;
        TextView tv_group_study_zhangjie_group;
        ColorStateList study_gp_basetv_colors;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildHolder ch;
        String title = "";
        if (view == null) {
            ch = new ChildHolder();
            view = LayoutInflater.from(context).inflate(R.layout.study_child_zhangjie, null);
            ch.btv_study_zhangjie = (TextView) view.findViewById(R.id.btv_study_zhangjie);
            ch.tv_time_child_zhangjie = (TextView) view.findViewById(R.id.tv_time_child_zhangjie);
            ch.tv_name_child_zhangjie = (TextView) view.findViewById(R.id.tv_name_child_zhangjie);
            ch.rl_study_zhangjie = (RelativeLayout) view.findViewById(R.id.rl_study_zhangjie);
            view.setTag(ch);
        } else {
            ch = (ChildHolder) view.getTag();
        }

        // Children are read by position from the group's list in maplist, so that list's order is
        // the display order.
        String gid = parent.get(i).getID();
        title = maplist.get(gid).get(i1).getTitle();
        String cid = maplist.get(gid).get(i1).getPlayTime();
        ch.tv_name_child_zhangjie.setText(title);
        // PlayTime must be a decimal number string; Long.parseLong throws NumberFormatException
        // for anything else, and nothing here catches it.
        ch.tv_time_child_zhangjie.setText("时长:" + SystemUtil.formatDateTime(Long.parseLong(cid), 4));
        // Same lock rule as for groups: a locked child draws all three texts in zhangjie_radi,
        // otherwise in black.
        if (maplist.get(parent.get(i).getID()).get(i1).getIsCharge().equals("True") && !isBuy) {
            ch.btv_study_zhangjie.setTextColor(context.getResources().getColor(R.color.zhangjie_radi));
            ch.tv_time_child_zhangjie.setTextColor(context.getResources().getColor(R.color.zhangjie_radi));
            ch.tv_name_child_zhangjie.setTextColor(context.getResources().getColor(R.color.zhangjie_radi));
        } else {
            ch.btv_study_zhangjie.setTextColor(context.getResources().getColor(R.color.all_black));
            ch.tv_time_child_zhangjie.setTextColor(context.getResources().getColor(R.color.all_black));
            ch.tv_name_child_zhangjie.setTextColor(context.getResources().getColor(R.color.all_black));
        }

        return view;
    }

    class ChildHolder {
        TextView tv_time_child_zhangjie, tv_name_child_zhangjie, btv_study_zhangjie;
        int type;
        RelativeLayout rl_study_zhangjie;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }


}
