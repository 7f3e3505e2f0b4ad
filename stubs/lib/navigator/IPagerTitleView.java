package navigator;

/** Replaces MagicIndicator's IPagerTitleView (one-word package name): a title of the CommonNavigator. */
public interface IPagerTitleView {

    /** 1 = this title's page is selected, 0 = not, in between while the pager scrolls. */
    void setSelectedFraction(float fraction);
}
