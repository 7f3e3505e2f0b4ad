/*
 * Fills a WrapLayout with TextView labels built from a list of strings, and tags each label with
 * its index. A tap only passes that index to the registered listener. Highlighting is a separate
 * step: chooseItemStyle gives every child a new rounded background and a text colour. The
 * constructor sets 10dp spacing both between labels and between rows, converted to pixels by dp().
 */
package com.melvonix.medicaltiku.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Wrapping rows of selectable labels (price packages, courses). A tap reports the label's index
 * to the listener; the caller marks the choice with chooseItemStyle.
 */
public class GoodsViewGroup extends WrapLayout implements View.OnClickListener {
    /**
     * Text colour of labels that are not chosen. CHOSEN is used for both the border and the text
     * of the chosen label.
     */
    private static final int NORMAL = 0xff666666;
    private static final int CHOSEN = 0xff1fb37c;
    private OnGroupItemClickListener listener;

    public GoodsViewGroup(Context context) {
        this(context, null);
    }

    public GoodsViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalSpacing(dp(10));
        setVerticalSpacing(dp(10));
    }

    /**
     * Replaces the labels with texts. Only the text mode ("TEVMODE") exists.
     */
    public void addItemViews(ArrayList<String> texts, String mode) {
        // All existing children are removed first, so each call replaces the whole set of labels.
        removeAllViews();
        for (int i = 0; i < texts.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(texts.get(i));
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(dp(12), dp(6), dp(12), dp(6));
            // onClick reads this index back. It matches the child index because the group was
            // emptied first.
            tv.setTag(i);
            tv.setOnClickListener(this);
            addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // New labels start out not chosen.
        clearItemsStyle();
    }

    public void setGroupClickListener(OnGroupItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the label at index as chosen and all others as not chosen.
     */
    public void chooseItemStyle(int index) {
        // An index outside 0..count-1, such as -1 from clearItemsStyle, leaves every label not
        // chosen.
        for (int i = 0; i < getChildCount(); i++) {
            // The cast requires every child to be a TextView, which addItemViews guarantees.
            style((TextView) getChildAt(i), i == index);
        }
    }

    public void clearItemsStyle() {
        chooseItemStyle(-1);
    }

    private void style(TextView tv, boolean chosen) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(4));
        bg.setStroke(dp(1), chosen ? CHOSEN : 0xffdddddd);
        bg.setColor(chosen ? 0xffe8f7f1 : 0xffffffff);
        tv.setBackground(bg);
        tv.setTextColor(chosen ? CHOSEN : NORMAL);
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel; e.g. 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until setGroupClickListener has been called.
        if (listener != null) {
            listener.onGroupItemClick((Integer) v.getTag());
        }
    }

    public interface OnGroupItemClickListener {
        void onGroupItemClick(int index);
    }
}
