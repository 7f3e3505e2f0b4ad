package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/** Replaces Baidu OCR's OnResultListener: the outcome of an OCR call, on the main thread. */
public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}
