/*
 * Adds a single string callback to BaseView's progress-dialog and error callbacks.
 */
package com.melvonix.medicaltiku.view;

/**
 * 通用请求接口 返回结果为String
 */
public interface AllView extends BaseView{
	void showJson(String json);
}
