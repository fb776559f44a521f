// Stands in for MPAndroidChart 3.x: com.github.mikephil.charting.charts.LineChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Lines over an x axis at the bottom and y axes on both sides (labelled on the left). A tap
 * selects the nearest value: a line is drawn through it and the marker shows it.
 */
public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Only this axis's line is drawn, with no labels or grid lines, unlike MPAndroidChart, where
     * the right axis is labelled by default.
     */
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground;
    private final RectF box = new RectF();
    private float minX;
    private float maxX;
    private float minY;
    private float maxY;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    private float px(float x) {
        return box.left + (x - minX) / (maxX - minX) * box.width();
    }

    private float py(float y) {
        return box.bottom - (y - minY) / (maxY - minY) * box.height();
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        minX = Float.MAX_VALUE;
        maxX = -Float.MAX_VALUE;
        minY = Float.MAX_VALUE;
        maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (Entry e : ((LineDataSet) set).getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) return;
        minX = xAxis.minimumOr(minX);
        minY = axisLeft.minimumOr(minY);
        if (maxX <= minX) maxX = minX + 1;
        if (maxY <= minY) maxY = minY + 1;
        float text = 9 * density;
        box.set(content.left + text * 4, content.top + text, content.right - text, content.bottom - text * 2);

        paint.setStrokeWidth(density);
        paint.setTextSize(text);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(box, paint);
        }
        int labels = Math.max(1, axisLeft.getLabelCount());
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= labels; i++) {
            float value = minY + (maxY - minY) * i / labels;
            paint.setColor(Color.GRAY);
            if (axisLeft.isDrawGridLinesEnabled()) canvas.drawLine(box.left, py(value), box.right, py(value), paint);
            paint.setColor(axisLeft.getTextColor());
            canvas.drawText(String.format("%.0f", value), box.left - text / 2, py(value) + text / 3, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        float step = Math.max(xAxis.getGranularity(), (maxX - minX) / 12f);
        for (float x = minX; x <= maxX; x += step) {
            paint.setColor(Color.GRAY);
            if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(px(x), box.top, px(x), box.bottom, paint);
            paint.setColor(xAxis.getTextColor());
            // X labels always go below the box, whatever XAxis position is set; MPAndroidChart's x
            // axis defaults to the top.
            canvas.drawText(String.format("%.0f", x), px(x), box.bottom + text * 1.5f, paint);
        }
        paint.setColor(Color.GRAY);
        if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(box.left, box.bottom, box.right, box.bottom, paint);
        if (axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(box.left, box.top, box.left, box.bottom, paint);
        if (axisRight.isDrawAxisLineEnabled()) canvas.drawLine(box.right, box.top, box.right, box.bottom, paint);

        canvas.save();
        canvas.clipRect(box.left - text, 0, box.left + (box.width() + text) * mPhaseX, getHeight());
        for (ILineDataSet item : mData.getDataSets()) drawSet(canvas, (LineDataSet) item);
        canvas.restore();
        drawHighlight(canvas);

        String[] names = new String[mData.getDataSets().size()];
        int[] colors = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            LineDataSet set = (LineDataSet) mData.getDataSets().get(i);
            names[i] = String.valueOf(set.getLabel());
            colors[i] = set.getColor();
        }
        drawLegend(canvas, names, colors);
    }

    private void drawSet(Canvas canvas, LineDataSet set) {
        Path path = new Path();
        Entry prev = null;
        for (Entry e : set.getEntries()) {
            if (prev == null) {
                path.moveTo(px(e.getX()), py(e.getY()));
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float midX = (px(prev.getX()) + px(e.getX())) / 2f;
                path.cubicTo(midX, py(prev.getY()), midX, py(e.getY()), px(e.getX()), py(e.getY()));
            } else {
                path.lineTo(px(e.getX()), py(e.getY()));
            }
            prev = e;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(density);
        for (Entry e : set.getEntries()) {
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(px(e.getX()), py(e.getY()), set.getCircleRadius() * density, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(px(e.getX()), py(e.getY()), set.getCircleRadius() * density / 2, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(mData.getValueTextColor());
                paint.setTextSize(mData.getValueTextSize() * density);
                canvas.drawText(mData.format(e.getY()), px(e.getX()), py(e.getY()) - 5 * density, paint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mIndicesToHighlight == null) return;
        for (Highlight high : mIndicesToHighlight) {
            LineDataSet set = (LineDataSet) mData.getDataSets().get(high.getDataSetIndex());
            paint.setColor(set.getHighLightColor());
            paint.setStrokeWidth(density);
            // Only a vertical line is drawn; MPAndroidChart's line data sets also draw a
            // horizontal highlight line through the value by default.
            canvas.drawLine(px(high.getX()), box.top, px(high.getX()), box.bottom, paint);
            if (getMarker() == null) continue;
            for (Entry e : set.getEntries()) {
                if (e.getX() == high.getX() && e.getY() == high.getY()) {
                    getMarker().refreshContent(e, high);
                    getMarker().draw(canvas, px(e.getX()), py(e.getY()));
                    break;
                }
            }
        }
    }

    /** A tap selects the value nearest to it on screen. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEmpty() || box.isEmpty()) return false;
        // Drags and pinches neither scroll nor zoom here, unlike MPAndroidChart.
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        Highlight nearest = null;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < mData.getDataSets().size(); i++) {
            for (Entry e : ((LineDataSet) mData.getDataSets().get(i)).getEntries()) {
                double d = Math.hypot(px(e.getX()) - event.getX(), py(e.getY()) - event.getY());
                // There is no distance limit and no toggle, so any tap selects the nearest value;
                // MPAndroidChart ignores taps beyond its maximum highlight distance and clears the
                // selection when the selected value is tapped again.
                if (d < best) {
                    best = d;
                    nearest = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        highlightValues(nearest == null ? null : new Highlight[]{nearest});
        return true;
    }
}
