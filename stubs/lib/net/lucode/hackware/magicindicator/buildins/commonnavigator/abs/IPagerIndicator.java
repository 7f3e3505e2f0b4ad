package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

/** Replaces MagicIndicator's IPagerIndicator: the mark under the selected title. */
public interface IPagerIndicator {

    /** The pager shows page position, scrolled by offset (0..1) towards the next one. */
    void onPageScrolled(LinearLayout titles, int position, float offset);
}
