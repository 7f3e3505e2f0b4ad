/*
 * Drives an expandable chapter list. Groups come from the parent list, and each group's children
 * come from maplist under a key made from the group's tid and id. A missing key means the group
 * has no children, which gives a child count of 0 and a closed-arrow icon. setlist swaps in a new
 * child map and refreshes, while the group list stays the one passed to the constructor.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.bean.chapterList;
import com.melvonix.medicaltiku.widget.BaseTextView;

import java.util.List;
import java.util.Map;

public class StudyVideoAdapter extends BaseExpandableListAdapter {

	private List<chapterList> parent;
	/**
	 * Keyed by getTid() + getId() of the owning group; the result is assigned to a String, so the
	 * two are joined as text, e.g. "2" and "15" give "215".
	 */
	private Map<String, List<chapterList>> maplist;
	private Context context;
	private StudyChildGridViewAdapter childAdapter;
	private int not = 1;
	private boolean flag = true;

	public StudyVideoAdapter(List<chapterList> parent, Map<String, List<chapterList>> child, Context context) {
		this.maplist = child;
		this.parent = parent;
		this.context = context;
	}
	
	public void setlist(Map<String, List<chapterList>> child){
		this.maplist = child;
		this.notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return parent.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		String childkey = parent.get(groupPosition).getTid() + parent.get(groupPosition).getId();
		int childCount = 0;
		// A group without an entry reports zero children, so it expands to nothing.
		if (maplist.get(childkey) == null) {
			not = 0;
			childCount = 0;
		} else {
			childCount = maplist.get(childkey).size();
		}
		return childCount;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return parent.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Assumes the group has an entry; for a group without children, maplist.get returns null
		// and this throws NullPointerException.
		return maplist.get(parent.get(groupPosition).getTid() + parent.get(groupPosition).getId()).get(childPosition);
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
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder groupHolder = null;
		if (convertView == null) {
			groupHolder = new GroupHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_parent_list, null);
			groupHolder.rl_group_study = (RelativeLayout) convertView.findViewById(R.id.rl_group_study);
			groupHolder.tv_group_study = (TextView) convertView.findViewById(R.id.tv_group_study);
			groupHolder.book_zj_icon = (BaseTextView) convertView.findViewById(R.id.book_zj_icon);
			groupHolder.view = (View) convertView.findViewById(R.id.view);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		String childkey = null;
		childkey = this.parent.get(groupPosition).getTid() + this.parent.get(groupPosition).getId();
		// The expanded state affects the icon and divider only when the group has children;
		// otherwise the arrow stays closed and the divider hidden.
		if (maplist.get(childkey) != null) {
			if (isExpanded) { // true is Expanded or false is not isExpanded
				groupHolder.book_zj_icon.setText(R.string.icon_open);
				groupHolder.book_zj_icon.setTextColor(context.getResources().getColor(R.color.all_title_blue02));
				groupHolder.view.setVisibility(View.VISIBLE);
			} else {
				groupHolder.book_zj_icon.setText(R.string.icon_close);
				groupHolder.book_zj_icon.setTextColor(context.getResources().getColor(R.color.zhangjie_btn));
				groupHolder.view.setVisibility(View.GONE);
			}
		} else {
			groupHolder.book_zj_icon.setText(R.string.icon_close);
			groupHolder.book_zj_icon.setTextColor(context.getResources().getColor(R.color.zhangjie_btn));
			groupHolder.view.setVisibility(View.GONE);
		}
		// A sublevel of 0 or less forces the closed icon even for an expanded group; getSublevel
		// must hold a decimal integer or parseInt throws NumberFormatException.
		if (Integer.parseInt(this.parent.get(groupPosition).getSublevel()) <= 0) {
			groupHolder.book_zj_icon.setText(R.string.icon_close);
			groupHolder.book_zj_icon.setTextColor(context.getResources().getColor(R.color.zhangjie_btn));
		}
		// The title is rendered as HTML.
		groupHolder.tv_group_study.setText(Html.fromHtml(this.parent.get(groupPosition).getTitle()));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ChildHolder childHolder = null;
		if (convertView == null) {
			childHolder = new ChildHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.pen_child, null);
			childHolder.tv_child_title = (TextView) convertView.findViewById(R.id.tv_child_title);
			childHolder.tv_child_subject = (TextView) convertView.findViewById(R.id.tv_child_subject);
			childHolder.textView2 = (BaseTextView) convertView.findViewById(R.id.textView2);
			childHolder.lineView = convertView.findViewById(R.id.lineView);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}
		// Any exception in this block is swallowed, so a recycled row then keeps the text and
		// divider state it showed before.
		try {
			String childkey1 = this.parent.get(groupPosition).getTid() + this.parent.get(groupPosition).getId();
			String childkey2 = maplist.get(childkey1).get(childPosition)
					.getTmnr();
			maplist.get(childkey1).get(childPosition).getNum();
			childHolder.tv_child_title.setText(childkey2);

			childHolder.tv_child_subject.setVisibility(View.GONE);

			// Hides the divider under the child whose id equals the last child's id, which
			// normally is the group's last row.
			if (maplist.get(childkey1).get(childPosition).getId()
					.equals(maplist.get(childkey1).get(maplist.get(childkey1).size() - 1).getId())) {
				childHolder.lineView.setVisibility(View.INVISIBLE);
			} else {
				childHolder.lineView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class GroupHolder {
		RelativeLayout rl_group_study;
		TextView tv_group_study;
		BaseTextView book_zj_icon;
		TextView btv_group_study;
		View view;
	}

	class ChildHolder {
		TextView tv_child_title;
		TextView tv_child_subject;
		BaseTextView textView2;
		View lineView;
		int type;
	}
}
