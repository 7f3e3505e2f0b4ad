/*
 * A single string callback; unlike its sibling view interfaces, it does not extend BaseView.
 */
package com.melvonix.medicaltiku.view;

/**
 * 视频列表
 */
public interface StudySwitchVideoView{

	void showJson(String json);
}
