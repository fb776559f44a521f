/*
 * Shows a modal progress dialog with a title, a message and a bar whose width is scaled from a
 * background bar. Title and message are kept in fields so values set before the first show are
 * written into the views in onCreate. setProgress resizes the bar and updates the percent and
 * count texts. dismiss resets the texts and bar width for reuse, and touches outside do not close
 * the dialog.
 */
package com.taldevan.smalldata.widget

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.zhy.changeskin.SkinManager
import com.taldevan.smalldata.R
import com.taldevan.smalldata.utils.logd
import com.taldevan.smalldata.utils.loge
import kotlinx.android.synthetic.main.dialog_line_progress.*

class LineProgressDialog(context: Context) : AppCompatDialog(context) {


    val TAG = "LineProgressDialog"
    // Cached so setTitle and setMessage can be called before onCreate, when the view lookups
    // return null and the ?. skips the view.
    private var title: String = ""
    private var message: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_line_progress)
        setCanceledOnTouchOutside(false)
        updateTheme()
        findViewById<TextView>(R.id.tv_title)!!.text = title
        findViewById<TextView>(R.id.tv_message)!!.text = message
    }

    fun setTitle(title: String) {
        this.title = title
        findViewById<TextView>(R.id.tv_title)?.text = title
    }

    fun setMessage(message: String) {
        this.message = message
        findViewById<TextView>(R.id.tv_message)?.text = message
    }

    /** 换肤 */
    fun updateTheme() {
        try {
            val rootView = findViewById<ViewGroup>(R.id.view_root)
            if (rootView == null) {
                val value = TypedValue()
                context.resources.getValue(R.layout.dialog_line_progress, value, true)
                val fileName = value.toString().split("/").last().let { it.subSequence(0, it.lastIndex) }.split("\"").first()
                loge(TAG, "未找到换肤的根 view，请在 $fileName 中添加 id = view_root")
            } else {
                SkinManager.getInstance().injectSkin(rootView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setProgress(progress: Int, total: Int) {
        val layoutParams = tv_progress_bar.layoutParams
        // Bar width is the background bar's current width times progress/total: progress 30 of 120
        // on a 400 px background gives ratio 0.25, a 100 px bar, 25% and 30/120.
        val ratio = progress.toDouble() / total
        layoutParams.width = (tv_progress_background_bar.width.toDouble() * ratio).toInt()
        logd(TAG, "setProgress() progress = $progress ; total = $total ; layoutParams.width = ${layoutParams.width}")
        // A width of zero or less, as with progress 0 or a background not yet laid out, becomes 1
        // px and the bar is hidden instead.
        if (layoutParams.width <= 0) {
            layoutParams.width = 1
            tv_progress_bar.visibility = View.INVISIBLE
        } else {
            tv_progress_bar.visibility = View.VISIBLE
        }
        tv_progress_bar.layoutParams = layoutParams
        tv_percent.text = "${(ratio * 100).toInt()}%"
        tv_progress_total.text = "$progress/$total"
        // The waiting message appears only when progress equals total exactly, and is cleared
        // otherwise.
        if (progress == total) {
            tv_message.text = "请稍等..."
        } else {
            tv_message.text = ""
        }
    }

    override fun dismiss() {
        // Returns early when not showing, so a repeated dismiss does not reset the views again.
        if (!isShowing) return
        super.dismiss()
        // Resets the visible texts and shrinks the bar to 1 px; the cached title and message
        // fields keep their values.
        tv_message?.text = ""
        tv_title?.text = ""
        val layoutParams = tv_progress_bar.layoutParams
        layoutParams.width = 1
        tv_progress_bar.layoutParams = layoutParams
    }
}
