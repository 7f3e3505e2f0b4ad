/*
 * Returns the fixed photo-recognition file pic.jpg in the app's private files directory, the same
 * path on every call.
 */
package com.melvonix.medicaltiku.util;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /** 拍照识别的图片文件 */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
