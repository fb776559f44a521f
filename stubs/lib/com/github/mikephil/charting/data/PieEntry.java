// Stands in for MPAndroidChart 3.x: com.github.mikephil.charting.data.PieEntry.
package com.github.mikephil.charting.data;

/**
 * One pie slice: its value and its label.
 */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
