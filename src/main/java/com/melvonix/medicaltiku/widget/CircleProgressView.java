/*
 * Draws a progress dial made of concentric rings inside the largest square that fits at the view's
 * top-left corner. The rings are a wide pale outer ring, a second pale ring, a thin grey line and
 * an 8 px blue progress arc, with the percent text in the middle. The arc's sweep is mProgress
 * divided by mMaxProgress. setProgress redraws from the UI thread, and setProgressNotInUiThread
 * posts the redraw from other threads.
 */
package com.melvonix.medicaltiku.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View
{
    private static final String TAG = "CircleProgressBar";
    private final int mCircleLineStrokeWidth = 15;
    private final int mTxtStrokeWidth = 2;
    private final RectF mRectF; //整个圆弧矩形
    private final RectF minRectf; //小圆弧矩形
    private final Paint mPaint;
    private final Context mContext;
    /**
     * Used as the divisor for the sweep fraction; a zero value makes the float division give
     * infinity or NaN.
     */
    private int mMaxProgress = 100; //最大进度
    private int mProgress = 0; //当前进度


    public CircleProgressView(Context context, AttributeSet attrs){
        super(context, attrs);
        mContext = context;
        mRectF = new RectF();
        mPaint = new Paint();
        minRectf = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int viewWidth = getWidth(); //控件宽度
        int viewHeight = getHeight(); //控件高度
        int circleWidth = viewWidth; //圆环宽度
        int circleHeight = viewHeight; //圆环高度
        // A non-square view uses its smaller side, anchored at the top-left rather than centred,
        // e.g. 300x200 gives a 200x200 square at the left.
        if(viewWidth != viewHeight){
            int minViewSize = Math.min(viewWidth, viewHeight);
            circleWidth = minViewSize;
            circleHeight = minViewSize;
        }
        //消除锯齿
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.rgb(243,248,252));
        //清屏
        canvas.drawColor(Color.TRANSPARENT);
        //设置画笔
        mPaint.setStrokeWidth(mCircleLineStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // Insetting by half the 15 px stroke (7 after integer division) keeps the stroke inside
        // the square.
        mRectF.left = mCircleLineStrokeWidth/2; //左上角x
        mRectF.top = mCircleLineStrokeWidth/2; //左上角y
        mRectF.right =  circleWidth - mCircleLineStrokeWidth/2; //右下角x
        mRectF.bottom = circleHeight - mCircleLineStrokeWidth/2; //右下角y


        //画背景圆圈
        canvas.drawArc(mRectF, -90, 360, false, mPaint);
        //画最底层圆圈
        minRectf.left = mCircleLineStrokeWidth/2 + mCircleLineStrokeWidth; //左上角x
        minRectf.top = mCircleLineStrokeWidth/2 + mCircleLineStrokeWidth; //左上角y
        minRectf.right = circleWidth - mCircleLineStrokeWidth/2 - mCircleLineStrokeWidth; //右下角x
        minRectf.bottom = circleHeight - mCircleLineStrokeWidth/2 - mCircleLineStrokeWidth; //右下角y
        mPaint.setColor(Color.rgb(221, 235, 246));
        mPaint.setStrokeWidth(mCircleLineStrokeWidth);
        canvas.drawArc(minRectf, 90, 360, false, mPaint);

        //画中间的灰线和百分比
        minRectf.left = mCircleLineStrokeWidth/2 + mCircleLineStrokeWidth + 9; //左上角x
        minRectf.top = mCircleLineStrokeWidth/2 + mCircleLineStrokeWidth + 9; //左上角y
        minRectf.right = circleWidth - mCircleLineStrokeWidth/2 - mCircleLineStrokeWidth - 9; //右下角x
        minRectf.bottom = circleHeight - mCircleLineStrokeWidth/2 - mCircleLineStrokeWidth - 9; //右下角y
        mPaint.setColor(Color.rgb(225,225,225));
        mPaint.setStrokeWidth(3);
        canvas.drawArc(minRectf, 90, 360, false, mPaint);//环形背景

        //画中间的进度
        minRectf.left = mCircleLineStrokeWidth/2 + mCircleLineStrokeWidth + 15; //左上角x
        minRectf.top = mCircleLineStrokeWidth/2 + mCircleLineStrokeWidth + 15; //左上角y
        minRectf.right = circleWidth - mCircleLineStrokeWidth/2 - mCircleLineStrokeWidth - 15; //右下角x
        minRectf.bottom = circleHeight - mCircleLineStrokeWidth/2 - mCircleLineStrokeWidth - 15; //右下角y
        mPaint.setStrokeWidth(8);
        mPaint.setColor(Color.rgb(12, 103, 183));
        // -360 degrees is the same as 0, so the arc starts at 3 o'clock and runs clockwise, e.g.
        // 25 of 100 sweeps 90 degrees down to 6 o'clock.
        canvas.drawArc(minRectf, -360, 360*((float)mProgress/(float)mMaxProgress), false, mPaint);//进度弧

        //写百分比字
        mPaint.setStrokeWidth(mTxtStrokeWidth);
        // The text shows the raw progress, whatever mMaxProgress is; values above 100 print as
        // "0%".
        String txt = (mProgress > 100 ? 0 : mProgress) + "%";
        // The text size is a quarter of the circle, e.g. 200 gives size 50 and a baseline at
        // (50+200)/2 - 4 = 121, which roughly centres the glyphs vertically.
        int txtHeight = circleHeight/4;
        mPaint.setTextSize(txtHeight); //字体大小
        mPaint.setColor(Color.rgb(25,119,202));
        int txtWidth = (int) mPaint.measureText(txt, 0, txt.length());
        // FILL is needed for solid text; the next onDraw sets STROKE again before drawing the
        // rings.
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawText(txt, circleWidth/2 -txtWidth/2, (txtHeight+circleHeight)/2 - 4, mPaint);
    }

    public int getMaxProgress()
    {
        return mMaxProgress;
    }

    /**
     * No redraw is triggered; the new maximum shows at the next draw.
     */
    public void setMaxProgress(int maxProgress)
    {
        this.mMaxProgress = maxProgress;
    }

    public void setProgress(int progress)
    {
        mProgress = progress;
        invalidate();
    }

    /**
     * Uses postInvalidate so that it can be called from a thread other than the UI thread.
     */
    public void setProgressNotInUiThread(int progress)
    {
        this.mProgress = progress;
        this.postInvalidate();
    }
}
