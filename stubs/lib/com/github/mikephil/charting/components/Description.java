// Stands in for MPAndroidChart 3.x: com.github.mikephil.charting.components.Description.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.MPPointF;

/**
 * A text written on the chart, at a set pixel position or else at the bottom right.
 */
public class Description extends ComponentBase {
    private String text = "";
    private MPPointF position;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public MPPointF getPosition() {
        return position;
    }

    public void setPosition(float x, float y) {
        position = new MPPointF(x, y);
    }
}
