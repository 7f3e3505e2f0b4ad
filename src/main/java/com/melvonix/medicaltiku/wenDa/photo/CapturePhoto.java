package com.melvonix.medicaltiku.wenDa.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照或从相册选图，结果在调用页面的 onActivityResult 中读取
 */
public class CapturePhoto {

    /** 相册 */
    public static final int ACTION_PICK_PHOTO = 2;

    private Activity activity;
    private int actionCode;
    private String file;

    public CapturePhoto(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param actionCode  1 拍照（图片写入 getFile()），2 相册（结果Intent的 getData()）
     * @param requestCode startActivityForResult 的请求码
     */
    public void dispatchTakePictureIntent(int actionCode, int requestCode) {
        this.actionCode = actionCode;
        Intent intent;
        if (actionCode == ACTION_PICK_PHOTO) {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        } else {
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            File f = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            file = f.getAbsolutePath();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", f));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public int getActionCode() {
        return actionCode;
    }

    /** 拍照得到的图片路径 */
    public String getFile() {
        return file;
    }
}
