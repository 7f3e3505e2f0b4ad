package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/** Replaces MagicIndicator's LinePagerIndicator: a line at the bottom, centred under the selected title. */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line has the width given by setLineWidth (otherwise it spans the title). */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private float lineWidth;
    private float lineHeight;
    private LinearLayout titles;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    /**
     * Takes one colour only; MagicIndicator's setColors takes several and blends them while the
     * pager scrolls.
     */
    public void setColors(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    public void onPageScrolled(LinearLayout titles, int position, float offset) {
        this.titles = titles;
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        View a = titles == null ? null : titles.getChildAt(position);
        if (a == null) return;
        View b = titles.getChildAt(position + 1);
        if (b == null) b = a;
        float centre = a.getLeft() + a.getWidth() / 2f + (b.getLeft() + b.getWidth() / 2f - a.getLeft() - a.getWidth() / 2f) * offset;
        // Every mode other than MODE_EXACTLY spans the full title width here, while
        // MagicIndicator's MODE_WRAP_CONTENT fits the line to the title's text.
        float width = mode == MODE_EXACTLY ? lineWidth : a.getWidth() + (b.getWidth() - a.getWidth()) * offset;
        canvas.drawRect(centre - width / 2, getHeight() - lineHeight, centre + width / 2, getHeight(), paint);
    }
}
