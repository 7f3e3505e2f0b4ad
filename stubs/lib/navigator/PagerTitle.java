package navigator;

/** Replaces MagicIndicator's IPagerTitleView under another name. */
public interface PagerTitle extends IPagerTitleView {
}
