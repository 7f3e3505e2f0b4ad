/*
 * Recharge screen for topping up an account. initResource fills the header from intent extras,
 * then wires the amount controls and registers a payment-result receiver. The chosen amount lives
 * as text in tvAllMoney, set either by a preset radio button or by typing into rtMoney. Tapping
 * ll_chongzhi parses that text back into a number and sends a pay request through AllPresenter.
 * The presenter reports back through the AllView callbacks, and showJson opens WebViewActivity on
 * the returned AppPayURL. A "weixinpay" broadcast whose "pay" extra is true closes the screen.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;
import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.AllView;
import com.melvonix.medicaltiku.widget.CircleImageView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线充值Activity
 */
public class OnlineRrechargeActivity extends BaseActivity implements AllView {
	@Bind(R.id.circleImageView)
	CircleImageView circleImageView;
	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;
	@Bind(R.id.tv_vip_user_name)
	TextView tvVipUserName;
	@Bind(R.id.tv_vip_expire)
	TextView tvVipExpire;
	@Bind(R.id.rb_three)
	RadioButton rbThree;
	@Bind(R.id.rb_five)
	RadioButton rbFive;
	@Bind(R.id.rb_one_hundred)
	RadioButton rbOneHundred;
	@Bind(R.id.rb_two_hundred)
	RadioButton rbTwoHundred;
	@Bind(R.id.rg_radioGroup)
	RadioGroup rgRadioGroup;
	@Bind(R.id.rt_money)
	EditText rtMoney;
	@Bind(R.id.tv_all_money)
	TextView tvAllMoney;
	@Bind(R.id.rb_gone)
	RadioButton rbGone;
	@Bind(R.id.checkbox02)
	CheckBox checkbox02;
	@Bind(R.id.checkbox01)
	CheckBox checkbox01;
	/**
	 * Set to 1 by vip_weixin and 2 by vip_zhifubao; it picks the PaymentID sent in the request.
	 */
	private int zhifu = 1;//充值方式
	private AllPresenter allPresenter;
	private Dialog dialog;
	/**
	 * Registered in guangBo and released in onDestroy; it is nulled there so the release happens
	 * at most once.
	 */
	private InternetDynamicBroadCastReceiver mReceiver;
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private static IWXAPI api;

	@Override
	protected int getContentViewLayoutResources() {
		return R.layout.activity_online_recharge;
	}

	@Override
	protected void initResource(Bundle savedInstanceState) {
		toolbarTitle.setText(getIntent().getStringExtra("title"));//标题
		tvVipUserName.setText(getIntent().getStringExtra("UserName"));//用户名
		try {
			tvVipExpire.setText(getIntent().getStringExtra("tvMoney"));//vip有限期
		} catch (Exception e) {
			tvVipExpire.setVisibility(View.GONE);
		}

		MyApp.getImageLoader(this);
		// Only onLoadingComplete is overridden, so when the UserFace image fails to load, the
		// avatar keeps its layout default.
		ImageLoader.getInstance().loadImage(getIntent().getStringExtra("UserFace"), new SimpleImageLoadingListener() {//用户头像
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
						circleImageView.setImageBitmap(loadedImage);
					}
				}
		);
		initView();
		guangBo();

	}

	private void initView() {
		rgRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				Log.d("rgRadioGroup---", "+" + rgRadioGroup);
				ToolAll.radio_checked(rtMoney, OnlineRrechargeActivity.this);//清除输入框的焦点
				// Clearing rtMoney fires onTextChanged, which sets tvAllMoney to "元". That runs
				// before the switch, so the preset cases overwrite it with the button's text. The
				// default case, reached for rbGone or an unchecked group, leaves "元" in place.
				rtMoney.setText("");
				switch (checkedId) {
					case R.id.rb_three:
						rbThree.setChecked(true);
						tvAllMoney.setText(rbThree.getText().toString());
						break;
					case R.id.rb_five:
						rbFive.setChecked(true);
						tvAllMoney.setText(rbFive.getText().toString());
						break;
					case R.id.rb_one_hundred:
						rbOneHundred.setChecked(true);
						tvAllMoney.setText(rbOneHundred.getText().toString());
						break;
					case R.id.rb_two_hundred:
						rbTwoHundred.setChecked(true);
						tvAllMoney.setText(rbTwoHundred.getText().toString());
						break;
					default:
						rtMoney.setFocusable(true);//获取焦点
						rtMoney.setFocusableInTouchMode(true);
						rtMoney.requestFocus();
						rtMoney.findFocus();
						break;
				}
			}
		});
		rtMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					ToolAll.showSoftInput(rtMoney, OnlineRrechargeActivity.this);
				}

			}
		});
		// On finger lift every child of the group is unchecked, and each child is cast to
		// RadioButton. Returning false lets the EditText still take focus and its click.
		rtMoney.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						for (int i = 0; i < rgRadioGroup.getChildCount(); i++) {
							RadioButton rb = (RadioButton) rgRadioGroup.getChildAt(i);
							rb.setChecked(false);
						}
						break;
					default:
						break;
				}
				return false;
			}
		});
		rtMoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The amount label is always the typed text plus the one-character suffix "元",
				// e.g. "50" shows "50元". The length-minus-one substring in onClick relies on that
				// suffix.
				tvAllMoney.setText(s + "元");
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@OnClick({R.id.btv_back, R.id.rt_money, R.id.vip_weixin, R.id.ll_chongzhi, R.id.vip_zhifubao})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btv_back:
				finish();
				break;
			case R.id.rt_money:
				// Tapping the input checks the hidden rbGone and resets the label to "0元", so an
				// untouched input fails the minimum check.
				ToolAll.edit_onclick(rtMoney, this);
				rbGone.setChecked(true);
				tvAllMoney.setText("0元");
				break;
			case R.id.vip_weixin://微信
				checkbox01.setChecked(true);
				checkbox02.setChecked(false);
				zhifu = 1;
				break;
			case R.id.vip_zhifubao://支付宝
				checkbox01.setChecked(false);
				checkbox02.setChecked(true);
				zhifu = 2;
				break;
			case R.id.ll_chongzhi://启动充值
				try {
					// Strips the last character and parses the rest. For example, "50元" gives 50,
					// which is sent; "0元" gives 0, and "5元" gives 5, both of which trigger the
					// minimum-amount toast. "元" alone leaves "", so parseInt throws and the catch
					// asks the user to choose again. The preset buttons must therefore also end in
					// a one-character suffix.
					String ss=tvAllMoney.getText().toString();
					int s=Integer.parseInt(ss.substring(0,tvAllMoney.length()-1));
					if (s<=9){
						Toast.makeText(this, "充值金额不能少于10元", Toast.LENGTH_SHORT).show();
					}else{
							// The dialog is created here before the request, because
							// showProgressDialog and hideProgressDialog do nothing while it is
							// still null.
							dialog = DialogUtils.createLoadingDialog(OnlineRrechargeActivity.this, "加载中...");
							allPresenter = new AllPresenter(this);
							Map<String, String> params = new HashMap<>();
							Intent it = getIntent();
							String UserId = it.getStringExtra("UserID");
							String UserToken = it.getStringExtra("UserToken");
							params.put("UserID", UserId);
							params.put("UserToken", UserToken);
							params.put("Money", ss.substring(0,tvAllMoney.length()-1));
							if (zhifu == 1) {
								params.put("PaymentID", "37");
							} else {
								params.put("PaymentID", "28");
							}
							allPresenter.getAllJson(AllHttp.UserPayonline, params);
					}

				}catch (Exception e){
					Toast.makeText(this, "请重新选择充值金额!", Toast.LENGTH_SHORT).show();
				}

				break;
		}
	}

	/**
	 * Both branches open WebViewActivity with the decoded AppPayURL; zhifu only adds a log line. A
	 * reply without that key is printed and ignored.
	 */
	@Override
	public void showJson(String s) {
		Log.i("sbsbsbsbsbsbsb", s);
		try {
			JSONObject json = new JSONObject(s);

			if (zhifu == 1) {
				startActivity(new Intent(this, WebViewActivity.class).putExtra("url",ToolAll.parseBaseAllJson(json.getString("AppPayURL"))));
			} else {
				startActivity(new Intent(this, WebViewActivity.class).putExtra("url",ToolAll.parseBaseAllJson(json.getString("AppPayURL"))));
				L.e("支付网址"+ToolAll.parseBaseAllJson(json.getString("AppPayURL")));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showProgressDialog() {
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	public void hideProgressDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void showError(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	private void Weixin() {
		api = WXAPIFactory.createWXAPI(this, APP_ID, true);
		// 将该app注册到微信
		api.registerApp(APP_ID);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Registered once from initResource; onDestroy unregisters it inside a try that swallows any
	 * exception.
	 */
	private void guangBo() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("weixinpay");
		mReceiver = new InternetDynamicBroadCastReceiver();
		registerReceiver(mReceiver, filter);
	}
	@Override
	protected void onDestroy() {
		try {
			if (mReceiver!=null){
				unregisterReceiver(mReceiver);
				mReceiver=null;
			}

		} catch (Exception e) {
		}
		super.onDestroy();
	}
	public class InternetDynamicBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A "pay" extra that is false or absent leaves the screen open.
			if (intent.getAction().equals("weixinpay")) {
				L.e("微信支付结果"+intent.getBooleanExtra("pay", false));
				if (intent.getBooleanExtra("pay", false)) {
					finish();
				}

			}
		}

	}
}
