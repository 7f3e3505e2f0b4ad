package indicatornavigator;

/** Replaces MagicIndicator's IPagerTitleView (third package name). */
public interface IPagerTitleView extends navigator.IPagerTitleView {
}
