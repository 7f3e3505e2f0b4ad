/*
 * BaseView plus three numbered string callbacks, showJson0 through showJson2.
 */
package com.melvonix.medicaltiku.view;

public interface ThreeView extends BaseView{
	void showJson0(String json);
	void showJson1(String result);
	void showJson2(String result);
}
