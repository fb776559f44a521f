/*
 * Shows a calculator keypad as a dialog and reports what the user types through a listener.
 * onCreate inflates the layout, styles the window, applies the skin and wires the keys, in that
 * order. Every key goes through one CalculatorWrapper, which keeps the running calculation.
 * currText holds the number on display. After each change, notifyListener passes currText and the
 * wrapper's input record to the registered InputListener. The add, sub and enter keys switch which
 * of the enter and confirm keys is visible, so that slot either evaluates or closes the dialog.
 */
package com.taldevan.smalldata.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.zhy.changeskin.SkinManager
import com.taldevan.smalldata.R
import com.taldevan.smalldata.utils.CalculatorWrapper
import com.taldevan.smalldata.utils.DefaultCalculator
import com.taldevan.smalldata.utils.loge
import com.taldevan.smalldata.utils.toDoubleSafety
import com.taldevan.smalldata.utils.toInString

/**
 * When isBottom is true, the window is pinned to the screen bottom at full width. Otherwise the
 * window is left as the style sets it.
 */
class CalcDialog(
    context: Context,
    styleRes: Int,
    private var isBottom: Boolean = false
) : AppCompatDialog(context, styleRes) {

    @JvmOverloads
    constructor(context: Context, isBottom: Boolean = false) : this(context, R.style.DialogTransparentStyle, isBottom)

    val TAG = "CalcDialog"

    /** The keypad views are always in the layout, so lookups are non-null. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<T>(id) as T

    /**
     * Starts empty. Digit and dot keys replace it with the wrapper's string, and operator keys
     * replace it with a formatted result.
     */
    private var currText: String = ""
    private val layoutId: Int = R.layout.layout_calculator_vertical

    private var calculatorWrapper: CalculatorWrapper = CalculatorWrapper(DefaultCalculator())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // 背景透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With a dim of zero, the screen behind the dialog stays at full brightness.
        window?.setDimAmount(0f) // 设置 dim 值为 0f

        // The flags are assigned rather than combined, so FLAG_NOT_TOUCH_MODAL replaces any flags
        // already in the attributes. The !! throws if the dialog has no window.
        if (isBottom) {
            //设置对齐方式
            window?.setGravity(Gravity.BOTTOM)
            //去除内部所有的空间
            window?.decorView?.setPadding(0, 0, 0, 0)
            //设置一个底部出现的动画
            window?.setWindowAnimations(android.R.style.Animation_InputMethod)
            //获取属性框
            val lp: WindowManager.LayoutParams = window?.attributes!!
            //窗口外的触摸事件交给后面的窗口处理
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            //将宽度设置为当前屏幕宽度
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            //将高度设置为内容所包裹的高度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            //将属性设置给窗体
            window?.attributes = lp
        }

        // 设置点击外部不消失
        setCanceledOnTouchOutside(false)

        // This must follow setContentView, because the skin root is looked up in the inflated
        // layout.
        updateTheme()

        setViewListener()
    }

    /**
     * 设置点击事件
     */
    private fun setViewListener() {
        findViewById<FrameLayout>(R.id.fl_num_del).setOnClickListener {
            // backNum receives the whole current text and returns the shortened text.
            currText = calculatorWrapper.backNum(currText)
            notifyListener()
        }

        findViewById<TextView>(R.id.tv_num_add)
            .setOnClickListener {
                currText = calculatorWrapper.add(currText.toDoubleSafety()).toInString("0")
                findViewById<TextView>(R.id.tv_num_enter).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_num_confirm).visibility = View.GONE
                notifyListener()
            }

        findViewById<TextView>(R.id.tv_num_sub)
            .setOnClickListener {
                currText = calculatorWrapper.sub(currText.toDoubleSafety()).toInString("0")
                findViewById<TextView>(R.id.tv_num_enter).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_num_confirm).visibility = View.GONE
                notifyListener()
            }

        findViewById<TextView>(R.id.tv_num_enter)
            .setOnClickListener {
                // After evaluation, confirm takes the slot, so a second tap closes the dialog.
                currText = calculatorWrapper.enter(currText.toDoubleSafety()).toInString("0")
                findViewById<TextView>(R.id.tv_num_enter).visibility = View.GONE
                findViewById<TextView>(R.id.tv_num_confirm).visibility = View.VISIBLE
                notifyListener()
            }

        findViewById<TextView>(R.id.tv_num_confirm)
            .setOnClickListener {
                // This only closes the dialog. The listener already received the last value when
                // it changed.
                dismiss()
            }

        findViewById<TextView>(R.id.tv_num_dot)
            .setOnClickListener {
                // A second dot is ignored. For example, "1.5" stays unchanged, while "12" gets a
                // new string from the wrapper.
                if (!currText.contains(".")) {
                    currText = calculatorWrapper.getRealNumString(".")
                    notifyListener()
                }

            }

        // All ten digit keys share this listener, and the key's label text is the digit passed on.
        val clickNumListener = View.OnClickListener { v ->
            if (v is TextView) {
                currText = calculatorWrapper.getRealNumString(v.text.toString())
                notifyListener()
            }
        }

        findViewById<TextView>(R.id.tv_num_0).setOnClickListener(clickNumListener)
        findViewById<TextView>(R.id.tv_num_1).setOnClickListener(clickNumListener)
        findViewById<TextView>(R.id.tv_num_2).setOnClickListener(clickNumListener)
        findViewById<TextView>(R.id.tv_num_3).setOnClickListener(clickNumListener)
        findViewById<TextView>(R.id.tv_num_4).setOnClickListener(clickNumListener)
        findViewById<TextView>(R.id.tv_num_5).setOnClickListener(clickNumListener)
        findViewById<TextView>(R.id.tv_num_6).setOnClickListener(clickNumListener)
        findViewById<TextView>(R.id.tv_num_7).setOnClickListener(clickNumListener)
        findViewById<TextView>(R.id.tv_num_8).setOnClickListener(clickNumListener)
        findViewById<TextView>(R.id.tv_num_9).setOnClickListener(clickNumListener)
    }

    private fun notifyListener() {
        // Nothing happens if no listener has been set. The record is sent after the input each
        // time.
        inputListener?.onInputChange(currText)
        inputListener?.onInputRecordChange(calculatorWrapper.getInputRecord())
    }

    interface InputListener {
        fun onInputChange(input: String)
        fun onInputRecordChange(record: String)
    }

    private var inputListener: InputListener? = null

    /**
     * 点击回调
     */
    fun setInputListener(inputListener: InputListener) {
        this.inputListener = inputListener
    }

    fun deleteCurrNum(): String {
        // This returns the wrapper's result without changing currText or notifying the listener.
        return calculatorWrapper.deleteCurrNum()
    }

    fun updateTheme() {
        try {
            // The lookup is typed as nullable, so a layout without view_root leads to the log
            // branch instead of the skin branch.
            val rootView = findViewById<ViewGroup?>(R.id.view_root)
            if (rootView == null) {
                val value = TypedValue()
                // The resource value's string is cut down to its last path segment to name the
                // layout in the message.
                context.resources.getValue(layoutId, value, true)
                // 从资源路径中取出布局文件名
                loge(TAG, "未找到换肤的根 view，请在 ${value.toString().split("/").last().subSequence(0, value.toString().split("/").last().lastIndex).split("\"").first()} 中添加 id = view_root")
            } else {
                // This applies the current skin to the root view and its children.
                SkinManager.getInstance().injectSkin(rootView)
            }

        } catch (e: Exception){
            // Any failure is only printed, and the dialog keeps working without the skin.
            e.printStackTrace()
        }
    }
}
