/*
 * Supplies a ViewPager with ten pages, each an inflated image layout into which the app's image
 * loader draws the same remote image. Each page's inflated View is also its key, created and added
 * in instantiateItem and removed in destroyItem.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.widget.photoView;

import java.util.ArrayList;

public class HorizontalPagerAdapter extends PagerAdapter {
	private LayoutInflater mLayoutInflater;
	private ArrayList<Fragment> list;
	private Context context;
	public HorizontalPagerAdapter(Context context, ArrayList<Fragment> list) {
		this.mLayoutInflater= LayoutInflater.from(context);
		this.list = list;
		this.context =context;
	}
	
	@Override
	public int getCount() {
		// The page count is fixed at ten, whatever the list holds.
		return 10;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Works because instantiateItem returns the page View itself as its key.
		return arg0.equals(arg1);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v=mLayoutInflater.inflate(R.layout.activity_show_web_image, container, false);
		photoView imageView=(photoView) v.findViewById(R.id.show_webimage_imageview);
		ImageViewAware imageAware = new ImageViewAware(imageView,false);
		MyApp.getImageLoader(context).displayImage("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503370400&di=74ca11948cd475244a7dc9c192d75222&imgtype=jpg&er=1&src=http%3A%2F%2Fattach.bbs.miui.com%2Fforum%2F201703%2F11%2F133549wr0z136jt1n4l4s4.jpg", imageAware, MyApp.newsOptions());
		// The page has to be in the container before it is returned; destroyItem later receives
		// this same View and removes it.
		container.addView(v);
		return v;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
