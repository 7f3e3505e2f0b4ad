package navigator;

/** Replaces MagicIndicator's IPagerIndicator under another name. */
public interface PagerIndicator extends IPagerIndicator {
}
