package com.melvonix.medicaltiku.view;

public interface XXView extends BaseView{

	/**
	 * Receives the raw JSON string; parsing is up to the implementer.
	 */
	void XXshowJson(String json);
}
