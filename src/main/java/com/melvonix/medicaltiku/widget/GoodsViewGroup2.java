package com.melvonix.medicaltiku.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same label group as GoodsViewGroup, under the name its layouts use.
 */
public class GoodsViewGroup2 extends GoodsViewGroup {

    public GoodsViewGroup2(Context context) {
        super(context);
    }

    public GoodsViewGroup2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsViewGroup2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnGroupItemClickListener extends GoodsViewGroup.OnGroupItemClickListener {
    }
}
