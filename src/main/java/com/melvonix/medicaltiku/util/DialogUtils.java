/*
 * Builds a loading dialog entirely in code: a rounded, translucent dark box holding a spinner
 * above a white message, placed in an untitled dialog whose window is transparent. The dialog is
 * returned unshown, so the caller shows and dismisses it.
 */
package com.melvonix.medicaltiku.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的弹窗
 */
public class DialogUtils {

    /**
     * 创建加载弹窗（未显示）
     *
     * @param context 上下文
     * @param msg     提示文字
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // Uses 20dp of padding around the box, halved above the text.
        int pad = ToolAll.dp2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // Black at alpha 0xCC, i.e. 204/255, about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(ToolAll.dp2px(context, 8));
        layout.setBackgroundDrawable(bg);

        layout.addView(new ProgressBar(context));
        TextView tipTextView = new TextView(context);
        tipTextView.setText(msg);// 设置加载信息
        tipTextView.setTextColor(Color.WHITE);
        tipTextView.setPadding(0, pad / 2, 0, 0);
        layout.addView(tipTextView);

        Dialog loadingDialog = new Dialog(context);
        // Window features must be requested before setContentView, so this call comes first.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        // Back cancels the dialog, but a tap outside it does not.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout);
        // The default window background is cleared so that only the rounded box shows.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return loadingDialog;
    }
}
