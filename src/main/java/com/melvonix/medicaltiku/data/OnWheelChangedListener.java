/*
 * Callback given the wheel and its old and new values on each change.
 */
package com.melvonix.medicaltiku.data;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
