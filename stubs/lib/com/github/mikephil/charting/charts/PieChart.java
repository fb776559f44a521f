// Stands in for MPAndroidChart 3.x: com.github.mikephil.charting.charts.PieChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * A ring of slices around a hole with a centre text. Slice values are written inside the slices or
 * outside on lines, as percentages of the total when percent values are on; the legend lists the
 * slice labels and then the data set label.
 */
public class PieChart extends Chart<PieData> {
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private int holeColor = Color.WHITE;
    private int entryLabelColor = Color.WHITE;
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        PieDataSet set = mData.getDataSet();
        int count = set.getEntries().size();
        float total = 0;
        for (PieEntry entry : set.getEntries()) total += entry.getValue();
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float radius = Math.min(content.width(), content.height()) / 2f * (outside ? 0.7f : 0.95f);
        float cx = content.centerX();
        float cy = content.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = 270f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            float sweep = total > 0 ? set.getEntries().get(i).getValue() / total * 360f * mPhaseX : 0f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        paint.setColor(holeColor);
        // No translucent ring is drawn around the hole, which MPAndroidChart draws by default.
        canvas.drawCircle(cx, cy, radius * 0.5f, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
        paint.setColor(centerTextColor);
        canvas.drawText(centerText.toString(), cx, cy + 4 * density, paint);

        paint.setTextSize(mData.getValueTextSize() * density);
        angle = 270f;
        for (int i = 0; i < count; i++) {
            PieEntry entry = set.getEntries().get(i);
            float sweep = total > 0 ? entry.getValue() / total * 360f : 0f;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            String text = set.isDrawValuesEnabled()
                    ? mData.format(usePercentValues && total > 0 ? entry.getValue() / total * 100f : entry.getValue()) : "";
            if (drawEntryLabels && entry.getLabel() != null) text = entry.getLabel() + " " + text;
            if (text.trim().isEmpty()) continue;
            float x;
            float y;
            if (outside) {
                float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = radius * (1 + set.getValueLinePart1Length());
                x = cx + r2 * cos + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                y = cy + r2 * sin;
                paint.setColor(set.getColor(i));
                canvas.drawLine(cx + r1 * cos, cy + r1 * sin, cx + r2 * cos, y, paint);
                canvas.drawLine(cx + r2 * cos, y, x, y, paint);
                paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            } else {
                x = cx + radius * 0.75f * cos;
                y = cy + radius * 0.75f * sin;
                paint.setTextAlign(Paint.Align.CENTER);
            }
            // Label and value share one colour, the entry label colour whenever labels are on,
            // whereas MPAndroidChart writes each in its own colour.
            paint.setColor(drawEntryLabels ? entryLabelColor : mData.getValueTextColor());
            canvas.drawText(text, x, y, paint);
        }

        String[] labels = new String[count + 1];
        int[] colors = new int[count + 1];
        for (int i = 0; i < count; i++) {
            labels[i] = String.valueOf(set.getEntries().get(i).getLabel());
            colors[i] = set.getColor(i);
        }
        labels[count] = String.valueOf(set.getLabel());
        drawLegend(canvas, labels, colors);
    }
}
