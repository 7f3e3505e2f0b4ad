/*
 * Shows a read-only image grid built from one string that holds a bracketed, comma-separated URL
 * list. The constructor parses the string into the list once, and the grid never changes
 * afterwards. getView removes spaces from each entry before loading it and before handing it to
 * ShowWebImageActivity.
 */
package com.melvonix.medicaltiku.wenDa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.ui.activity.ShowWebImageActivity;

import java.util.ArrayList;
import java.util.List;

public class Wenti_GirviewAdapter2 extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Starts empty, so a string that fails the length check gives a grid with no cells.
	 */
	private List<String> list=new ArrayList<String>();

	public Wenti_GirviewAdapter2(Context context, String url) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		// Brackets are stripped before splitting; e.g. "[u1.png, u2.png]" becomes "u1.png, u2.png"
		// and then ["u1.png", " u2.png"].
		String urls=url.replace("[","").replace("]", "");
		String urls2[]=urls.split(",");
		// Only the first piece is checked: if it has five characters or fewer, nothing is added.
		// For example "[]" gives a single empty piece, so the list stays empty.
		if (urls2[0].length()>5) {
			 for (int i = 0; i < urls2.length; i++) {
				 list.add(urls2[i]);
			 }
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ItemViewTag viewTag;

		// 构造一个View对象

		View view;

		if (convertView == null) {
			// 根据自定义的Item布局加载布局

			view = mInflater.inflate(R.layout.griditem_addpic, null);

			viewTag = new ItemViewTag();

			viewTag.tiwen_addimageview = (ImageView) view
					.findViewById(R.id.tiwen_addimageview);

			viewTag.add_imageview0 = (View) view
					.findViewById(R.id.add_imageview0);
			viewTag.add_imageview = (View) view.findViewById(R.id.add_imageview);

			view.setTag(viewTag);

		} else {

			view = convertView;

			viewTag = (ItemViewTag) view.getTag();

		}

		{
			viewTag.add_imageview0.setVisibility(View.VISIBLE);
			viewTag.add_imageview.setVisibility(View.GONE);

			try {
				ImageViewAware imageViewAware = new ImageViewAware(
						viewTag.tiwen_addimageview, false);
				// Removing spaces drops the blank that follows each comma after the split, so "
				// u2.png" loads as "u2.png".
				MyApp.getImageLoader(mContext).displayImage(
						list.get(position).replace(" ", ""), imageViewAware, MyApp.newsOptions2());
			} catch (Exception e) {
			}

			// The viewer receives the same space-free URL that the cell loaded.
			final String imageurl = list.get(position).replace(" ", "");

			viewTag.tiwen_addimageview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("image", imageurl);

					intent.setClass(mContext, ShowWebImageActivity.class);
					mContext.startActivity(intent);
				}
			});

		} 

		return view;
	}

	class ItemViewTag {

		View add_imageview0;

		View add_imageview;

		ImageView tiwen_addimageview;// 加载图片

	}

}
