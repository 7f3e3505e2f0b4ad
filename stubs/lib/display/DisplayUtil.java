package display;

import android.content.Context;

import indicatorutil.UIUtil;

/** Replaces MagicIndicator's UIUtil under another name: dp → px. */
public class DisplayUtil {

    public static int dipToPx(Context context, double dp) {
        return UIUtil.dip2px(context, dp);
    }
}
