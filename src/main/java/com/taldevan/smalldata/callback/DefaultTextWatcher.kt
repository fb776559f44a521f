/*
 * Keeps all three text-change callbacks as no-ops with nullable parameters, so overriding
 * subclasses receive text that may be null.
 */
package com.taldevan.smalldata.callback

import android.text.Editable
import android.text.TextWatcher

/**
 * 空实现的 TextWatcher，只需重写用到的方法
 */
open class DefaultTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
