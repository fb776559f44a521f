/*
 * Adapts a nullable name for a picker; its text falls back to "Unknown" when the name is null or
 * empty.
 */
package com.taldevan.smalldata.bean

import android.text.TextUtils
import com.contrarywind.interfaces.IPickerViewData

class PickerStringBean(private val name: String?) : BaseBean(), IPickerViewData {

    val displayName: String?
        get() = name

    override fun getPickerViewText(): String {
        return if (TextUtils.isEmpty(displayName)) {
            "Unknown"
        } else displayName!!
    }

}
