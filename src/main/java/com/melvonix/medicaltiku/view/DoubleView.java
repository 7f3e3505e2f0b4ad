/*
 * BaseView plus two numbered callbacks, showJson0 and showJson1, each taking a string.
 */
package com.melvonix.medicaltiku.view;

public interface DoubleView extends BaseView{
	void showJson0(String json);
	void showJson1(String result);
}
