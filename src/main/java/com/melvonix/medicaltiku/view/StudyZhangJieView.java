/*
 * The same group and child callbacks as StudyView, plus a general showJson.
 */
package com.melvonix.medicaltiku.view;

/**
 * 学习界面 可获取章节列表
 */
public interface StudyZhangJieView extends BaseView{
	void showGroup(String json);
	void showChild(String json);
	void showJson(String json);
}
