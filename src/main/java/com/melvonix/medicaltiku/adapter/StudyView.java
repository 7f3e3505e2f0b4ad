/*
 * View contract that receives group and child JSON for a study list.
 */
package com.melvonix.medicaltiku.adapter;

import com.melvonix.medicaltiku.view.BaseView;

public interface StudyView extends BaseView{
	void showGroup(String json);
	void showChild(String json);
}
