package com.melvonix.medicaltiku.util;

import android.content.Context;

public class PackageInfoUtils {

    /** 已安装的版本名 */
    public static String getVersion(Context context) {
        return SystemUtil.getVersionName(context);
    }
}
