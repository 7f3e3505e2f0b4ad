/*
 * Downloads question pages for the id under "sjid" one by one into the local database. start posts
 * the shared map, with the device ID when known, to GetSJDown. showJson parses the KSTKList array
 * and saves the records. It then raises page and calls start again with the new page number, until
 * page passes maxpage or stop has been called, so each response triggers the next request.
 */
package com.melvonix.medicaltiku.download;

import com.lidroid.xutils.exception.DbException;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.lixian_KSTKList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.AllView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class sj_download implements AllView {
	/**
	 * Page of the response being handled; it goes into the map only for later requests, so the
	 * first request uses whatever page the caller's map holds.
	 */
	private int page;
	public boolean stop = false;
	private Map<String, String> map;

	public String tid;
	private int maxpage;
	private AllPresenter presenter = new AllPresenter(this);

	public sj_download(int page, Map<String, String> map, int maxpage) {
		this.page = page;
		this.map = map;
		this.maxpage = maxpage;
		tid = map.get("sjid");
	}

	public void start() {
		if(MyApp.DEVICE_ID!=null){
			// The ID goes into the caller's own map, so it stays for every later page.
			map.put("AndroidDeviceID", MyApp.DEVICE_ID);
		}
		presenter.getAllJson(AllHttp.GetSJDown, map);
		L.e("下载11112" + AllHttp.GetSJDown + map.toString());
	}

	public void stop() {
		stop = true;
	}

	@Override
	public void showJson(String result) {
		L.e("下载11112" + result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			// KSTKList is read as a string and parsed again; a missing key or bad text ends the
			// chain in the JSONException handler.
			JSONArray jsonArray = new JSONArray(jsonObject.getString("KSTKList"));
			List<lixian_KSTKList> lixian_KSTKList = new ArrayList<>();
			for (int i = 0; i < jsonArray.length(); i++) {
				lixian_KSTKList tutibean = ToolAll.parseJsonAllGson(
						jsonArray.getJSONObject(i).toString(),
						lixian_KSTKList.class);
				lixian_KSTKList.add(tutibean);
			}
			List<lixian_KSTKList> lis = ToolAll.parseBaseAllJson(lixian_KSTKList);
			L.e(map.get("tid") + "下载了" + page + "页" + result);
			// A table creation error is only printed; a failed save ends the chain without a retry.
			try {// 创建表
				MyApp.dbUtils.createTableIfNotExist(lixian_KSTKList.class);
			} catch (DbException e1) {
				e1.printStackTrace();
			}
			try {
				MyApp.dbUtils.saveOrUpdateAll(lis);
			} catch (DbException e) {
				e.printStackTrace();
				L.e("下载失败" + result);
				return;
			}
			// Example: page 3 with maxpage 3 becomes 4 and ends; with maxpage 5 the map gets page
			// 4 and the next request goes out.
			page++;
			if (page > maxpage) {
				L.e("下载完了");
			} else {
				if (!stop) {
					map.put("page", page + "");
					L.e("继续下载" + map.toString());
					start();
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
