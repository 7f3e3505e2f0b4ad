package indicatornavigator;

/** Replaces MagicIndicator's IPagerIndicator (third package name). */
public interface IPagerIndicator extends navigator.IPagerIndicator {
}
