// Stands in for MPAndroidChart 3.x: com.github.mikephil.charting.charts.Chart.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A chart view holding its data, legend, description, marker and selected values. Without data
 * (or with empty data) it writes the no-data text; otherwise subclasses draw the data in
 * {@link #drawData} inside the content box (the view less the extra offsets, in dp).
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density = getResources().getDisplayMetrics().density;
    protected Highlight[] mIndicesToHighlight;
    protected float mPhaseX = 1f;
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final float[] extraOffsets = new float[4];
    private String noDataText = "No chart data available.";
    private MarkerView marker;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    /** Drops the data and the selection. */
    public void clear() {
        setData(null);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** Selects these values (null clears the selection). */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    /** Reveals the data from left to right over this many milliseconds. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    protected boolean isEmpty() {
        // Data sets that hold no entries still count as data here, so the no-data text is not
        // shown for them, unlike MPAndroidChart, whose isEmpty checks the entry count.
        return mData == null || mData.getDataSets().isEmpty();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        if (isEmpty()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        RectF content = new RectF(extraOffsets[0] * density, extraOffsets[1] * density,
                getWidth() - extraOffsets[2] * density, getHeight() - extraOffsets[3] * density);
        drawData(canvas, content);
        // Nothing is written until a text is set, because this stub's Description starts with an
        // empty text; MPAndroidChart's description starts with a placeholder label that shows by
        // default.
        if (description.isEnabled() && !description.getText().isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(description.getTextColor());
            paint.setTextSize(8 * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            boolean at = description.getPosition() != null;
            canvas.drawText(description.getText(), at ? description.getPosition().x : getWidth() - 4 * density,
                    at ? description.getPosition().y : getHeight() - 4 * density, paint);
        }
    }

    /** Draws the data inside the content box. */
    protected abstract void drawData(Canvas canvas, RectF content);

    /** Writes the legend lines top right, each after a colour square (none for 0). */
    protected void drawLegend(Canvas canvas, String[] labels, int[] colors) {
        if (!legend.isEnabled()) return;
        float size = 9 * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size * 1.2f);
        paint.setTextAlign(Paint.Align.LEFT);
        float width = 0;
        for (String label : labels) width = Math.max(width, paint.measureText(label));
        float left = getWidth() - width - size * 2;
        for (int i = 0; i < labels.length; i++) {
            float top = size * 2 * i + size / 2;
            if (colors[i] != 0) {
                paint.setColor(colors[i]);
                canvas.drawRect(left - size * 0.5f, top, left + size * 0.5f, top + size, paint);
            }
            paint.setColor(legend.getTextColor());
            canvas.drawText(labels[i], left + size, top + size, paint);
        }
    }
}
