package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/** Replaces MagicIndicator's UIUtil: dp → px. */
public class UIUtil {

    public static int dip2px(Context context, double dp) {
        return (int) Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
