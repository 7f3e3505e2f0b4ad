/*
 * Shows a read-only grid of images taken from topic order records. It reuses the add-picture cell
 * layout but always in image mode. Each cell loads its record's image URL through the app image
 * loader and opens ShowWebImageActivity with that URL on tap. setList swaps the records and
 * rebinds.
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
import com.melvonix.medicaltiku.wenDa.bean.AspTopicOrderList;

import java.util.List;

public class Wenti_GirviewAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<AspTopicOrderList> list;

	public void setList(List<AspTopicOrderList> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public Wenti_GirviewAdapter(Context context, List<AspTopicOrderList> list) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		// One cell per record; unlike the composing grid, there is no extra add cell.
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
			// Every position is an image cell, so the add view is always hidden; both views are
			// set because a recycled cell keeps whatever visibility it had.
			viewTag.add_imageview0.setVisibility(View.VISIBLE);
			viewTag.add_imageview.setVisibility(View.GONE);

			// Load exceptions are ignored, so a failed record just leaves its cell unchanged.
			try {
				
				ImageViewAware imageViewAware = new ImageViewAware(
						viewTag.tiwen_addimageview, false);
				MyApp.getImageLoader(mContext).displayImage(
						list.get(position).getImgUrl(), imageViewAware, MyApp.newsOptions2());
			} catch (Exception e) {
			}

			// Passed under the extra key "image", the same key the composing grid uses for the
			// viewer.
			final String imageurl = list.get(position).getImgUrl();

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
