package com.melvonix.medicaltiku.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import com.melvonix.medicaltiku.util.ToolAll;

public class StaticReceiver extends BroadcastReceiver{

    private SharedPreferences.Editor editor;
    private TimeCount time;
    private Context context;

    String reg_code = null;
    String forget_code = null;
    private long timeCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        editor = ToolAll.accessSharedPreferences(context);
        reg_code = intent.getStringExtra("Reg_Code");
        forget_code = intent.getStringExtra("Forget_Code");
        editor.putString("Reg_Code", reg_code);
        editor.putString("Forget_Code", forget_code);
        editor.commit();
        // the stored registration code is cleared after 20 minutes
        time = new TimeCount(20 * 60 * 1000, 1000);
        time.start();
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (time != null) {
                timeCount = 0;
                editor.putString("Reg_Code", "");
                editor.commit();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (time != null) {
                timeCount = millisUntilFinished;
            }
        }
    }
}
