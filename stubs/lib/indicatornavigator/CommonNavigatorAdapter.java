package indicatornavigator;

import android.content.Context;

/** Replaces MagicIndicator's CommonNavigatorAdapter (third package name). */
public abstract class CommonNavigatorAdapter extends navigator.CommonNavigatorAdapter {

    @Override
    public abstract IPagerTitleView getTitleView(Context context, int index);

    @Override
    public abstract IPagerIndicator getIndicator(Context context);
}
