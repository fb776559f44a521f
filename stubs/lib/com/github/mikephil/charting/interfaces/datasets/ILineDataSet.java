// Stands in for MPAndroidChart 3.x: com.github.mikephil.charting.interfaces.datasets.ILineDataSet.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * A series of a line chart ({@link com.github.mikephil.charting.data.LineDataSet}).
 */
public interface ILineDataSet {
}
