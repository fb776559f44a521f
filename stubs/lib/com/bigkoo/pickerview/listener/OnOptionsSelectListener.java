// Stands in for Android-PickerView 4.x: com.bigkoo.pickerview.listener.OnOptionsSelectListener.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the positions confirmed in an {@link com.bigkoo.pickerview.view.OptionsPickerView}
 * (0 for an unused column); v is the confirm button.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
