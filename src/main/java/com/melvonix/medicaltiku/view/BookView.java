/*
 * BaseView plus three string callbacks: one for the group level, one for the child level and a
 * general one.
 */
package com.melvonix.medicaltiku.view;

/**
 * 书籍分类
 */
public interface BookView extends BaseView{
	void showGroup(String json);
	void showChild(String json);
	void showJson(String json);
}
