package com.melvonix.medicaltiku.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import screen.DisplayUtils;

/**
 * 界面、网络、日期和版本的小工具
 */
public class SystemUtil {

    /** 换背景但保留内边距 */
    public static void setPading(View v, int drawableRes) {
        int l = v.getPaddingLeft(), t = v.getPaddingTop(), r = v.getPaddingRight(), b = v.getPaddingBottom();
        v.setBackgroundResource(drawableRes);
        v.setPadding(l, t, r, b);
    }

    /** 把转义的HTML字符还原（标签保留，交给WebView或Html.fromHtml显示） */
    public static String htmlToString(String html) {
        if (html == null) {
            return "";
        }
        return html.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&apos;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    public static int dipTopx(Context context, int dp) {
        return DisplayUtils.dp2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowWidth(Context context) {
        return DisplayUtils.getWindowWidth(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 两个日期相差的天数 */
    public static int getGapCount(Date startDate, Date endDate) {
        return (int) ((dayStart(endDate) - dayStart(startDate)) / (24 * 60 * 60 * 1000));
    }

    private static long dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** 今天 yyyy-MM-dd */
    public static String getCurrentDateOnly() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 时长显示为 [时:]分:秒
     *
     * @param mode 13：time是毫秒（播放器进度）；4：time是秒（视频时长）
     */
    public static String formatDateTime(long time, int mode) {
        long s = mode == 13 ? time / 1000 : time;
        if (s >= 3600) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }
}
