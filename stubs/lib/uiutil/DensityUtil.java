package uiutil;

import android.content.Context;

import indicatorutil.UIUtil;

/** Replaces MagicIndicator's UIUtil under another name: dp → px. */
public class DensityUtil {

    public static int dip2px(Context context, double dp) {
        return UIUtil.dip2px(context, dp);
    }
}
