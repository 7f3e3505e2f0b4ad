package com.melvonix.medicaltiku.util;

import android.content.Context;

/**
 * 做题前的检查。游客也可以练习，所以总是继续：onStart 里再按 UserUtil.getUser 是否为空区分游客和登录用户
 */
public class validateUtils {

    public interface Return {
        void onStart();
    }

    public static void isDenglu(Context context, Return r) {
        r.onStart();
    }
}
