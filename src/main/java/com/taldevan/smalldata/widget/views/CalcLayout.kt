/*
 * Shows a calculator keypad inflated from a layout and keeps the value being typed in currText.
 * Each key handler passes its input to calculatorWrapper, stores the string it returns and then
 * calls notifyListener, which reports the value and the wrapper's input record to a single
 * InputListener. The add, sub and enter keys swap which of the enter and confirm keys gets show()
 * and which gets show(false). Confirm only hides the view, and showView and dismissView slide it
 * by animating translationY and report the change to a single VisibleListener.
 */
package com.taldevan.smalldata.widget.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.taldevan.smalldata.R
import com.taldevan.smalldata.utils.CalculatorWrapper
import com.taldevan.smalldata.utils.DefaultCalculator
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.toDoubleSafety
import com.taldevan.smalldata.utils.toInString

/**
 * 功能描述: 计算器 View
 */
class CalcLayout @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(ctx, attrs, defStyleAttr) {
    /**
     * The digit, dot, delete, add, sub and enter handlers all route through this wrapper, and
     * notifyListener reads its input record after each one.
     */
    private val calculatorWrapper = CalculatorWrapper(DefaultCalculator())

    private var inputListener: InputListener? = null
    private var visibleListener: VisibleListener? = null

    /**
     * Starts empty and is replaced by whatever string the wrapper returns for each key, never
     * edited in place.
     */
    private var currText = ""

    init {
        // Inflated with a null parent and then added with -1 for both sizes, which is
        // MATCH_PARENT, so the keypad fills this FrameLayout.
        val calcView = LayoutInflater.from(ctx).inflate(R.layout.layout_calculator_vertical, null)
        addView(calcView, ViewGroup.LayoutParams(-1, -1))
        setViewListener(calcView)
    }

    /**
     * Each view is looked up by id and used through a safe call, so a layout that lacks one of
     * these ids leaves that key unwired instead of failing.
     */
    private fun setViewListener(calcView: View) {
        val backLayout = calcView.findViewById<FrameLayout>(R.id.fl_num_del)
        val addBtn = calcView.findViewById<TextView>(R.id.tv_num_add)
        val subBtn = calcView.findViewById<TextView>(R.id.tv_num_sub)
        val tvNumEnter = calcView.findViewById<TextView>(R.id.tv_num_enter)
        val tvNumConfirm = calcView.findViewById<TextView>(R.id.tv_num_confirm)
        val dotBtn = calcView.findViewById<TextView>(R.id.tv_num_dot)

        val btnDigit0 = calcView.findViewById<TextView>(R.id.tv_num_0)
        val btnDigit1 = calcView.findViewById<TextView>(R.id.tv_num_1)
        val btnDigit2 = calcView.findViewById<TextView>(R.id.tv_num_2)
        val btnDigit3 = calcView.findViewById<TextView>(R.id.tv_num_3)
        val btnDigit4 = calcView.findViewById<TextView>(R.id.tv_num_4)
        val btnDigit5 = calcView.findViewById<TextView>(R.id.tv_num_5)
        val btnDigit6 = calcView.findViewById<TextView>(R.id.tv_num_6)
        val btnDigit7 = calcView.findViewById<TextView>(R.id.tv_num_7)
        val btnDigit8 = calcView.findViewById<TextView>(R.id.tv_num_8)
        val btnDigit9 = calcView.findViewById<TextView>(R.id.tv_num_9)

        backLayout?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                currText = calculatorWrapper.backNum(currText)
                notifyListener()
            }
        })

        addBtn?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                currText = toDoubleSafety(currText).let {
                    calculatorWrapper.add(it)
                }.toInString("0")

                // Enter gets show() and confirm gets show(false); the enter handler reverses this,
                // so after add or sub the next state change comes from enter.
                tvNumEnter?.show()
                tvNumConfirm?.show(false)
                notifyListener()
            }
        })

        subBtn?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                currText = toDoubleSafety(currText).let {
                    calculatorWrapper.sub(it)
                }.toInString("0")

                tvNumEnter?.show()
                tvNumConfirm?.show(false)
                notifyListener()
            }
        })

        tvNumEnter?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Same parse, call and format path as add, but through the wrapper's enter, and it
                // switches the two keys back.
                currText = toDoubleSafety(currText).let {
                    calculatorWrapper.enter(it)
                }.toInString("0")

                tvNumEnter?.show(false)
                tvNumConfirm?.show()
                notifyListener()
            }
        })

        tvNumConfirm?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Confirm does not touch currText or call notifyListener, so listeners get only
                // the visibility change.
                dismissView()
            }
        })

        dotBtn?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // getRealNumString keeps one dot per number being typed.
                currText = calculatorWrapper.getRealNumString(".")
                notifyListener()
            }
        })

        // One listener serves all ten digits and sends the button's own label, so each label must
        // be the digit it enters.
        val listener = object : OnClickListener {
            override fun onClick(v: View?) {
                if (v is TextView) {
                    currText = calculatorWrapper.getRealNumString(v.text.toString())
                    notifyListener()
                }
            }
        }

        btnDigit0?.setOnClickListener(listener)
        btnDigit1?.setOnClickListener(listener)
        btnDigit2?.setOnClickListener(listener)
        btnDigit3?.setOnClickListener(listener)
        btnDigit4?.setOnClickListener(listener)
        btnDigit5?.setOnClickListener(listener)
        btnDigit6?.setOnClickListener(listener)
        btnDigit7?.setOnClickListener(listener)
        btnDigit8?.setOnClickListener(listener)
        btnDigit9?.setOnClickListener(listener)
    }

    /**
     * Sends the value first and the record second, and does nothing when no InputListener has been
     * set.
     */
    private fun notifyListener() {
        this.inputListener?.onInputChange(currText)
        this.inputListener?.onInputRecordChange(calculatorWrapper.getInputRecord())
    }

    fun showView() = showView(true)

    /**
     * Animates translationY to 0 to show or to 1000 px to hide, starting from the current value.
     * It returns early only when translationY already equals the target exactly, so a call made
     * mid-animation starts a new animator. For example, when hidden at 1000, showView() runs 1000
     * to 0 over 300 ms and calls onVisible(true) at once, not when the animation ends.
     */
    private fun showView(show: Boolean, duration: Long = 300) {
        lateinit var animator: ObjectAnimator
        if (show) {
            if (translationY == 0f) {
                return
            }
            animator = ObjectAnimator.ofFloat(this, "translationY", *floatArrayOf(0f))
        } else {
            if (translationY == 1000f) {
                return
            }
            animator = ObjectAnimator.ofFloat(this, "translationY", *floatArrayOf(1000f))
        }

        animator.duration = duration
        animator.start()
        this.visibleListener?.onVisible(show)
    }

    fun dismissView() = showView(false)


    /**
     * After each key that changes the value, onInputChange gets currText and then
     * onInputRecordChange gets the wrapper's record.
     */
    interface InputListener {
        fun onInputChange(input: String)
        fun onInputRecordChange(record: String)
    }

    interface VisibleListener {
        fun onVisible(isVisible: Boolean)
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    fun setInputListener(inputListener: InputListener) {
        this.inputListener = inputListener
    }

    fun setVisibleListener(visibleListener: VisibleListener) {
        this.visibleListener = visibleListener
    }

    /**
     * Delegates to the wrapper only; currText stays as it is and no listener is notified.
     */
    fun deleteCurrNum() = calculatorWrapper.deleteCurrNum()
}
