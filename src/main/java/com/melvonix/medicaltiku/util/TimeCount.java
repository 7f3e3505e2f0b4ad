package com.melvonix.medicaltiku.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时
 */
public class TimeCount extends CountDownTimer {

    /** 剩余毫秒，页面停止时保存，开始时恢复 */
    public static long timeCount = 0;
    private TextView button;
    private Activity activity;

    public TimeCount(long millisInFuture, long countDownInterval, TextView button, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        timeCount = millisUntilFinished;
        if (activity.isFinishing()) {
            cancel();
            return;
        }
        button.setEnabled(false);
        button.setClickable(false);
        button.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        timeCount = 0;
        button.setText("重新获取验证码");
        button.setEnabled(true);
        button.setClickable(true);
    }
}
