/*
 * ListView that measures its height as tall enough for every row, so it shows its whole list
 * rather than scrolling inside a parent such as a ScrollView.
 */
package com.melvonix.medicaltiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListview extends ListView{

	public MyListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);     
    }
    
 
 
    public MyListview(Context context, AttributeSet attrs) {
        super(context, attrs);      
    }
 
  
 
    public MyListview(Context context) {
        super(context);      
    }
 
 
    /**
     * 设置不滚动
     */
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size
        // that fits. AT_MOST with that limit makes ListView add up the heights of all its
        // children.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
