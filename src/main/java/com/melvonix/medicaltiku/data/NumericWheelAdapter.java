package com.melvonix.medicaltiku.data;

/**
 * Wheel items for the numbers from minValue to maxValue, each shown with a suffix
 * (e.g. "2024年", "03月").
 */
public class NumericWheelAdapter implements WheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;

    /**
     * format is a String.format pattern for one int, e.g. "%d年" or "%02d日".
     */
    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public String getItem(int index) {
        return String.format(format, minValue + index);
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        return Math.max(getItem(0).length(), getItem(getItemsCount() - 1).length());
    }
}
