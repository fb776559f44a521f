// Stands in for MPAndroidChart 3.x: com.github.mikephil.charting.components.YAxis.
package com.github.mikephil.charting.components;

/**
 * A y axis of a line chart, with about labelCount labels.
 */
public class YAxis extends AxisBase {
    private int labelCount = 6;

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }
}
