package com.melvonix.medicaltiku.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Expandable list that shows all its rows at full height inside a scroll view.
 */
public class My_ExpandableListView extends ExpandableListView {

    public My_ExpandableListView(Context context) {
        super(context);
    }

    public My_ExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public My_ExpandableListView(Context context, AttributeSet attrs, int defStyle) {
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
