/*
 * Holds process-wide state: static settings and handles set up in onCreate, a list of open
 * activities that exit can finish together, and a list of chapter download tasks. onCreate fills
 * instance, DEVICE_ID, dbUtils and isNight before other code reads them, and also sets up the
 * image loader. The loader can also be set up on demand through getImageLoader.
 */
package com.melvonix.medicaltiku.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;

import com.lidroid.xutils.DbUtils;
import com.melvonix.medicaltiku.download.zhangjie_download;
import com.melvonix.medicaltiku.util.Storageutil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局状态：做题设置、数据库、图片加载、已打开的页面和章节下载任务
 */
public class MyApp extends Application {

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static MyApp instance;

    /** 做题字号（14~22） */
    public static int textsize = 18;
    /** 夜间模式（做题页保存的选择，启动时读回） */
    public static boolean isNight = false;
    /** 插在题目网页<head>前面的样式和脚本，控制 div#font 的日间/夜间显示 */
    public static String webjs = "<style type=\"text/css\">#font{font-size:16px;line-height:1.6;color:#333333;word-wrap:break-word;}</style>\n"
            + "<script type=\"text/javascript\">\n"
            + "function load_night(){document.body.style.backgroundColor='transparent';document.getElementById('font').style.color='#999999';}\n"
            + "function load_day(){document.body.style.backgroundColor='transparent';document.getElementById('font').style.color='#333333';}\n"
            + "</script>\n";
    public static DbUtils dbUtils;
    /**
     * Read from the system's ANDROID_ID setting in onCreate.
     */
    public static String DEVICE_ID;
    /** 1 = 微信登录，0 = 微信绑定 */
    public static int WXgo;
    public static boolean isLogin = false;

    private List<Activity> activities = new ArrayList<Activity>();
    private List<zhangjie_download> downloads = new ArrayList<zhangjie_download>();

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DEVICE_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        dbUtils = DbUtils.create(this);
        // Reloads the saved night-mode choice so it applies from the start.
        isNight = new Storageutil(this).readNight();
        getImageLoader(this);
    }

    public static ImageLoader getImageLoader(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Initialises the shared loader only once, with default settings, using the application
        // context so that no activity is held.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return imageLoader;
    }

    /** 大图 */
    public static DisplayImageOptions newsOptions() {
        // Each call builds new options: memory and disk cache, EXIF rotation, and power-of-two
        // down-sampling.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
    }

    /** 问答的缩略图和头像 */
    public static DisplayImageOptions newsOptions2() {
        // Unlike newsOptions, this clears the view before loading and decodes to the exact target
        // size in RGB_565, which uses less memory per pixel and drops transparency.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** 关闭所有已打开的页面 */
    public void exit() {
        // Skips activities that are already finishing, then empties the list so finished
        // activities are not kept.
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public void exit0() {
        exit();
    }

    /** 登记正在运行的章节下载 */
    public void addxiazai(zhangjie_download task) {
        // Walks backward so that removing an entry does not skip the next one. Any earlier task
        // for the same tid is stopped and dropped, so each tid has at most one task after the add.
        for (int i = downloads.size() - 1; i >= 0; i--) {
            if (downloads.get(i).tid.equals(task.tid)) {
                downloads.remove(i).stop();
            }
        }
        downloads.add(task);
    }

    public List<zhangjie_download> getDownloads() {
        return downloads;
    }

    public void stopDownload(String tid) {
        for (zhangjie_download task : downloads) {
            if (task.tid.equals(tid)) {
                // Stops matching tasks but leaves them in the list; only addxiazai removes
                // entries.
                task.stop();
            }
        }
    }
}
