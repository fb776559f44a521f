// Stands in for MPAndroidChart 3.x: com.github.mikephil.charting.formatter.ValueFormatter.
package com.github.mikephil.charting.formatter;

/**
 * Turns a value into the text written on the chart.
 */
public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
