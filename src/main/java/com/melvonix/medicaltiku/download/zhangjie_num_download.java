/*
 * Fetches question-type counts for the chapter id under "tid" with a single request to
 * GetKstkTypeNumByTid. On status "1", showJson stores the whole raw response in a tixingBean keyed
 * by that id, creating the table first if needed. Any other status, unparsable text or request
 * error leaves the database unchanged.
 */
package com.melvonix.medicaltiku.download;

import com.lidroid.xutils.exception.DbException;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.tixingBean;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.AllView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class zhangjie_num_download implements AllView {
	private Map<String, String> map;

	public String tid;
	private AllPresenter presenter = new AllPresenter(this);

	public zhangjie_num_download(Map<String, String> map) {
		this.map = map;
		tid = map.get("tid");
	}

	public void start() {
		presenter.getAllJson(AllHttp.GetKstkTypeNumByTid, map);
	}

	@Override
	public void showJson(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			if ("1".equals(ToolAll.parseBaseAllJson(jsonObject.getString("S")))) {
				tixingBean bean = new tixingBean();
				bean.setId(tid);
				// The full response text is stored as is, not split into fields.
				bean.setJson(result);
				// A table creation error is only printed, and the save is still attempted.
				try {
					MyApp.getInstance().dbUtils
							.createTableIfNotExist(tixingBean.class);
				} catch (DbException e) {
					e.printStackTrace();
				}
				try {
					MyApp.getInstance().dbUtils.saveOrUpdate(bean);
					L.e("保存章节题目类型成功!");
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			L.e("下载失败" + result);
		}
	}

	@Override
	public void showProgressDialog() {

	}

	@Override
	public void hideProgressDialog() {

	}

	@Override
	public void showError(String info) {
	}
}
