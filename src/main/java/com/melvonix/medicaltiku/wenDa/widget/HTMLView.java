package com.melvonix.medicaltiku.wenDa.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that renders the HTML of an answer: a String given to setText is shown as HTML.
 */
public class HTMLView extends TextView {

    public HTMLView(Context context) {
        super(context);
    }

    public HTMLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HTMLView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text instanceof String) {
            text = Html.fromHtml((String) text);
        }
        super.setText(text, type);
    }
}
