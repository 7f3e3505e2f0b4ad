package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** Replaces MagicIndicator's IPagerTitleView: a title of the CommonNavigator. */
public interface IPagerTitleView {

    /** 1 = this title's page is selected, 0 = not, in between while the pager scrolls. */
    void setSelectedFraction(float fraction);
}
