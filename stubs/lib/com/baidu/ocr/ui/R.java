package com.baidu.ocr.ui;

/** Replaces the R class of Baidu OCR's ui module: in a merged build its ids are the app's own. */
public final class R {

    public static final class id {
        public static final int text = com.melvonix.medicaltiku.R.id.text;
        public static final int image = com.melvonix.medicaltiku.R.id.image;
    }
}
