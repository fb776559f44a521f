// Stands in for Android-PickerView 4.x: com.bigkoo.pickerview.listener.OnTimeSelectListener.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the time confirmed in a {@link com.bigkoo.pickerview.view.TimePickerView}; v is the
 * confirm button.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
