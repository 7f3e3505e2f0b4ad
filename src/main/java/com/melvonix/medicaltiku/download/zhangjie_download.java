/*
 * Downloads question pages for the chapter id under "tid" into the local database, one request per
 * page. After each successful showJson the page's records are saved. The page number is written
 * into the matching loadingBean row as progress. Then page is raised and start is called again,
 * until page exceeds maxpage or stop was set. start posts the shared map, including the device ID
 * when known, to GetKSTKByTid.
 */
package com.melvonix.medicaltiku.download;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.lixian_KSTKList;
import com.melvonix.medicaltiku.bean.loadingBean;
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

public class zhangjie_download implements AllView {
	private int page;
	public boolean stop = false;
	private Map<String, String> map;

	/**
	 * Chapter id read once from the map; it selects the loadingBean row whose progress is updated.
	 */
	public String tid;
	private int maxpage;
	private AllPresenter presenter = new AllPresenter(this);

	public zhangjie_download(int page, Map<String, String> map, int maxpage) {
		this.page = page;
		this.map = map;
		this.maxpage = maxpage;
		tid = map.get("tid");
	}

	public void start() {
		if(MyApp.DEVICE_ID!=null){
			map.put("AndroidDeviceID", MyApp.DEVICE_ID);
		}
		presenter.getAllJson(AllHttp.GetKSTKByTid, map);
		L.e("下载11112" + AllHttp.GetKSTKByTid + map.toString());
	}

	public void stop() {
		stop = true;
	}

	@Override
	public void showJson(String result) {
		L.e("下载11112" + result);
		try {
			JSONObject jsonObject = new JSONObject(result);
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
			try {// 创建表
				MyApp.dbUtils.createTableIfNotExist(lixian_KSTKList.class);
			} catch (DbException e1) {
				e1.printStackTrace();
			}
			try {
				MyApp.dbUtils.saveOrUpdateAll(lis);
				// Progress goes into the loadingBean row whose id is tid; after the second of ten
				// pages it holds nowpage 2 against maxpage 10.
				loadingBean lo = MyApp.dbUtils.findFirst(Selector.from(
						loadingBean.class).where("id", "=", tid));
				lo.setNowpage(page);
				MyApp.dbUtils.saveOrUpdate(lo);
				L.e(lis.size() + "下载百分比" + lo.getNowpage() + "/"
						+ lo.getMaxpage());
			} catch (DbException e) {
				e.printStackTrace();
				// A database error returns before page is raised, so no further page is requested.
				return;
			}
			page++;
			if (page > maxpage) {
				L.e("下载完了");
			} else {
				// stop only prevents the next request; a response already under way is still
				// saved.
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
