// Stands in for MPAndroidChart 3.x: com.github.mikephil.charting.utils.ColorTemplate.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Ready-made chart colours.
 */
public final class ColorTemplate {
    /** Soft pastel colours. */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 230, 160), Color.rgb(255, 245, 150), Color.rgb(255, 210, 140),
            Color.rgb(150, 210, 240), Color.rgb(255, 160, 160)
    };

    private ColorTemplate() {
    }
}
