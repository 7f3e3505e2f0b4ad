/*
 * Unlike MagicIndicator, whose CommonNavigator is a FrameLayout holding a scroll view, this is the
 * HorizontalScrollView itself, and it has no adjust mode.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Replaces MagicIndicator's CommonNavigator: the adapter's titles in a horizontal, scrollable row with
 * the adapter's indicator drawn beneath them; selection follows the pager.
 */
public class CommonNavigator extends HorizontalScrollView {

    private final FrameLayout layer;
    private final LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        layer = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        layer.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(layer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only stores the adapter, so titles appear when MagicIndicator attaches this navigator and
     * not before, unlike MagicIndicator, which rebuilds the titles as soon as the adapter is set.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    /** Builds one title per adapter index and the indicator. */
    public void onAttachToMagicIndicator() {
        titleContainer.removeAllViews();
        if (indicator != null) layer.removeView((View) indicator);
        if (adapter == null) return;
        Context context = getContext();
        for (int i = 0; i < adapter.getCount(); i++) {
            titleContainer.addView((View) adapter.getTitleView(context, i),
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            layer.addView((View) indicator, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageScrolled(selected, 0);
    }

    public void onPageScrolled(int position, float offset) {
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            ((IPagerTitleView) titleContainer.getChildAt(i))
                    .setSelectedFraction(i == position ? 1 - offset : i == position + 1 ? offset : 0);
        }
        if (indicator != null) indicator.onPageScrolled(titleContainer, position, offset);
    }

    public void onPageSelected(int position) {
        selected = position;
        onPageScrolled(position, 0);
        View title = titleContainer.getChildAt(position);
        if (title != null) smoothScrollTo(title.getLeft() - (getWidth() - title.getWidth()) / 2, 0);
    }
}
