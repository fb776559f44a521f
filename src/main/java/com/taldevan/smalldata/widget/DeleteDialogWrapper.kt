/*
 * Wraps a CustomDialog built from dialog_common into a two-button confirmation: tapping cancel
 * dismisses it, and tapping confirm calls the callback set through setOnConfirmListener. On every
 * show the view-data listener writes the four strings into the title, message and button views. A
 * null string leaves that view's layout text untouched.
 */
package com.taldevan.smalldata.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import com.taldevan.smalldata.R
import com.taldevan.smalldata.utils.noEmpty

class DeleteDialogWrapper(
    ctx: Context, title: String? = "", msg: String? = "", cancel: String? = "",
    confirm: String? = ""
) {

    /**
     * Read at click time, so a callback set after construction still takes effect; the confirm
     * branch only invokes it, so the callback has to dismiss the dialog it receives.
     */
    private var confirmListener: ((deleteDialog: CustomDialog) -> Unit)? = null
    private var deleteDialog: CustomDialog = CustomDialog.Builder(ctx, R.layout.dialog_common).apply {
        addListenerViewId(R.id.tv_cancel)
        addListenerViewId(R.id.tv_confirm)
        setOutsideCancel(true)
        setViewData(object : CustomDialog.OnViewDataListener {
            override fun onViewData(dialog: CustomDialog) {
                // Each text passes through noEmpty before it may replace the view's text; a null
                // argument skips that call altogether.
                dialog.findViewById<TextView>(R.id.tv_tips).also { tv ->
                    title?.noEmpty {
                        tv.text = it
                    }
                }
                dialog.findViewById<TextView>(R.id.tv_message).also { tv ->
                    msg?.noEmpty {
                        tv.text = it
                    }
                }
                dialog.findViewById<TextView>(R.id.tv_cancel).also { tv ->
                    cancel?.noEmpty {
                        tv.text = it
                    }
                }
                dialog.findViewById<TextView>(R.id.tv_confirm).also { tv ->
                    confirm?.noEmpty {
                        tv.text = it
                    }
                }
            }
        })
        setStyle(R.style.DialogBackgroundTransparent)
        setItemClickListener(object : CustomDialog.OnItemClickListener {
            override fun onItemClick(dialog: CustomDialog, view: View) {
                // Only the two registered ids have click listeners, so no other view reaches this
                // when.
                when (view.id) {
                    R.id.tv_cancel -> {
                        dialog.dismiss()
                    }
                    R.id.tv_confirm -> {
                        confirmListener?.invoke(dialog)
                    }
                }
            }
        })
    }.build()

    fun show() {
        deleteDialog.show()
    }

    fun dismiss() {
        deleteDialog.dismiss()
    }

    fun setOnConfirmListener(callback: (deleteDialog: CustomDialog) -> Unit) {
        this.confirmListener = callback
    }
}
