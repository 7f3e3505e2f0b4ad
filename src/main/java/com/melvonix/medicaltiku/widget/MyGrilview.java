package com.melvonix.medicaltiku.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid that shows all its items at full height inside lists and scroll views.
 */
public class MyGrilview extends GridView {

    public MyGrilview(Context context) {
        super(context);
    }

    public MyGrilview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGrilview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置不滚动: measured at full height, like view/MyListview.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
