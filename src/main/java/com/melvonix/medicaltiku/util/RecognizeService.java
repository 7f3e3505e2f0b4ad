package com.melvonix.medicaltiku.util;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;

import java.io.File;

/**
 * 拍照识别：百度OCR通用文字识别，结果为 {"words_result":[{"words":..}]} 的JSON
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);

        void onError(String message);
    }

    public static void recGeneralBasic(String filePath, final ServiceListener listener) {
        OCR.getInstance().recognizeGeneralBasic(new File(filePath), new OnResultListener<String>() {
            @Override
            public void onResult(String result) {
                listener.onResult(result);
            }

            @Override
            public void onError(OCRError error) {
                listener.onError(error.getMessage());
            }
        });
    }
}
