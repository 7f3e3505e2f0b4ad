/*
 * Sends a login request through the presenter, which answers through the AllView callbacks
 * showJson and showError. The attempt counter isLogin is shared by start and those callbacks:
 * start sends and counts only while it is below 100, and a success code sets it to 101 so later
 * errors no longer resend. Status "-1" opens an activity with the account details instead.
 */
package com.melvonix.medicaltiku.download;

import android.content.Context;
import android.content.Intent;

import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.User;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.ui.activity.UnitExceptionActivity;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.PersonalUser;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.AllView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Logs in automatically, re-sending the request after every unreadable response or request error
 * until an answer from the server or the attempt cap.
 */
public class LoginRun implements AllView {
	/**
	 * Requests sent so far; 101 marks a finished login and blocks further resends.
	 */
	private int isLogin = 0;
	public boolean stop = false;
	public String user;
	public String passer;
	private Context context;
	private AllPresenter presenter = new AllPresenter(this);

	public LoginRun(String user, String passer, Context context) {
		this.user = user;
		this.passer = passer;
		this.context = context;
	}

	public void start() {
		if (isLogin<100) {
			if (MyApp.DEVICE_ID != null) {
				// The device ID parameter is added only when MyApp has one, and each value is
				// URL-encoded first.
				presenter.getAllJson(AllHttp.UserLogin + "&username=" + encode(user)
						+ "&pwd=" + encode(passer) + "&AndroidDeviceID="+encode(MyApp.DEVICE_ID));
			} else
				presenter.getAllJson(AllHttp.UserLogin + "&username=" + encode(user)
						+ "&pwd=" + encode(passer));
			// Counted after the send, so the check for below 100 allows at most 100 requests
			// (counts 0 to 99).
			isLogin++;
		}
	}

	private static String encode(String value) {
		if (value == null) {
			return null;
		}
		try {
			// Every Java platform must support UTF-8, so the raw-value fallback is not expected to
			// run.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	public void stop() {
		stop = true;
	}

	@Override
	public void showJson(String result) {
		L.e("LoginRun自动登录");
		try {
			JSONObject jsonObject = new JSONObject(result);
			// On status 1 the raw response is stored as the user record and isLogin jumps past the
			// cap.
			if ("1".equals(ToolAll.parseBaseAllJson(jsonObject.getString("S")))) {
				User payUser = ToolAll.parseJsonAllGson(result, User.class);
				PersonalUser.writeUser(result, context);
				isLogin = 101;
			} else if("-1".equals(ToolAll.parseBaseAllJson(jsonObject.getString("S")))){
				// Status -1 passes userid, token and Mobile to UnitExceptionActivity with
				// isSuoDing set, and no resend follows.
				context.startActivity(new Intent(context,UnitExceptionActivity.class)
						.putExtra("userid", ToolAll.parseBaseAllJson(jsonObject.getString("userid")))
						.putExtra("token", ToolAll.parseBaseAllJson(jsonObject.getString("token")))
						.putExtra("Mobile", ToolAll.parseBaseAllJson(jsonObject.getString("Mobile")))
						.putExtra("isSuoDing", true));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Only unparsable text triggers another attempt until the cap; a success or failure
			// code from the server ends the attempts.
			start();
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
		// Request errors resend only while under the cap, so after a success (101) they are
		// ignored.
		if (isLogin<100) {
			start();
		}
	}
}
