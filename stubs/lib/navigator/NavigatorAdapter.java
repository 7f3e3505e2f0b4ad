package navigator;

import android.content.Context;

/** Replaces MagicIndicator's CommonNavigatorAdapter under another name. */
public abstract class NavigatorAdapter extends CommonNavigatorAdapter {

    @Override
    public abstract PagerTitle getTitleView(Context context, int index);

    @Override
    public abstract PagerIndicator getIndicator(Context context);
}
