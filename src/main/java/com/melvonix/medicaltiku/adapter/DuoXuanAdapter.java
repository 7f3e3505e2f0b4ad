/*
 * Binds the options of a multiple-choice question to checkbox rows, one row per option map, each
 * map's key being the option letter and its value the option text. Two public maps hold the shared
 * state: state records which positions the user has ticked, through each row's listener, and
 * newstate records which positions match the answer string given to setState. After setState,
 * getView shows newstate instead of state. setTheme, setTvSize and answer only store a setting and
 * call notifyDataSetChanged, so the rows pick it up on their next bind.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.widget.MyCheckBox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多选
 * 
 */
public class DuoXuanAdapter extends BaseAdapter {
	private List<Map<String, String>> lists;
	/**
	 * Positions the user has ticked; it only ever holds true values, because unticking removes the
	 * key, so containsKey alone means "ticked".
	 */
	public HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();
	private Context context;
	/**
	 * Any value above zero makes getView disable every checkbox it binds; nothing here turns them
	 * back on.
	 */
	int answerIndex = 0;
	/**
	 * Positions whose option letter appears in the answer string; setState only adds entries and
	 * never clears old ones.
	 */
	public HashMap<Integer, Boolean> newstate = new HashMap<Integer, Boolean>();
	private boolean showAnswers = false;
	private boolean isNightMode = false;
	/**
	 * 字体的大小
	 */
	private float tvsize = 0;
	public DuoXuanAdapter(List lists, Context context) {
		this.lists = lists;
		this.context = context;
	}
	/**
	 *  显示答案 传入字符串  在将其中字母 相对应的集合下标改为true
	 */
	public void setState(String record) {
		//转换答案字符串成一个字符数组
		char[] newrecord = record.toCharArray();
		// Compares each answer character with each option's key; for example record "AC" against
		// options keyed A, B, C, D marks positions 0 and 2 in newstate.
		for (int i = 0; i < lists.size(); i++) {
			for (int j = 0; j < newrecord.length; j++) {
				String letter = String.valueOf(newrecord[j]);
				// 取该选项Map中的最后一个键
				String key = "";
				// Keeps the key of the last entry, so a one-entry map yields its only key; an
				// empty map leaves "", which never equals a single character.
				for (Map.Entry<String, String> entry : lists.get(i).entrySet()) {
					key = entry.getKey();
				}
				if(letter.equals(key)){
					newstate.put(i, true);
				}
			}
		}
		L.e("直接看答案"+newstate.toString());
		showAnswers = true;
		notifyDataSetChanged();
	}
	
	public void setTheme(boolean isNightMode){
		this.isNightMode = isNightMode;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int arg0) {
		return lists.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	public void answer(int answerIndex) {
		this.answerIndex = answerIndex;
		notifyDataSetChanged();
	}
	/**
	 * 设置字体的大小
	 */
public void setTvSize(float size){
	this.tvsize = size;
	notifyDataSetChanged();
}

	/**
	 * 返回填充好的View
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final  ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.fragment_duoxuan_item, null);
			holder.cb_duoxuan_check = (MyCheckBox) convertView
					.findViewById(R.id.cb_duoxuan_check);
			holder.duoxuan_allbg = (View)convertView.findViewById(R.id.duoxuan_allbg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// Each entry overwrites the text, so for a multi-entry map only the last key and value
		// appear; the key comes before the value in the HTML string.
		for (Map.Entry<String, String> entry : lists.get(position).entrySet()) {
			// 将HTlm标记还原
			holder.cb_duoxuan_check.setText(Html.fromHtml(entry.getKey()
					+ entry.getValue()));
			// A size of zero, the default, keeps whatever text size the layout gives.
			if (this.tvsize > 0) {
				holder.cb_duoxuan_check.setTextSize(tvsize);
			}
		}

		// Detaching first stops the setChecked calls below, made while restoring a recycled row,
		// from firing the old listener and writing into state.
		holder.cb_duoxuan_check.setOnCheckedChangeListener(null);
		try {
			// An option with no newstate entry counts as not an answer. Before answers are shown,
			// the box reflects the user's selection in state.
			if (showAnswers ? Boolean.TRUE.equals(newstate.get(position)) : state.containsKey(position)) {
				holder.cb_duoxuan_check.setChecked(true);
			} else {
				holder.cb_duoxuan_check.setChecked(false);
			}
		} catch (Exception e) {
		}
		if (answerIndex > 0) {
			holder.cb_duoxuan_check.setEnabled(false);
		}
		// The new listener captures this bind's position, so ticks update state for the option now
		// shown in the row.
		holder.cb_duoxuan_check
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						if (arg1) {
							state.put(position, arg1);
						} else {
							state.remove(position);
						}
					}
				});
		// Both branches set background and text colour, so a recycled row never keeps the other
		// theme's colours.
		if(isNightMode){
			holder.duoxuan_allbg.setBackgroundResource(R.color.night_black2);
			holder.cb_duoxuan_check.setTextColor(context.getResources().getColor(R.color.night_text));
		}else{
			holder.duoxuan_allbg.setBackgroundResource(R.color.white);
			holder.cb_duoxuan_check.setTextColor(context.getResources().getColor(R.color.all_black));
		}
		return convertView;
	}

	class ViewHolder {
		MyCheckBox cb_duoxuan_check;
		View duoxuan_allbg;

	}
}
