package util;

import android.content.Context;

import indicatorutil.UIUtil;

/** Replaces MagicIndicator's UIUtil under another name: dp → px. */
public class UiUtil {

    public static int dp2px(Context context, double dp) {
        return UIUtil.dip2px(context, dp);
    }
}
