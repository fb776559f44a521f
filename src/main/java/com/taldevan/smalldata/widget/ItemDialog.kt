/*
 * Alert dialog that shows the dialog_edit layout and passes taps on its delete text view to a
 * listener the caller supplies.
 */
package com.taldevan.smalldata.widget

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes
import com.taldevan.smalldata.R

class ItemDialog : AlertDialog {

    var clickListener: View.OnClickListener? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, @StyleRes themeResId: Int) : super(
        context,
        themeResId
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_edit)
        // The listener is read only here, when the dialog is first created. setDeleteListener must
        // therefore be called before the dialog is shown, or the view will not get it.
        findViewById<TextView>(R.id.tv_delete).setOnClickListener(clickListener)
    }

    fun setDeleteListener(clickListener: View.OnClickListener) {
        this.clickListener = clickListener
    }
}
