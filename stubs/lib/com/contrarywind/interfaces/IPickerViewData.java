// Stands in for Android-PickerView 4.x (wheelview): com.contrarywind.interfaces.IPickerViewData.
package com.contrarywind.interfaces;

/**
 * An option that tells the picker the text to show for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
