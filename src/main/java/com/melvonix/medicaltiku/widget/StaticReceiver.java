/*
 * Receives broadcasts that either carry a registration code and a forget code, or ask for the
 * stored registration code to be wiped. Incoming codes are written through the shared preferences
 * editor from ToolAll. Two separate timers then erase Reg_Code after 20 minutes: an in-process
 * CountDownTimer, and an AlarmManager broadcast back to this same receiver with the clear flag
 * set. Forget_Code is stored, but neither path clears it.
 */
package com.melvonix.medicaltiku.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.SystemClock;

import com.melvonix.medicaltiku.util.ToolAll;

public class StaticReceiver extends BroadcastReceiver{

    private SharedPreferences.Editor editor;
    private TimeCount time;
    private Context context;

    String reg_code = null;
    String forget_code = null;
    private long timeCount = 0;
    private static final String EXTRA_CLEAR_REG_CODE = "Clear_Reg_Code";

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        editor = ToolAll.accessSharedPreferences(context);
        // A clear request only empties Reg_Code and returns, so it never restarts either timer.
        if (intent.getBooleanExtra(EXTRA_CLEAR_REG_CODE, false)) {
            editor.putString("Reg_Code", "");
            editor.commit();
            return;
        }
        reg_code = intent.getStringExtra("Reg_Code");
        forget_code = intent.getStringExtra("Forget_Code");
        // A missing extra yields null from getStringExtra, and that null is what gets stored.
        editor.putString("Reg_Code", reg_code);
        editor.putString("Forget_Code", forget_code);
        editor.commit();
        // the stored registration code is cleared after 20 minutes
        time = new TimeCount(20 * 60 * 1000, 1000);
        time.start();
        Intent clearIntent = new Intent(context, StaticReceiver.class);
        clearIntent.putExtra(EXTRA_CLEAR_REG_CODE, true);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call produce a matching
        // PendingIntent, so setting the alarm again replaces the earlier pending clear instead of
        // adding a second one.
        PendingIntent clearPending = PendingIntent.getBroadcast(context, 0, clearIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // ELAPSED_REALTIME counts time since boot, including sleep, but does not wake the
            // device, so the clear runs once the device is next awake.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + 20 * 60 * 1000, clearPending);
        }
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, Reg_Code is emptied through the editor saved by onReceive,
            // and timeCount is reset to show no time left.
            if (time != null) {
                timeCount = 0;
                editor.putString("Reg_Code", "");
                editor.commit();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (time != null) {
                // Remaining milliseconds, e.g. 1,199,000 after the first one-second tick of the
                // 1,200,000 ms countdown.
                timeCount = millisUntilFinished;
            }
        }
    }
}
