/*
 * Shows a flat list of chapters, one row per entry with its title and play time. It reuses rows
 * through convertView and a ViewHolder stored as the view's tag.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.bean.beanlist.ChapterList;

import java.util.List;

public class StudyVideoTwoAdapter extends BaseAdapter{
	private Context context;
	private List<ChapterList> parents;
	

	public StudyVideoTwoAdapter(Context context, List<ChapterList> parents) {
		super();
		this.context = context;
		this.parents = parents;
	}

	@Override
	public int getCount() {
		return parents.size();
	}

	@Override
	public Object getItem(int position) {
		return parents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.twofragemnt_video, null);
			holder.rl_study_zhangjie = (RelativeLayout) convertView.findViewById(R.id.rl_study_zhangjie_two);
			holder.tv_study_zhangjie = (TextView) convertView.findViewById(R.id.tv_study_zhangjie_two);
			holder.tv_name_child_zhangjie = (TextView) convertView.findViewById(R.id.tv_name_child_zhangjie_two);
			holder.tv_time_child_zhangjie = (TextView) convertView.findViewById(R.id.tv_time_child_zhangjie_two);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the name and time views are filled; the other holder fields are looked up but left
		// as the layout defines them.
		holder.tv_name_child_zhangjie.setText(parents.get(position).getTitle());
		holder.tv_time_child_zhangjie.setText(parents.get(position).getPlayTime());
		return convertView;
	}
	
	class ViewHolder {
		RelativeLayout rl_study_zhangjie;
		TextView tv_study_zhangjie,tv_name_child_zhangjie,tv_time_child_zhangjie;
	}

}
