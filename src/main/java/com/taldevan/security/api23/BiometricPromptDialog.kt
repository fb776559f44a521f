/*
 * Shows a fingerprint prompt dialog with a transparent background, whose single status line
 * reflects an AuthState, and reports every dismissal to a listener as a cancel. onCreate sets the
 * NORMAL text. show(state) then hides that line, and a background thread applies the given state
 * on the main thread after 1.5 seconds. The delayed state is skipped if setState has been called
 * in the meantime, which the delayStateSet flag records.
 */
package com.taldevan.security.api23

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.taldevan.smalldata.R
import kotlin.concurrent.thread

class BiometricPromptDialog(context: Context) : Dialog(context) {

    private var dialogListener:  DialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_biometric_prompt)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setViewListener()
        setState(AuthState.NORMAL)
    }

    fun setOnDialogListener(dialogListener: DialogListener) {
        this.dialogListener = dialogListener
    }

    private fun setViewListener() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        // Any dismissal, including the cancel button and a back-key cancel, reaches onCancel.
        setOnDismissListener { dialogListener?.onCancel() }
    }

    fun show(state: AuthState){
        show()
        delaySetState(state, 1500)
        // Runs after show(), so onCreate's NORMAL text stays hidden until a later setState makes
        // the line visible again.
        findViewById<TextView>(R.id.tv_state)?.visibility = View.INVISIBLE
    }

    internal var delayStateSet = false
    private fun delaySetState(state: AuthState, delay: Long){
        thread {
            // Cleared at thread start, so only a setState call made during the sleep suppresses
            // the delayed state.
            delayStateSet = false
            Thread.sleep(delay)
            if (!delayStateSet) {
                // Posted to the main looper because the view is changed from this worker thread.
                Handler(Looper.getMainLooper()).post { setState(state) }
            }
        }
    }

    /**
     * errorMessage is shown only for ERROR.
     */
    fun setState(state: AuthState, errorMessage: String? = "验证错误，请使用密码"){
        // Does nothing before onCreate has inflated the layout.
        findViewById<TextView>(R.id.tv_state) ?: return
        delayStateSet = true
        findViewById<TextView>(R.id.tv_state).visibility = View.VISIBLE
        when (state) {
            AuthState.NORMAL -> {
                findViewById<TextView>(R.id.tv_state).text = "请触摸指纹传感器"
                findViewById<TextView>(R.id.tv_state).setTextColor(Color.GRAY)
            }
            AuthState.FAILED -> {
                findViewById<TextView>(R.id.tv_state).text = "指纹识别失败，请重试"
                findViewById<TextView>(R.id.tv_state).setTextColor(Color.RED)
            }
            AuthState.ERROR -> {
                findViewById<TextView>(R.id.tv_state).text = errorMessage
                findViewById<TextView>(R.id.tv_state).setTextColor(Color.RED)
            }
            AuthState.SUCCEED -> {
                findViewById<TextView>(R.id.tv_state).text = "验证成功"
                findViewById<TextView>(R.id.tv_state).setTextColor(Color.GREEN)
            }
        }
    }

    enum class AuthState {
        NORMAL,
        FAILED,
        ERROR,
        SUCCEED
    }

    interface DialogListener {
        fun onCancel()
    }

    companion object {
        fun newInstance(context: Context): BiometricPromptDialog {
            val dialog = BiometricPromptDialog(context)
            dialog.setCancelable(true)
            return dialog
        }
    }
}
