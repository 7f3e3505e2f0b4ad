/*
 * Makes an ImageView zoomable through a single Matrix. enable() builds the matrix and two gesture
 * detectors, switches to matrix scaling and fits the picture. After that, onTouchEvent feeds every
 * touch to both detectors: pinches and double taps go through zoom(), and drags move the matrix
 * only while zoomed. scale is the zoom relative to the fitted picture, so fit() sets it back to 1
 * whenever the drawable or the view size changes.
 */
package com.melvonix.medicaltiku.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image that, once enable() is called, fits the picture in the view and lets the user zoom it
 * (pinch or double tap, 1x to 4x) and move the zoomed picture.
 */
public class photoView extends ImageView {
    /**
     * Set only by enable(). Until then the matrix and the detectors are null, and both fit() and
     * onTouchEvent skip them.
     */
    private boolean zoomable;
    private Matrix matrix;
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public photoView(Context context) {
        super(context);
    }

    public photoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public photoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void enable() {
        zoomable = true;
        matrix = new Matrix();
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At the fitted size a drag does nothing, so the fitted picture stays centred.
                if (scale > 1f) {
                    matrix.postTranslate(-dx, -dy);
                    setImageMatrix(matrix);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles between the two states: any zoom above 1 returns to the fit,
                // and at 1 it zooms to 2x around the tap.
                if (scale > 1f) {
                    fit();
                } else {
                    zoom(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Every touch is consumed in onTouchEvent, so single taps are passed on here to
                // any click listener.
                return performClick();
            }
        });
        setScaleType(ScaleType.MATRIX);
        fit();
    }

    private void zoom(float factor, float x, float y) {
        // Clamps the new total zoom, then scales the matrix by only the step from the old zoom.
        // For example, at scale 3 a factor of 2 gives a target of 4 and a step of 4/3; at 4,
        // further pinching gives a step of 1.
        float target = Math.max(1f, Math.min(4f, scale * factor));
        matrix.postScale(target / scale, target / scale, x, y);
        scale = target;
        setImageMatrix(matrix);
    }

    /**
     * Scales the picture to fit the view and centres it.
     */
    private void fit() {
        Drawable d = getDrawable();
        if (!zoomable || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // The smaller ratio fits the whole picture. For example, a 2000x1000 image in a 1000x1000
        // view gives s = 0.5 and a vertical offset of (1000 - 500) / 2 = 250.
        float s = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        matrix.setScale(s, s);
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * s) / 2, (getHeight() - d.getIntrinsicHeight() * s) / 2);
        scale = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomable) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
