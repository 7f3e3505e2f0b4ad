/*
 * Shows a full-width dialog that steps through a fixed set of guide images, one per tap, and
 * closes itself after the last one. The constructor chooses the image set by type.
 * createLoadingDialog inflates the view, shows the first image and builds the dialog. show and
 * dismiss act on that dialog, so createLoadingDialog must be called before either of them.
 */
package com.melvonix.medicaltiku.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvonix.medicaltiku.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationDialog {

	private Dialog dialog;
	/**
	 * Drawable ids for the chosen type; a type other than 0, 1 or 2 leaves this empty, and
	 * images.get(0) in createLoadingDialog then throws.
	 */
	private List<Integer> images = new ArrayList<Integer>();
	/**
	 * Index of the next image to show; it starts at 1 because index 0 is shown when the dialog is
	 * built, and createLoadingDialog does not reset it.
	 */
	private int count = 1;
	private int type;

	// type 决定显示的引导图片组
	public NavigationDialog(int ptype) {
		this.type = ptype;
		switch (type) {
		case 0:
			images.clear();
			images.add(R.drawable.dh04);
			images.add(R.drawable.dh05);
			break;
		case 1:
			images.clear();
			images.add(R.drawable.dh01);
			break;
		case 2:
			images.clear();
			images.add(R.drawable.dh02);
			images.add(R.drawable.dh03);
			break;
		}
	}

	/**
	 * @Title: createLoadingDialog
	 * @Description: 创建自定义弹窗
	 * @param mcontext
	 *            传入主体函数上下文
	 */
	public void createLoadingDialog(Context mcontext) {
		View v = LayoutInflater.from(mcontext).inflate(R.layout.dialog_image, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_imageview);// 加载布局
		final ImageView tipTextView = (ImageView) v.findViewById(R.id.iv);// 引导图片
		tipTextView.setImageResource(images.get(0));// 设置第一张图片

		tipTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With two images, the first tap shows index 1 and makes count 2; the second tap
				// finds count equal to the size and dismisses.
				if (count == images.size()) {
					dialog.dismiss();
				} else {
					tipTextView.setImageResource(images.get(count));
					count++;
				}
			}
		});

		dialog = new Dialog(mcontext, R.style.Transparent);// 创建自定义样式dialog
		dialog.setCancelable(true); // 可以用“返回键”取消
		dialog.setCanceledOnTouchOutside(false);// 点击外面不消失
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局

		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// 设置窗口宽度为充满全屏
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		// 设置窗口高度为包裹内容
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// 将属性设置给窗体
		window.setGravity(Gravity.CENTER);
		// The width and height set above only take effect once the attributes are written back
		// here.
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.PopWindowAnimStyle);
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
