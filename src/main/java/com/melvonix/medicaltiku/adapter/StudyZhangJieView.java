/*
 * View contract that receives group, child and other JSON strings for chapters.
 */
package com.melvonix.medicaltiku.adapter;

import com.melvonix.medicaltiku.view.BaseView;

public interface StudyZhangJieView extends BaseView{
	void showGroup(String json);
	void showChild(String json);
	void showJson(String json);
}
