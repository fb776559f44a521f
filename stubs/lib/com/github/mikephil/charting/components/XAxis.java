// Stands in for MPAndroidChart 3.x: com.github.mikephil.charting.components.XAxis.
package com.github.mikephil.charting.components;

/**
 * The x axis of a line chart, labelled every granularity step.
 */
public class XAxis extends AxisBase {
    public enum XAxisPosition {BOTTOM}

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private float granularity = 1f;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }
}
