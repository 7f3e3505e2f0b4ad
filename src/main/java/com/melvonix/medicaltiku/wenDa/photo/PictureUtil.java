/*
 * Shrinks a photo before upload: it first reads only the image size, then picks a power-of-two
 * sample so the long side ends at most 1280 pixels. It decodes at that sample and writes the
 * result as JPEG at the given quality. When decoding or writing fails, it returns the source path
 * instead.
 */
package com.melvonix.medicaltiku.wenDa.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片
 */
public class PictureUtil {

    /** 长边最大像素 */
    private static final int MAX_SIDE = 1280;

    /**
     * 缩小并按质量压缩成JPEG
     *
     * @return 压缩后的文件路径；压缩失败时返回原图路径
     */
    public static String compressImage(String srcPath, String destPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // For example, a 4000x3000 photo tests 4000, then 2000, then 1000, so it decodes at sample
        // 4 with a 1000-pixel long side.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        try {
            FileOutputStream out = new FileOutputStream(new File(destPath));
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
            return destPath;
        } catch (IOException e) {
            e.printStackTrace();
            return srcPath;
        } finally {
            bitmap.recycle();
        }
    }
}
