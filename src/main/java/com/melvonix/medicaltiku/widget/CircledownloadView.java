/*
 * Draws a download progress ring: a thin light-grey full circle with a green arc on the same path,
 * inside the largest square that fits at the view's top-left. The arc's sweep is mProgress divided
 * by mMaxProgress, starting at 3 o'clock and running clockwise. setProgress redraws from the UI
 * thread, and setProgressNotInUiThread posts the redraw from other threads.
 */
package com.melvonix.medicaltiku.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircledownloadView extends View
{
    private static final String TAG = "CircleProgressBar";
    private final int mCircleLineStrokeWidth = 5;
    private final int mTxtStrokeWidth = 2;
    private final RectF mRectF; //整个圆弧矩形
    private final RectF minRectf; //小圆弧矩形
    private final Paint mPaint;
    private final Context mContext;
    private int mMaxProgress = 100; //最大进度
    private int mProgress = 0; //当前进度


    public CircledownloadView(Context context, AttributeSet attrs){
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
        // A non-square view uses its smaller side, anchored at the top-left, e.g. 120x80 gives an
        // 80x80 ring.
        if(viewWidth != viewHeight){
            int minViewSize = Math.min(viewWidth, viewHeight);
            circleWidth = minViewSize;
            circleHeight = minViewSize;
        }
        //消除锯齿
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.rgb(233,233,233));
        //清屏
        canvas.drawColor(Color.TRANSPARENT);
        //设置画笔
        mPaint.setStrokeWidth(mCircleLineStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // Insetting by half the 5 px stroke (2 after integer division) keeps the stroke inside the
        // square.
        mRectF.left = mCircleLineStrokeWidth/2; //左上角x
        mRectF.top = mCircleLineStrokeWidth/2; //左上角y
        mRectF.right =  circleWidth - mCircleLineStrokeWidth/2; //右下角x
        mRectF.bottom = circleHeight - mCircleLineStrokeWidth/2; //右下角y


        //画背景圆圈
        canvas.drawArc(mRectF, -90, 360, false, mPaint);

        canvas.drawArc(mRectF, -90, 360, false, mPaint);
        mPaint.setColor(Color.rgb(13,209,158));
        // The green arc reuses the grey ring's rectangle so it covers that track exactly, e.g. 50
        // of 100 sweeps 180 degrees from 3 o'clock through 6 to 9.
        canvas.drawArc(mRectF, -360, 360*((float)mProgress/(float)mMaxProgress), false, mPaint);//进度弧

        minRectf.left = mCircleLineStrokeWidth/2 + 2 * mCircleLineStrokeWidth; //左上角x
        minRectf.top = mCircleLineStrokeWidth/2 + 2 * mCircleLineStrokeWidth; //左上角y
        minRectf.right = circleWidth - mCircleLineStrokeWidth/2 - 2 * mCircleLineStrokeWidth; //右下角x
        minRectf.bottom = circleHeight - mCircleLineStrokeWidth/2 - 2 * mCircleLineStrokeWidth; //右下角y
    }

    public int getMaxProgress()
    {
        return mMaxProgress;
    }

    /**
     * No redraw is triggered; the change shows at the next draw.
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
     * Uses postInvalidate so that a download thread can report progress without switching to the
     * UI thread.
     */
    public void setProgressNotInUiThread(int progress)
    {
        this.mProgress = progress;
        this.postInvalidate();
    }
}
