package com.melvonix.medicaltiku.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay result callback. The result goes out as broadcast "weixinpay" (VIPUpActivity,
 * OnlineRrechargeActivity) or, in the quick-pay flow, "kuaisuweixinpay" (VIPUp2Activity), with
 * extra "pay" = true only when WeChat reports success.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    // 用户自己的微信开放平台应用APP_ID
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * True while VIPUp2Activity (quick pay without an account) is open.
     */
    public static boolean isKuaijiePay = false;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        // Not started by WeChat: nothing to report.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            sendBroadcast(new Intent(isKuaijiePay ? "kuaisuweixinpay" : "weixinpay")
                    .putExtra("pay", resp.errCode == BaseResp.ErrCode.ERR_OK));
        }
        finish();
    }
}
