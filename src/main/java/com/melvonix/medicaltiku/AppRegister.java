/*
 * Broadcast receiver that, for any intent it receives, builds a WeChat API object via WXAPIFactory
 * and registers APP_ID with it.
 */
package com.melvonix.medicaltiku;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    // 用户自己的微信开放平台应用APP_ID
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
        WXAPIFactory.createWXAPI(context, null).registerApp(APP_ID);
    }

}
