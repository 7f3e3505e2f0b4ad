package com.melvonix.medicaltiku.util;

import android.content.Context;
import android.widget.TextView;

/**
 * 解析文字中的网络图片，同 URLImageParser
 */
public class URLImageParser2 extends URLImageParser {

    public URLImageParser2(TextView textView, Context context) {
        super(textView, context);
    }
}
