package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Replaces Baidu OCR's CameraActivity (a camera device): a stand-in that takes the picture the host
 * gives it (the file named by the system property camera.picture), writes it to the extra
 * "outputFilePath" and returns RESULT_OK; with no picture it returns RESULT_CANCELED.
 */
public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String picture = System.getProperty("camera.picture");
        String output = getIntent().getStringExtra("outputFilePath");
        int result = RESULT_CANCELED;
        if (picture != null && output != null && new File(picture).isFile()) {
            try {
                Files.copy(new File(picture).toPath(), new File(output).toPath(), StandardCopyOption.REPLACE_EXISTING);
                result = RESULT_OK;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setResult(result);
        finish();
    }
}
