package com.melvonix.medicaltiku.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Title of a search hit with the search words coloured.
 */
public class SearchKeyword extends TextView {

    public SearchKeyword(Context context) {
        super(context);
    }

    public SearchKeyword(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchKeyword(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows text (HTML tags are dropped) in target with every occurrence of each word of words
     * (split at spaces and commas) in red.
     */
    public void setSpecifiedTextsColor(String text, String words, SearchKeyword target, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(text == null ? "" : text));
        String plain = builder.toString().toLowerCase();
        if (words != null) {
            for (String word : words.trim().toLowerCase().split("[\\s,，|]+")) {
                if (word.length() == 0) continue;
                for (int i = plain.indexOf(word); i >= 0; i = plain.indexOf(word, i + word.length())) {
                    builder.setSpan(new ForegroundColorSpan(Color.RED), i, i + word.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        target.setText(builder);
    }
}
