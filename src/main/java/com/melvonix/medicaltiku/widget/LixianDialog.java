/*
 * Builds in code a one-button notice dialog that says offline download is for annual members only.
 * The constructor does nothing, so createLoadingDialog must run before show or dismiss, because
 * both use the dialog it creates.
 */
package com.melvonix.medicaltiku.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 离线下载提示: tells a user who is not an annual member that offline download is theirs only.
 * Used like util/NavigationDialog: createLoadingDialog, then show.
 */
public class LixianDialog {
    /**
     * Stays null until createLoadingDialog runs.
     */
    private Dialog dialog;

    public LixianDialog(Context context) {
    }

    public void createLoadingDialog(Context context) {
        // The display density turns the dp paddings below into pixels.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding((int) (24 * dp), (int) (20 * dp), (int) (24 * dp), (int) (12 * dp));
        TextView title = new TextView(context);
        title.setText("温馨提示");
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        layout.addView(title);
        TextView msg = new TextView(context);
        msg.setText("离线下载为年费会员专享特权,升级为年费会员后即可下载本章节题目离线练习。");
        msg.setTextSize(15);
        msg.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
        layout.addView(msg);
        TextView ok = new TextView(context);
        ok.setText("知道了");
        ok.setTextSize(16);
        ok.setTextColor(0xff1fb37c);
        ok.setGravity(Gravity.END);
        ok.setPadding(0, (int) (8 * dp), 0, (int) (8 * dp));
        // The dialog's only button just closes it.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(ok);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key can also close the dialog.
        dialog.setCancelable(true);
        dialog.setContentView(layout);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
