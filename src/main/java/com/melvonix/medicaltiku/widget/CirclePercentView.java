/*
 * Draws a percentage dial: a grey disc, an orange pie sector sized by the current percent, and a
 * white disc on top that leaves only a thin orange rim, with the percent text and the label "正确率"
 * below the centre. The radius comes from layout attributes, or from the smaller side when both
 * measure specs are exact. onMeasure stores the size and centre that onDraw uses. setPercent
 * starts a background thread that counts mCurPercent up to the target and asks for a redraw after
 * each step.
 */
package com.melvonix.medicaltiku.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.util.ToolAll;

public class CirclePercentView extends View {

    // 圆环宽度
    private float mStripeWidth;
    // 半径
    private float mRadius;
    // 当前百分比
    private int mCurPercent;
    // 第一种颜色，小圈的
    private int mSmallColor;
    // 第二种颜色，大圈的
    private int mBigColor;
    // 中央字体大小
    private float mCenterTextSize;
    private float mCenterTextSize1;
    // 进度弧的结束角度
    private int mEndAngle;
    /**
     * Target percent for the animation; the worker thread reads it as its loop bound.
     */
    private int mPercent;
    private int mWidth;
    private int mHeight;

    /**
     * Centre coordinates, set only in onMeasure, so onDraw depends on a measure pass having run
     * first.
     */
    private float x; // 圆心坐标
    private float y;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取布局文件中配置的样式属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CirclePercentView, defStyleAttr, 0);
        // 初始化（按 styleable 中的属性下标读取）
        mStripeWidth = typedArray.getDimension(1, ToolAll.dp2px(context, 30));
        mCurPercent = typedArray.getInteger(2, 0);
        mSmallColor = typedArray.getColor(3, 0xffafb4db);
        mBigColor = typedArray.getColor(4, 0x45645645);
        mCenterTextSize = typedArray.getDimensionPixelSize(5, ToolAll.dp2px(context,35));
        mCenterTextSize1 = typedArray.getDimensionPixelSize(6, ToolAll.dp2px(context,15));
        // Index 0 is the radius, defaulting to 100dp; onMeasure replaces it when both specs are
        // EXACTLY.
        mRadius = typedArray.getDimensionPixelSize(0, ToolAll.dp2px(context, 100));
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // 具体数值和match_parent
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
            // The smaller dimension sets the radius, so the discs fit inside the view.
            mRadius = Math.min(widthSpecSize, heightSpecSize) / 2;
            x =  widthSpecSize / 2;
            y =  heightSpecSize / 2;
            mWidth = widthSpecSize;
            mHeight = heightSpecSize;
        }
        // For wrap_content the view is a 2*radius square, e.g. 200dp with the default 100dp
        // radius. Any other non-exact mode combination gets the same square.
        if (widthSpecMode != MeasureSpec.EXACTLY || heightSpecMode != MeasureSpec.EXACTLY) {
            mWidth = (int) (2 * mRadius);
            mHeight = (int) (2 * mRadius);
            x = mRadius;
            y = mRadius;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 计算度数
        mEndAngle = (int) (mCurPercent * 3.6);

        Paint bottom = new Paint();
        bottom.setAntiAlias(true);
        bottom.setColor(getResources().getColor(R.color.ddd));
        //画底层园
        canvas.drawCircle(x,y,mRadius,bottom);

        Paint surface = new Paint();
        surface.setColor(getResources().getColor(R.color.orange));
        surface.setAntiAlias(true);
        // The pie sector starts at 0 degrees (3 o'clock) and sweeps clockwise, with its oval
        // spanning the whole measured view; in the wrap_content square this oval matches the grey
        // disc.
        canvas.drawArc(new RectF(0, 0, mWidth, mHeight), 0, mEndAngle, true, surface);

        Paint midpaint = new Paint();
        midpaint.setAntiAlias(true);
        midpaint.setColor(Color.WHITE);
        // The white disc is 10 px smaller in radius, e.g. 290 for a radius of 300, so only a 10 px
        // band of the sector stays visible as a ring.
        canvas.drawCircle(x,y,mRadius - 10,midpaint);

        Paint mTextPaint = new Paint();
        String text = mCurPercent + "%";
        mTextPaint.setTextSize(mCenterTextSize);
        float textWidth = mTextPaint.measureText(text);
        mTextPaint.setColor(getResources().getColor(R.color.orange));
        // Subtracting half the text width centres the text horizontally, and the baseline sits 30
        // px below the centre.
        canvas.drawText(text, x - textWidth / 2, y + 30, mTextPaint);

        Paint mTextPaint1 = new Paint();
        mTextPaint1.setTextSize(mCenterTextSize1);
        float textWidth1 = mTextPaint.measureText("正确率");
        mTextPaint1.setColor(getResources().getColor(R.color.ccc));
        // The label starts a fifth of its measured width left of centre, with its baseline 85 px
        // below the centre, under the percent text.
        canvas.drawText("正确率", x - textWidth1 / 5, y + 85, mTextPaint1);
    }


    /**
     * 设置当前进度
     */
    public void setPercent(int percent){
        // Public entry point; every call starts a new animation thread.
        setCurPercent(percent);
    }


    /**
     * 设置当前进度
     */
    private void setCurPercent(int percent) {
        mPercent = percent;
        // Animates from a background thread, so postInvalidate is used. The loop shows values 1 to
        // percent, and percent <= 0 shows nothing new.
        new Thread(new Runnable() {
            public void run() {
                int speed = 10;
                // The delay starts at 10 ms and grows by 2 at i = 0, 20, 40 and so on, so each
                // band of 20 steps is slower; reaching 100 takes 240+280+320+360+400 = 1600 ms of
                // sleep.
                for (int i = 0; i < mPercent; i++) {
                    if (i % 20 == 0) {
                        speed += 2;
                    }
                    try {
                        Thread.sleep(speed);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Written on the worker thread and read by onDraw on the UI thread;
                    // postInvalidate is the call that may be made off the UI thread.
                    mCurPercent = i + 1;
                    // 持续刷新
                    postInvalidate();
                }
            }
        }).start();
    }
}
