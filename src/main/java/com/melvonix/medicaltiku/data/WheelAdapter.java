/*
 * Supplies a wheel's string items by index, their count and a maximum length.
 */
package com.melvonix.medicaltiku.data;

public interface WheelAdapter {

	public String getItem(int index);

	public int getItemsCount();

	public int getMaximumLength();
}
