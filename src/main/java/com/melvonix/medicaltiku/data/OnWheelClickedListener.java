package com.melvonix.medicaltiku.data;

/**
 * Wheel item click listener interface
 *
 */
public interface OnWheelClickedListener {
	/**
	 * 滚轮元素点击事件
	 * @param wheel 这个滚轮点击
	 * @param itemIndex 被点击元素的索引
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
