/*
 * Animates its text from one number to another. setFloat and setDuration only store values.
 * start() makes a new ValueAnimator that rewrites the text with two decimals on every frame.
 */
package com.melvonix.medicaltiku.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Shows a number counting up from a start value to an end value, with two decimals
 * (setFloat, setDuration, then start).
 */
public class RiseNumberTextView extends TextView {
    /**
     * Always shows two decimals and at least one digit before the point, so 3.5 shows as 3.50 and
     * 0 as 0.00.
     */
    private final DecimalFormat format = new DecimalFormat("##0.00");
    private float from;
    private float to;
    /**
     * Lasts one second unless setDuration is called.
     */
    private long duration = 1000;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFloat(int fromNumber, float toNumber) {
        from = fromNumber;
        to = toNumber;
    }

    public void setDuration(int ms) {
        duration = ms;
    }

    public void start() {
        // Each call creates a new animator, so calling start again begins another run from the
        // start value.
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(format.format(animation.getAnimatedValue()));
            }
        });
        // Shows the start value at once, before the first animation frame.
        setText(format.format(from));
        animator.start();
    }
}
