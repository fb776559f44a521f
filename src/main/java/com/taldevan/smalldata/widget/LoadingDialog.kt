/*
 * A loading dialog that shows a spinning progress image above a text label. onCreate builds the
 * rotation animator and finds the label, onStart and onStop restart and cancel the animator, and
 * both show variants write the label text after the dialog is shown.
 */
package com.taldevan.smalldata.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.taldevan.smalldata.R

class LoadingDialog(context: Context, styleRes: Int) : AppCompatDialog(context, styleRes) {
    val TAG: String = "LoadingDialog"
    private var content: String? = "加载中..."
    private var tvContent: TextView? = null
    private var operatingAnim: ObjectAnimator? = null
    /**
     * Defaults to the DialogBackgroundTransparent style.
     */
    constructor(context: Context) : this(context, R.style.DialogBackgroundTransparent) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        // With a single target value the rotation runs from the image's current angle to 360, one
        // linear turn per 1000 ms, repeating without end.
        val mOperatingAnim = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.img_progress), "rotation", 360f)
        mOperatingAnim.interpolator = LinearInterpolator()
        mOperatingAnim.repeatCount = ValueAnimator.INFINITE
        mOperatingAnim.duration = 1000
        mOperatingAnim.start()
        operatingAnim = mOperatingAnim
        tvContent = findViewById(R.id.tv_content)
        tvContent?.setText(content)
    }

    /**
     * show() runs first because it resets the label to txt_loading; the given text is written
     * afterwards. An empty string falls back to txt_loading.
     */
    fun show(content:String ="",cancelable : Boolean = true){
        setCancelable(cancelable)
        show()
        this.content = content
        if(TextUtils.isEmpty(content)){
            this.content = context.resources.getString(R.string.txt_loading)
        }
        tvContent?.setText(this.content)
    }

    override fun show() {
        super.show()
        content = context.resources.getString(R.string.txt_loading)
        tvContent?.setText(content)
    }

    override fun dismiss() {
        super.dismiss()
        // Restores cancelability, so a later plain show() is not left non-cancelable.
        setCancelable(true)
    }

    override fun onStart() {
        super.onStart()
        // After onStop cancels the animator, isStarted is false, so it restarts here; on first
        // start onCreate has already started it.
        if (operatingAnim?.isStarted == false) {
            operatingAnim?.start()
        }
    }

    override fun onStop() {
        super.onStop()
        operatingAnim?.cancel()
    }
}
