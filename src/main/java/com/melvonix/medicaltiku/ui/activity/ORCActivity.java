/*
 * Screen that shows the user's remaining picture-recognition count and a list of packages that can
 * be bought. initResource starts two independent requests: one reads Num for the counter, and the
 * other reads pList, fills viplist and pLists, and only then installs the adapter and the row
 * click handler. A row tap opens an action sheet with three payment choices, and each sends the
 * package ID to the server. The first reports the result in a dialog or toast, the second builds a
 * PayReq and sends it through the static api set up in Weixin, and the third opens the returned
 * payUrl in WebViewActivity.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.OrcAdapter;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.bean.beanlist.pList;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.MyListview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ORCActivity extends BaseActivity {

	/**
	 * The layout must contain every id that ORCActivity$$ViewBinder looks up, or binding fails.
	 */
	@Override
	protected int getContentViewLayoutResources() {
		return R.layout.activity_orc;
	}

	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;
	@Bind(R.id.tv_vip_kemu)
	TextView tv_vip_kemu;
	private OrcAdapter adapter;
	/**
	 * One map per package, with keys id, descript and money, in the same order as pLists. Code
	 * here only appends to it and never clears it.
	 */
	private ArrayList<Map<String, String>> viplist = new ArrayList<Map<String, String>>();
	@Bind(R.id.lv_svip)
	MyListview lv_svip;
	private Dialog dialog;
	private UserList userList;
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	/**
	 * Static, so it is shared by every instance of this activity and replaced each time Weixin
	 * runs.
	 */
	private static IWXAPI api;
	/**
	 * Read by the click handlers to get the package ID, so pLists.get(i) must match adapter row i.
	 */
	private List<pList> pLists;
	@Bind(R.id.tv_vip_user_name)
	TextView tvVipUserName;

	@Override
	protected void initResource(Bundle savedInstanceState) {
		toolbarTitle.setText("智能图片识别");
		// userList is kept for the payment URLs; the count request below reads the user again
		// through UserUtil.getUser.
		userList=UserUtil.getUser(ORCActivity.this);
		tvVipUserName.setText(userList.getUserName());
		// Only the count request's callbacks dismiss this dialog, on both success and failure; the
		// price request does not touch it.
		dialog = DialogUtils.createLoadingDialog(ORCActivity.this, "正在加载中...");
		new HttpUtils().responseData(
				AllHttp.GetPhotoSearchPower + "&UserID="
						+ UserUtil.getUser(this).getUserID() + "&UserToken="
						+ UserUtil.getUser(this).getUserToken(), new HttpUtils.HttpReturn() {

					@Override
					public void onStart() {

					}

					@Override
					public void onSuccese(String jsonString) {
						dialog.dismiss();
						try {
							JSONObject ob = new JSONObject(jsonString);
							// If Num is missing, getString throws; the exception is only printed
							// and the counter keeps its layout text.
							tv_vip_kemu.setText("剩余识别次数:"+ToolAll.parseBaseAllJson(ob.getString
									("Num"))+"次");

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFaild(String error) {
						dialog.dismiss();
					}
				});
		new HttpUtils().responseData(AllHttp.GetPhotoSearchPrice,
				new HttpUtils.HttpReturn() {

					@Override
					public void onStart() {

					}

					@Override
					public void onSuccese(String jsonString) {
						try {
							JSONObject ob = new JSONObject(jsonString);
							// Any S other than "1" leaves the list without an adapter or a click
							// listener.
							if ("1".equals(ToolAll.parseBaseAllJson(ob.getString
									("S")))) {
								List<pList> pList = ToolAll.parseJsonArrayGson(ob.getString
										("pList"), pList.class);
								pLists=(List<pList>) ToolAll.parseBaseAllJson(pList);
								// For example, a package whose getNum is "50" and getCurrentPrice
								// is "9.9" becomes the map {id, descript=50, money=9.9}.
								for (int i = 0; i < pLists.size(); i++) {
									Map<String,String> map = new HashMap<String, String>();
									map.put("id",pLists.get(i).getID());
									map.put("descript",pLists.get(i).getNum());
									map.put("money",pLists.get(i).getCurrentPrice());
									viplist.add(map);
								}
								adapter=new OrcAdapter(viplist,ORCActivity.this);
								// The empty header shifts item positions by one
								lv_svip.addHeaderView(new ViewStub(ORCActivity.this));
								lv_svip.setAdapter(adapter);
								lv_svip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
										new AlertView(null, null, "取消", null,
												new String[] { "余额支付", "微信支付",
														"支付宝支付" },
												ORCActivity.this, AlertView.Style.ActionSheet,
												new OnItemClickListener() {

													@Override
													public void onItemClick(
															Object style,
															int which) {
														// which is the index of the chosen label in the
														// three-item array: 0, 1 or 2.
														switch (which) {
														case 0:
															// Sends UserID, UserToken and PID. If S is "1", a
															// confirmation alert is shown; otherwise the
															// server's msg appears as a toast, and unparsable
															// JSON gives a fixed failure toast.
															new HttpUtils().responseData(AllHttp
																			.UserBalancePhotoSearch
																			+ "&UserID="
																			+ userList.getUserID()
																			+ "&UserToken="
																			+ userList.getUserToken()
																			+"&PID="
																			+pLists.get(position-1).getID()
																	, new HttpUtils.HttpReturn() {
																		@Override
																		public void onStart() {
																		}

																		@Override
																		public void onSuccese(
																				String jsonString ) {
																			try {
																				JSONObject ob = new JSONObject(
																						jsonString);
																				if ("1".equals(ToolAll.parseBaseAllJson(ob
																						.getString("S")))) {

																					new AlertView(
																							null,
																							"\n会员开通成功",
																							null,
																							null,
																							new String[]{"确定"},
																							ORCActivity.this,
																							AlertView.Style.Alert,
																							null).show();

																				} else {
																					Toast.makeText(
																							ORCActivity.this,
																							ToolAll.parseBaseAllJson(ob
																									.getString("msg")),
																							Toast.LENGTH_SHORT)
																							.show();

																				}

																			} catch (JSONException e) {
																				Toast.makeText(
																						getApplicationContext(),
																						"开通失败",
																						Toast.LENGTH_SHORT)
																						.show();

																				e.printStackTrace();
																			}
																		}

																		// Empty, so a network failure on a balance purchase
																		// shows nothing to the user.
																		@Override
																		public void onFaild(
																				String error) {
																		}
																	});
															break;
														case 1:
															// The logged text leaves out UserToken; the request
															// below inserts it between UserID and PID.
															L.e("微信买图片识别"+AllHttp
															.UserByPhotoSearch
													+ "&UserID="
													+ userList.getUserID()
													+"&PID="
													+pLists.get(position-1).getID()+"&PaymentID=47");
															// Same endpoint as the third choice; only the
															// PaymentID value differs.
															new HttpUtils()
																	.responseData(AllHttp
																					.UserByPhotoSearch
																					+ "&UserID="
																					+ userList.getUserID()
																					+ "&UserToken="
																					+ userList.getUserToken()
																					+"&PID="
																					+pLists.get(position-1).getID()+"&PaymentID=47",
																			new HttpUtils.HttpReturn() {

												@Override
												public void onStart() {

												}

												@Override
												public void onSuccese(
														String jsonString) {
											L.e("微信买图片识别"+jsonString);
													// Runs before the response is parsed, so api is
													// recreated and re-registered on every successful
													// response, even one whose S is not "1".
													Weixin();
													try {
														JSONObject ob = new JSONObject(
																jsonString);
														if (ToolAll.parseBaseAllJson(ob
																				.getString("S"))
																		.equals("1")) {
															// Each PayReq field is copied from one response key:
															// appid, mch_id, prepay_id, nonce_str, timestamp and
															// sign. packageValue is the fixed "Sign=WXPay"
															// string that the SDK's app payment request uses.
															PayReq req = new PayReq();
															req.appId =ToolAll
																.parseBaseAllJson(ob.getString("appid"));
															req.partnerId=ToolAll
																	.parseBaseAllJson(ob.getString("mch_id"));
															req.prepayId=ToolAll
																	.parseBaseAllJson(ob.getString("prepay_id"));
															req.nonceStr=ToolAll
																	.parseBaseAllJson(ob.getString("nonce_str"));
															req.timeStamp=ToolAll
																	.parseBaseAllJson(ob.getString("timestamp"));
															req.packageValue = "Sign=WXPay";
															req.sign=ToolAll
																	.parseBaseAllJson(ob.getString("sign"));
															// This class never reads the payment result; sendReq
															// only hands the request over.
															api.sendReq(req);
														}
													} catch (JSONException e) {
														e.printStackTrace();
													}

												}

												@Override
												public void onFaild(String error) {

												}
											});

															break;
														case 2:
															L.e("支付宝买图片识别"+AllHttp
																	.UserByPhotoSearch
															+ "&UserID="
															+ userList.getUserID()
															+ "&PID="
															+ pLists.get(position-1).getID()+"&PaymentID=28");
															// Same URL as the second choice but with
															// PaymentID=28. Success here opens a web page
															// instead of calling an SDK.
															new HttpUtils()
																	.responseData(AllHttp
																					.UserByPhotoSearch
																					+ "&UserID="
																					+ userList.getUserID()
																					+ "&UserToken="
																					+ userList.getUserToken()
																				+"&PID="
																			+ pLists.get(position-1).getID()+"&PaymentID=28",
																			new HttpUtils.HttpReturn() {
												
												@Override
												public void onStart() {
													
												}
												
												@Override
												public void onSuccese(
														String jsonString) {
													L.e("支付宝买图片识别"+jsonString);
													try {
														JSONObject ob = new JSONObject(
																jsonString);
														if (ToolAll.parseBaseAllJson(ob
																				.getString("S"))
																		.equals("1")) {	
															// WebViewActivity receives the page under the "url"
															// extra.
															startActivity(new Intent(ORCActivity.this,WebViewActivity.class).putExtra("url",ToolAll.parseBaseAllJson(ob.getString("payUrl"))));
														}
													} catch (JSONException e) {

														e.printStackTrace();
													} 

													
												}
												
												@Override
												public void onFaild(String error) {
													
												}
											});

															break;
														}
													}

												}).show();

									}
								});
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Empty, so a failed price request leaves the list with no rows and no click
					// handler.
					@Override
					public void onFaild(String error) {

					}
				});
	}

	@OnClick({ R.id.btv_back })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btv_back:

			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Creates the API with signature checking on, then registers APP_ID with it. api must be set
	 * before sendReq is called, which is why the second choice calls this first.
	 */
	private void Weixin() {

		api = WXAPIFactory.createWXAPI(ORCActivity.this, APP_ID, true);
		api.registerApp(APP_ID);
	}
}
