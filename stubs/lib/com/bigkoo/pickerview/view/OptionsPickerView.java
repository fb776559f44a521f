// Stands in for Android-PickerView 4.x: com.bigkoo.pickerview.view.OptionsPickerView.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Picks one option in each of up to three columns: either independent lists (setNPicker), or a
 * second column that follows the first (setPicker with a list per first-column option).
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final int[] selected;
    private List<List<T>> linked;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int option1, int option2) {
        super(context);
        this.listener = listener;
        selected = new int[]{option1, option2, 0};
        for (int i = 0; i < 3; i++) wheels[i] = addWheel(context);
        wheels[0].setOnValueChangedListener((picker, oldValue, newValue) -> {
            if (linked != null) setColumn(1, linked.get(newValue), wheels[1].getValue());
        });
    }

    public void setPicker(List<? extends T> options1) {
        setPicker(options1, null);
    }

    /** The second column shows options2.get(position in the first column). */
    public void setPicker(List<? extends T> options1, List<List<T>> options2) {
        linked = options2;
        setColumn(0, options1, selected[0]);
        setColumn(1, options2 == null || options1.isEmpty() ? null : options2.get(wheels[0].getValue()), selected[1]);
        setColumn(2, null, 0);
    }

    public void setNPicker(List<? extends T> options1, List<? extends T> options2, List<? extends T> options3) {
        linked = null;
        setColumn(0, options1, selected[0]);
        setColumn(1, options2, selected[1]);
        setColumn(2, options3, selected[2]);
    }

    private void setColumn(int column, List<? extends T> options, int position) {
        wheels[column].setVisibility(options == null ? View.GONE : View.VISIBLE);
        if (options == null) return;
        String[] texts = new String[options.size()];
        for (int i = 0; i < texts.length; i++) {
            T option = options.get(i);
            texts[i] = option instanceof IPickerViewData ? ((IPickerViewData) option).getPickerViewText() : String.valueOf(option);
        }
        setValues(wheels[column], texts, position);
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(position(wheels[0]), position(wheels[1]), position(wheels[2]), clickView);
        }
    }
}
