package navigator;

/** Replaces MagicIndicator's IPagerTitleView under another name. */
public interface PagerTitleView extends PagerTitle {
}
