/*
 * Callback pair told when a wheel starts and when it finishes scrolling.
 */
package com.melvonix.medicaltiku.data;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);
	void onScrollingFinished(WheelView wheel);
}
