/*
 * Drives the photo grid used when composing a question: one cell per selected image path, plus a
 * trailing add cell until nine images are present. Image cells load through the app image loader
 * and open ShowWebImageActivity on tap. A long press on an image vibrates and offers to delete it
 * from the list. The add cell hides the soft keyboard and offers camera or album through the
 * CapturePhoto passed in. The list is held by reference, so a deletion here also changes the
 * caller's list.
 */
package com.melvonix.medicaltiku.wenDa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.ui.activity.ShowWebImageActivity;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.wenDa.photo.CapturePhoto;

import java.io.File;
import java.util.List;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

public class Tiwen_GirviewAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<String> list;
	private CapturePhoto capture;

	/**
	 * Replaces the list reference and rebinds every cell.
	 */
	public void setList(List<String> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public Tiwen_GirviewAdapter(Context context, List<String> list,
			CapturePhoto capture) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.capture = capture;

	}

	@Override
	public int getCount() {
		// One extra slot is added for the add cell unless exactly nine images are held; e.g. 3
		// paths give 4 cells and 9 paths give 9 cells with no add cell.
		return list.size() != 9 ? list.size() + 1 : 9;
	}

	@Override
	public Object getItem(int position) {
		// Only positions below list.size() have an item; the add cell has no entry in the list.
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

		// Positions below the list size are image cells, and the position equal to the size is the
		// add cell. Both branches set both visibilities because a recycled cell may have been the
		// other kind.
		if (position < list.size()) {
			viewTag.add_imageview0.setVisibility(View.VISIBLE);
			viewTag.add_imageview.setVisibility(View.GONE);

			try {
				
				// Passing false tells the loader not to measure the view's actual size. Any load
				// exception is swallowed, leaving the cell as it was.
				ImageViewAware imageViewAware = new ImageViewAware(
						viewTag.tiwen_addimageview, false);
				MyApp.getImageLoader(mContext).displayImage(
						list.get(position), imageViewAware, MyApp.newsOptions2());
			} catch (Exception e) {
			}

			// Captured as final so the click listener opens the image this cell was bound to.
			final String imageurl = list.get(position);

			viewTag.tiwen_addimageview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("image", imageurl);

					intent.setClass(mContext, ShowWebImageActivity.class);
					mContext.startActivity(intent);
				}
			});

			viewTag.tiwen_addimageview
					.setOnLongClickListener(new View.OnLongClickListener() {

						@Override
						public boolean onLongClick(View v) {
							try {
								((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE))
										.vibrate(100);
							} catch (Exception e1) {
							}
							new AlertView(
									null,
									null,
									"取消",
									null,
									new String[] { "删除" },
									mContext,
									AlertView.Style.ActionSheet, new OnItemClickListener() {

										@Override
										public void onItemClick(Object object,
												int which) {
											switch (which) {
											case 0:
												L.e("删除图片");
												// Removing by the captured position shifts later
												// paths down. The full rebind keeps every cell's
												// captured position current; e.g. deleting index 1
												// of [a, b, c] leaves a, c, then the add cell.
												list.remove(position);
												notifyDataSetChanged();
												break;

											default:
												break;
											}
										}
									}).show();
							
							return true;
						}
					});

		} else {
			viewTag.add_imageview0.setVisibility(View.GONE);
			viewTag.add_imageview.setVisibility(View.VISIBLE);

			viewTag.add_imageview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The context is cast to Activity to reach the window token. Any failure here
					// is swallowed, so the sheet still opens.
					try {
						InputMethodManager imm = (InputMethodManager) mContext
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(((Activity) mContext)
								.getWindow().getDecorView().getWindowToken(), 0);
					} catch (Exception e) {
					}
					new AlertView(null, null, "取消", null, new String[] {
							"拍照", "相册选择" }, mContext,
							AlertView.Style.ActionSheet,
							new OnItemClickListener() {

								@Override
								public void onItemClick(Object object, int which) {
									// The index follows the button array order, so 0 is the camera
									// entry and 1 the album entry; each pair of arguments is
									// passed unchanged to CapturePhoto.
									switch (which) {
									case 0:
										capture.dispatchTakePictureIntent(1, 0);
										break;
									case 1:
										capture.dispatchTakePictureIntent(2, 1);
										break;
									default:
										break;
									}
								}
							}).show();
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

	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	private File tempFile;
	// 拍照
	private static final int PHOTO_REQUEST_CAREMA = 1;
	// 从相册中选择
	private static final int PHOTO_REQUEST_GALLERY = 2;
	private static final int PHOTO_REQUEST_CUT = 3;

	/**
	 * Returns true only when external storage reports MEDIA_MOUNTED; a read-only mount counts as
	 * unavailable.
	 */
	private boolean hasSdcard() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

}
