package com.baidu.ocr.sdk.exception;

/** Replaces Baidu OCR's OCRError. */
public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
