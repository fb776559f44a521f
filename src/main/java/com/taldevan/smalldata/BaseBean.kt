/*
 * Supplies picker row text: getPickerViewText is final and returns "Unknown" whenever
 * getDisplayName, which subclasses override, gives null or an empty string.
 */
package com.taldevan.smalldata

import android.text.TextUtils

import com.contrarywind.interfaces.IPickerViewData

abstract class BaseBean : IPickerViewData {
    /**
     * 如果绑定的是对象的话，返回的是String类型的getPickerViewText()方法
     */
    final override fun getPickerViewText(): String {
        return if (TextUtils.isEmpty(getDisplayName())) {
            "Unknown"
        } else getDisplayName()!!
    }

    /**
     * 供getPickerViewText()使用的显示名称
     */
    open fun getDisplayName(): String? {
        return "Unknown"
    }
}
