/*
 * Builds a CustomDialog from the dialog_common layout with a tip text, a confirm button and an
 * optional cancel button. Builder gathers texts, style, cancel flags and listeners, and build()
 * wires them into the dialog through two callbacks: one routes clicks on the two button ids, the
 * other fills the text views and shows or hides the cancel button once the dialog hands over its
 * views. Null or empty texts are replaced by default words. The companion helpers build a
 * one-button notice that closes when touched outside.
 */
package com.taldevan.smalldata.widget

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.taldevan.smalldata.R
import com.taldevan.smalldata.utils.show

class ConfirmDialog {
    companion object {
        fun showErrorDialog(context: Context, tips: String?) {
            // The !! runs only when tips is not empty, so it is never null there.
            val tip = if (TextUtils.isEmpty(tips)) "温馨提醒" else tips!!
            Builder(context).setTips(tip).setConfirmTips("知道了").showCancel(false).setOutsideCancel(true).build().show()
        }

        /**
         * Builds exactly the same one-button notice as showErrorDialog.
         */
        fun showConfirmDialog(context: Context, tips: String?) {
            val tip = if (TextUtils.isEmpty(tips)) "温馨提醒" else tips!!
            Builder(context).setTips(tip).setConfirmTips("知道了").showCancel(false)
                    .setOutsideCancel(true).build().show()
        }


    }

    /**
     * The view-data callback reads these fields when it runs, not when build() is called, so
     * setters called after build() but before the dialog fills its views still change what is
     * shown.
     */
    class Builder(private val context: Context) {
        private var mOnDismissListener: DialogInterface.OnDismissListener? = null

        private var confirmListener: ((CustomDialog) -> Unit)? = null
        private var cancelListener: ((CustomDialog) -> Unit)? = null

        private var tips: String? = null
        /**
         * These defaults are also what setConfirmTips and setCancelTips restore when given null or
         * an empty string.
         */
        private var confirmTips: String? = "确定"
        private var cancelTips: String? = "取消"
        /**
         * Null selects DialogBackgroundTransparent in build().
         */
        private var style: Int? = null
        private var outsideCancel: Boolean = true
        private var cancelable: Boolean = true
        //是否显示取消按钮
        private var isShowCancel: Boolean = true

        fun setTips(tips: String?): Builder {
            this.tips = if (TextUtils.isEmpty(tips)) "温馨提醒" else tips!!
            return this
        }

        fun setConfirmTips(tips: String?): Builder {
            this.confirmTips = if (TextUtils.isEmpty(tips)) "确定" else tips!!
            return this
        }

        fun setCancelTips(tips: String?): Builder {
            this.cancelTips = if (TextUtils.isEmpty(tips)) "取消" else tips!!
            return this
        }

        fun setStyle(styleRes: Int?): Builder {
            this.style = styleRes
            return this
        }

        fun setOutsideCancel(outsideCancel: Boolean): Builder {
            this.outsideCancel = outsideCancel
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }


        fun setDismissListener(dismissListener: DialogInterface.OnDismissListener): Builder {
            this.mOnDismissListener = dismissListener
            return this
        }

        fun setCancelListener(listener: (CustomDialog) -> Unit): Builder {
            this.cancelListener = listener
            return this
        }

        fun setConfirmListener(listener: (CustomDialog) -> Unit): Builder {
            this.confirmListener = listener
            return this
        }

        fun showCancel(isShow: Boolean): Builder {
            this.isShowCancel = isShow
            return this
        }

        fun build(): CustomDialog {
            val mDialog = if (this.style != null) {
                CustomDialog(context, this.style!!)
            } else {
                CustomDialog(context, R.style.DialogBackgroundTransparent)
            }
            mDialog.setLayout(R.layout.dialog_common)
            mDialog.setItemClickListener(object : CustomDialog.OnItemClickListener {

                override fun onItemClick(dialog: CustomDialog, view: View) {
                    when (view.id) {
                        R.id.tv_confirm -> {
                            // With a confirm listener set, the dialog stays open unless the
                            // listener dismisses it itself; with none, the tap just dismisses.
                            if (confirmListener != null) {
                                confirmListener?.invoke(mDialog)
                            } else {
                                dialog.dismiss()
                            }
                        }
                        R.id.tv_cancel -> {
                            if (cancelListener != null) {
                                cancelListener?.invoke(mDialog)
                            } else {
                                dialog.dismiss()
                            }

                        }
                    }
                }
            })
            // Passes null when no dismiss listener was set.
            mDialog.setOnDismissListener(mOnDismissListener)
            mDialog.setCanceledOnTouchOutside(outsideCancel)
            mDialog.setCancelable(cancelable)
            // Only these two ids are handled in the when block of the click listener.
            mDialog.addListenerViewId(R.id.tv_confirm)
            mDialog.addListenerViewId(R.id.tv_cancel)
            mDialog.setViewDataListener(object : CustomDialog.OnViewDataListener{
                override fun onViewData(dialog: CustomDialog) {
                    with(dialog){
                        val tvTips = findViewById<TextView>(R.id.tv_tips)
                        tvTips.text = tips
                        // The tips are the whole question: the layout's delete question stays out.
                        findViewById<TextView>(R.id.tv_message).text = ""
                        val tvLeft = findViewById<TextView>(R.id.tv_cancel)
                        tvLeft.text = cancelTips
                        val viewDivider = findViewById<View>(R.id.view_divider)
                        val tvRight = findViewById<TextView>(R.id.tv_confirm)
                        tvRight.text = confirmTips
                        // Hiding cancel also hides the divider and gives confirm a different
                        // background drawable; the divider is looked up with a safe call, so the
                        // layout may lack it.
                        if (!isShowCancel) {
                            viewDivider?.show(false)
                            tvLeft.show(false)
                            tvRight.setBackgroundResource(R.drawable.selector_btn_round_lrb)
                        } else {
                            viewDivider?.show()
                            tvLeft.show()
                            tvRight.setBackgroundResource(R.drawable.selector_btn_round_rb)
                        }
                    }
                }

            })

            return mDialog
        }
    }
}
