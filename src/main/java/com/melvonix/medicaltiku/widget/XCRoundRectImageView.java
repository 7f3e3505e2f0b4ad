/*
 * Cuts off the image's corners by clipping the canvas to a rounded rectangle the size of the view
 * before ImageView draws. The corner radius is 8dp converted to pixels, and save and restore keep
 * the clip to this view's own drawing.
 */
package com.melvonix.medicaltiku.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image with rounded corners (radius 8dp).
 */
public class XCRoundRectImageView extends ImageView {
    /**
     * The path and rectangle are reused on every draw rather than created each frame.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public XCRoundRectImageView(Context context) {
        super(context);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 8 * getResources().getDisplayMetrics().density;
        // The rectangle is reset from the view's current size on every draw, so the corners follow
        // any change in size.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
