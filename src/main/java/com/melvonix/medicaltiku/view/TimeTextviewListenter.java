/*
 * A one-method callback interface whose method takes no arguments and returns nothing.
 */
package com.melvonix.medicaltiku.view;

public interface TimeTextviewListenter {
	void timeTextviewListenter();
}
