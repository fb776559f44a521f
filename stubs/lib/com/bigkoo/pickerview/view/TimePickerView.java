// Stands in for Android-PickerView 4.x: com.bigkoo.pickerview.view.TimePickerView.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Picks a time on year / month / day / hour / minute / second wheels; only the wheels of the
 * chosen type are shown, and the hidden ones keep the values of the date that was set.
 */
public class TimePickerView extends BasePickerView {
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate) {
        super(context);
        this.listener = listener;
        start.clear();
        start.set(1900, Calendar.JANUARY, 1);
        if (startDate != null) start.setTimeInMillis(startDate.getTimeInMillis());
        end.clear();
        end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        if (endDate != null) end.setTimeInMillis(endDate.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            wheels[i] = addWheel(context);
            wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
        }
        wheels[0].setOnValueChangedListener((picker, oldValue, newValue) -> refreshDays(wheels[2].getValue()));
        wheels[1].setOnValueChangedListener((picker, oldValue, newValue) -> refreshDays(wheels[2].getValue()));
        setDate(date != null ? date : Calendar.getInstance());
    }

    /** Turns the wheels to this time. */
    public void setDate(Calendar date) {
        int[] counts = {end.get(Calendar.YEAR) - start.get(Calendar.YEAR) + 1, 12, 0, 24, 60, 60};
        int[] firsts = {start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        for (int i = 0; i < 6; i++) {
            if (i == 2) continue;
            String[] texts = new String[counts[i]];
            for (int k = 0; k < texts.length; k++) texts[k] = String.format("%02d", firsts[i] + k) + UNITS[i];
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            setValues(wheels[i], texts, value - firsts[i]);
        }
        refreshDays(date.get(Calendar.DAY_OF_MONTH) - 1);
    }

    /** Fits the day wheel to the month on the year and month wheels, keeping this day if it can. */
    private void refreshDays(int day) {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(start.get(Calendar.YEAR) + wheels[0].getValue(), wheels[1].getValue(), 1);
        String[] texts = new String[month.getActualMaximum(Calendar.DAY_OF_MONTH)];
        for (int k = 0; k < texts.length; k++) texts[k] = String.format("%02d", k + 1) + UNITS[2];
        setValues(wheels[2], texts, day);
    }

    @Override
    public void returnData() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(start.get(Calendar.YEAR) + wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue() + 1,
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        // Each wheel lists every month and day of each year in the range, so a time outside start
        // to end is only pulled back to the nearer bound here on confirm. The library instead
        // narrows the month and day wheels in the first and last year.
        if (picked.before(start)) picked.setTimeInMillis(start.getTimeInMillis());
        if (picked.after(end)) picked.setTimeInMillis(end.getTimeInMillis());
        if (listener != null) listener.onTimeSelect(picked.getTime(), clickView);
    }
}
