/*
 * Callback through which a caller hands a JSON string to a view.
 */
package com.melvonix.medicaltiku.adapter;

public interface StudySwitchVideoView{
	
	void showJson(String json);
}
