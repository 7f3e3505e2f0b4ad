/*
 * Shows one page of up to eight tiles from a shared Book_examBean list, the page being chosen by
 * the index given at construction. getView works out each tile's place in the whole list, styles
 * the tile by its bean id, "1" to "7", and attaches a click listener that opens a screen picked by
 * the same id. For ids "5", "6" and "7" the listener first checks login and sends a logged-out
 * user to LoginActivity with a toast. setList swaps the data and redraws.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.bean.Book_examBean;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.ui.activity.AllQuestionsActivity;
import com.melvonix.medicaltiku.ui.activity.EverydayActivity;
import com.melvonix.medicaltiku.ui.activity.LoginActivity;
import com.melvonix.medicaltiku.ui.activity.MyCollectionActivity;
import com.melvonix.medicaltiku.ui.activity.WrongTopicRecordActivity;
import com.melvonix.medicaltiku.ui.activity.sectionDownloadActivity;
import com.melvonix.medicaltiku.ui.fragments.BookFragment;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.widget.BaseTextView;

import java.io.Serializable;
import java.util.List;

/**
 * 章节、历年真题GrideView的适配器
 * 
 */

public class GridViewAdapter extends BaseAdapter {

	private List<Book_examBean> mDatas;
	private LayoutInflater mLayoutInflater;
	/**
	 * Zero-based page number; with mPageSize fixed at 8 by both constructors, page n covers list
	 * indices 8n to 8n+7.
	 */
	private int mIndex;
	private int mPageSize;
	private int columnWidth;
	private Context context;
	private Intent mIntent;
	private SharedPreferences preferences;
	private List<UserList> userLists;

	/**
	 * A null list is ignored and the current data stays.
	 */
	public void setList(List<Book_examBean> data) {
		if (data != null) {
			mDatas = data;
			notifyDataSetChanged();
		}
	}

	public GridViewAdapter(Context context, List<Book_examBean> datas, int columnWidth, int index) {
		this.context = context;
		mDatas = datas;
		mLayoutInflater = LayoutInflater.from(context);
		this.mIndex = index;
		this.mPageSize = 8;
		this.columnWidth = columnWidth;
	}

	public GridViewAdapter(Context context, List<Book_examBean> datas, int index) {
		this.context = context;
		mDatas = datas;
		mLayoutInflater = LayoutInflater.from(context);
		this.mIndex = index;
		this.mPageSize = 8;
	}

	@Override
	public int getCount() {
		// Full pages report 8 and the last page reports the remainder; for 19 items, page 0 and
		// page 1 give 8 each, and page 2 fails the test (19 > 24) and gives 19 - 16 = 3.
		return mDatas.size() > (mIndex + 1) * mPageSize ? mPageSize : (mDatas
				.size() - mIndex * mPageSize);
	}

	@Override
	public Object getItem(int position) {
		// Adds the page offset, so position 2 on page 1 reads index 10.
		return mDatas.get(mIndex * mPageSize + position);
	}

	@Override
	public long getItemId(int position) {
		return mIndex * mPageSize + position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		Log.i("TAG", "position:"+position);
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.gridview_item,
					parent, false);
			vh = new ViewHolder();
			vh.iamge = (BaseTextView) convertView.findViewById(R.id.iamge);
			vh.text = (TextView) convertView.findViewById(R.id.text);
			vh.llllview = convertView.findViewById(R.id.llllview);
			vh.ll_day_practice = (View) convertView
					.findViewById(R.id.ll_day_practice);
			vh.gv_tv = (TextView) convertView.findViewById(R.id.gv_tv);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Absolute index into mDatas, the same offset getItem uses.
		final int pos = position + mIndex * mPageSize;
		vh.iamge.setText(mDatas.get(pos).getImage());
		vh.text.setText(mDatas.get(pos).getText());
	
		final String id = mDatas.get(pos).getId();
		// Every listed case sets colour, background, badge visibility and size; the default case
		// changes nothing, so a recycled view keeps the styling its previous tile gave it.
		switch (id) {
		case "1":
			vh.iamge.setTextColor(Color.parseColor("#FFFFFF"));
			vh.ll_day_practice.setBackground(context.getResources()
					.getDrawable(R.drawable.round_blue));
			vh.gv_tv.setVisibility(View.GONE);
			vh.iamge.setTextSize(22);
			break;
		case "2":
			vh.iamge.setTextColor(Color.parseColor("#FFFFFF"));
			vh.ll_day_practice.setBackground(context.getResources()
					.getDrawable(R.drawable.round_fenhong));
			vh.gv_tv.setVisibility(View.GONE);
			vh.iamge.setTextSize(22);
			break;
		case "3":
			vh.iamge.setTextColor(Color.parseColor("#FFFFFF"));
			vh.ll_day_practice.setBackground(context.getResources()
					.getDrawable(R.drawable.round_eveday));
			// Only ids "3" and "4" show the small badge text; the other cases hide it.
			vh.gv_tv.setText("折扣");
			vh.gv_tv.setVisibility(View.VISIBLE);
			vh.iamge.setTextSize(24);
			break;
		case "4":
			vh.iamge.setTextColor(Color.parseColor("#FFFFFF"));
			vh.ll_day_practice.setBackground(context.getResources()
					.getDrawable(R.drawable.round_lv01));
			vh.gv_tv.setText("免费");
			vh.gv_tv.setVisibility(View.VISIBLE);
			vh.iamge.setTextSize(22);
			break;
		case "5":
			vh.iamge.setTextColor(Color.parseColor("#FFFFFF"));
			vh.ll_day_practice.setBackground(context.getResources()
					.getDrawable(R.drawable.round_red));
			vh.gv_tv.setVisibility(View.GONE);
			vh.iamge.setTextSize(22);
			break;
		case "6":
			vh.iamge.setTextColor(Color.parseColor("#FFFFFF"));
			vh.ll_day_practice.setBackground(context.getResources()
					.getDrawable(R.drawable.round_yellow));
			vh.gv_tv.setVisibility(View.GONE);
			vh.iamge.setTextSize(26);
			// Only this case sets a top padding.
			vh.iamge.setPadding(0, 5, 0, 0);
			break;
		case "7":
			vh.iamge.setTextColor(Color.parseColor("#FFFFFF"));
			vh.ll_day_practice.setBackground(context.getResources()
					.getDrawable(R.drawable.round_blue));
			vh.gv_tv.setVisibility(View.GONE);
			vh.iamge.setTextSize(22);
			break;
		default:
			break;
		}
		// The listener captures this tile's id, so the click branch always matches the styling
		// branch above.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Preferences are read at click time; only case "4" uses them, passing the stored
				// "bookid", or "" when none is stored.
				preferences = ToolAll.readSharedPreferences(context);
				switch (id) {
				// Cases "1" to "3" open the same question list and differ only in title and in
				// sjtype, which is "2", "1" and "3" respectively.
				case "1":
					mIntent = new Intent(context,
							AllQuestionsActivity.class).putExtra("title",
							"历年真题").putExtra("sjtype", "2");
					context.startActivity(mIntent);
					break;
				case "2":
					mIntent = new Intent(context,
							AllQuestionsActivity.class).putExtra("title",
							"模拟考题").putExtra("sjtype", "1");
					context.startActivity(mIntent);
					break;
				case "3":
					mIntent = new Intent(context,
							AllQuestionsActivity.class).putExtra("title",
							"提分密卷").putExtra("sjtype", "3");
					context.startActivity(mIntent);
					break;
				case "4":
					mIntent = new Intent(context,
							EverydayActivity.class).putExtra("tid",
							preferences.getString("bookid", ""));
					context.startActivity(mIntent);
					
					break;
				// The user list is loaded only when logged in, and only in that state is it passed
				// on.
				case "5":
					//如果登录
					if(ToolAll.whether_to_log_in(context)){
						userLists = UserUtil.getUsers(context);
					}
					if(!ToolAll.whether_to_log_in(context)){
						Toast.makeText(context, "您还未登录", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(context,LoginActivity.class);
						context.startActivity(intent);
					}else{
						mIntent = new Intent(context,
								WrongTopicRecordActivity.class).putExtra("title",
							"错题记录"		);
						// putExtra takes this overload only through the cast, which throws
						// ClassCastException at run time if the returned list does not implement
						// Serializable.
						mIntent.putExtra("userLists", (Serializable)userLists);
						
						context.startActivity(mIntent);		
					}
				
					
					break;
					
				case "6":
					if(!ToolAll.whether_to_log_in(context)){
						Toast.makeText(context, "您还未登录", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(context,LoginActivity.class);
						context.startActivity(intent);
					}else{
						 // This repeats the outer test, so inside the else it is always true and
						 // the user list is always loaded.
						 if(ToolAll.whether_to_log_in(context)){
								userLists = UserUtil.getUsers(context);
							}
							mIntent = new Intent(context, MyCollectionActivity.class);
							mIntent.putExtra("title", "我的收藏");
							mIntent.putExtra("userLists", (Serializable)userLists);
							L.e(userLists.toString());
							context.startActivity(mIntent);
					}
					
					
					break;
				case "7":
					//下载列表
					
					if(!ToolAll.whether_to_log_in(context)){
						Toast.makeText(context, "您还未登录", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(context,LoginActivity.class);
						context.startActivity(intent);
					}else
					{
						// Reads the static list held by BookFragment; a null or empty list shows a
						// toast instead of opening the download screen.
						if(BookFragment.parents != null && BookFragment.parents.size()!= 0){
							Intent intent = new Intent(context,sectionDownloadActivity.class);
							intent.putExtra("parents", (Serializable)BookFragment.parents);
							L.e("parents"+BookFragment.parents.toString());
							context.startActivity(intent);
						}
						else
						{
							Toast.makeText(context, "暂无下载列表!", Toast.LENGTH_SHORT).show();
						}
					}
					break;
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		public BaseTextView iamge;
		public TextView text;
		public View llllview;
		public View ll_day_practice;
		public TextView gv_tv;
	}

}
