package indicatorutil;

import android.content.Context;

/** Replaces MagicIndicator's UIUtil: dp → px. The other dp helper names hand on to this one. */
public class UIUtil {

    public static int dip2px(Context context, double dp) {
        return (int) Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
