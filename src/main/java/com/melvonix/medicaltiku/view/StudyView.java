/*
 * BaseView plus separate string callbacks for the group level and the child level.
 */
package com.melvonix.medicaltiku.view;

/**
 * 学习界面的获取树结构 
 */
public interface StudyView extends BaseView{
	void showGroup(String json);
	void showChild(String json);
}
