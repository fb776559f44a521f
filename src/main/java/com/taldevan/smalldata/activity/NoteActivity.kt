/*
 * Lets the user record one money entry. A calculator panel produces the amount, option pickers
 * choose a class with its type and a channel, and a time picker sets the date. Each choice is
 * gathered in the view model's detailBuilder. initView creates the calculator and wires the
 * listeners, and initData loads the class and channel lists through view model callbacks that
 * build the pickers and pick the first entries. A save control reads the shown amount, fills the
 * remaining builder fields and inserts the built record, then either clears the form or closes.
 */
package com.taldevan.smalldata.activity

import android.animation.ObjectAnimator
import androidx.lifecycle.ViewModelProviders
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.taldevan.smalldata.bean.BaseBean
import com.taldevan.smalldata.R
import com.taldevan.smalldata.utils.CalculatorWrapper
import com.taldevan.smalldata.utils.DefaultCalculator
import com.taldevan.smalldata.utils.convertToString
import com.taldevan.smalldata.utils.decorateOptionsPb
import com.taldevan.smalldata.utils.decorateTimerPb
import com.taldevan.smalldata.utils.hideKeyboard
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.timeToString
import com.taldevan.smalldata.viewmodel.NoteViewModel
import info.hoang8f.android.segmented.SegmentedGroup
import java.util.Date

/**
 * The class is open, and its listener setup and selection setters are open too, so a subclass can
 * change them; showInsertButton is protected and is only called with true here.
 */
@Deprecated("新增使用 AddNoteActivity")
open class NoteActivity: BaseActivity<NoteViewModel>() {

    /**
     * Built in initClassOptionPicker and initChannelOptionPicker, which run from the load
     * callbacks in initData; null until then.
     */
    private var pvClass: OptionsPickerView<BaseBean>? = null
    private var pvChannel: OptionsPickerView<BaseBean>? = null
    /**
     * Built inside initChannelOptionPicker rather than in a method of its own, so it is created
     * together with the channel picker.
     */
    private var pvTime: TimePickerView? = null
    /**
     * Holds the running calculation and the input record shown in tv_clac_record; created in
     * initView before any calculator key is wired.
     */
    private lateinit var calculatorWrapper: CalculatorWrapper

    override fun initContainerView(): Int = R.layout.activity_note

    override fun createViewModel(): NoteViewModel =
            ViewModelProviders.of(this).get(NoteViewModel::class.java)

    override fun initView(){
        val tvResult = findViewById<TextView>(R.id.tv_clac_result)
        tvResult.text = "0"
        calculatorWrapper = CalculatorWrapper(DefaultCalculator())

        initListener()
    }

    protected open fun initListener() {

        setCalcListener()

        // Each picker trigger closes the soft keyboard and then shows its picker, which must
        // already have been built by the callbacks in initData.
        findViewById<TextView>(R.id.tv_class).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                hideKeyboard(v)
                pvClass!!.show()
            }
        })

        findViewById<TextView>(R.id.tv_channel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                hideKeyboard(v)
                pvChannel!!.show()
            }
        })

        findViewById<TextView>(R.id.tv_time).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                hideKeyboard(v)
                pvTime!!.show()
            }
        })

        // Tapping the amount opens the calculator panel rather than a text field, so the amount
        // changes only through calcOnClickListener.
        findViewById<TextView>(R.id.tv_clac_result).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                showCalc(true)
                hideKeyboard(v)
            }
        })

        // All three save controls share one listener, which tells them apart by view id; only
        // btn_continue keeps the screen open after a successful insert.
        findViewById<Button>(R.id.btn_continue).setOnClickListener(saveClickListener)
        findViewById<Button>(R.id.btn_confirm).setOnClickListener(saveClickListener)
        findViewById<TextView>(R.id.tv_save).setOnClickListener(saveClickListener)
    }

    // Slides the calculator panel into view or moves it down out of sight
    private fun showCalc(show: Boolean) {
        // translationY is an offset from the laid-out position, so 0 puts the panel back where the
        // layout places it; each move takes 300 ms.
        val animator: ObjectAnimator = if (show) {
            ObjectAnimator.ofFloat(findViewById<View>(R.id.ilayout_calc), "translationY", 0.0f)
        } else {
            ObjectAnimator.ofFloat(findViewById<View>(R.id.ilayout_calc), "translationY", 1000.0f)
        }
        animator.duration = 300
        animator.start()
    }

    /**
     * Insert mode starts with the insert buttons, the first class with its first type, the first
     * channel and the current time.
     */
    override fun initData() {
        showInsertButton(true)

        // Picker building and the default selection wait for the load callback, because both index
        // into lists the view model fills; setClassSelection(0, 0) needs at least one class that
        // has at least one type.
        viewModel.initClassTypeData {
            this.initClassOptionPicker()
            this.setClassSelection(0, 0)
        }
        viewModel.initChannelData {
            this.initChannelOptionPicker()
            this.setChannelSelection(0)
        }

        // Time needs no loaded data, so it is set at once; the time picker itself is built later,
        // along with the channel picker.
        this.setTimeSelection(Date())
    }

    /**
     * true shows the insert row and tv_save and hides the update row; false does the reverse, so
     * only one row is visible at a time.
     */
    protected fun showInsertButton(show: Boolean) {
        if (show) {
            findViewById<LinearLayout>(R.id.ll_button_insert).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_button_update).visibility = View.GONE
            findViewById<TextView>(R.id.tv_save).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_button_insert).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_button_update).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_save).visibility = View.GONE

        }
    }

    protected fun initClassOptionPicker() { //条件选择器初始化

        //选项选择器

        var builder = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            // options1 is the class position and option2 the type position inside that class; the
            // third level is unused.
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View) {
                //返回的分别是三个级别的选中位置
                setClassSelection(options1, option2)
            }
        })

        builder = builder.decorateOptionsPb(this)

        pvClass = builder.build()

        // In this two-level picker, sdTypeList[i] is the type list for sdClassList[i], the same
        // pairing setClassSelection relies on when it reads sdTypeList[classIndex][typeIndex].
        pvClass!!.setPicker(viewModel.sdClassList as List<BaseBean>, viewModel.sdTypeList as List<MutableList<BaseBean>>)//二级选择器
    }

    protected fun initChannelOptionPicker() {
        var builder = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View) {
                //返回的分别是三个级别的选中位置
                setChannelSelection(options1)
            }
        })

        builder = builder.decorateOptionsPb(this)

        pvChannel = builder.build()

        // One level only; the selected position maps straight into sdChannelList.
        pvChannel!!.setPicker(viewModel.sdChannelList)


        /*时间选择器*/
        val pvTime = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View) {//选中事件回调
                setTimeSelection(date)
            }
        })

        this.pvTime = pvTime.decorateTimerPb(this).build()
    }

    /**
     * Stores epoch milliseconds from Date.time in the builder and shows the same instant formatted
     * by timeToString.
     */
    protected open fun setTimeSelection(date: Date) {
        findViewById<TextView>(R.id.tv_time).text = timeToString(date.time)
        viewModel.detailBuilder.transactionTime = date.time
    }

    /**
     * channelIndex must be a valid position in sdChannelList; the label and channelId both come
     * from that one entry.
     */
    protected open fun setChannelSelection(channelIndex: Int) {
        val sdChannel = viewModel.sdChannelList[channelIndex]
        findViewById<TextView>(R.id.tv_channel).text = sdChannel.name
        viewModel.detailBuilder.channelId = sdChannel.id
    }

    /**
     * The label reads class name, " > ", then type name: a class Food with type Lunch shows "Food
     * > Lunch". Both ids are stored, with the type's id in classTypeId.
     */
    protected open fun setClassSelection(classIndex: Int, typeIndex: Int) {
        val sdClass = viewModel.sdClassList[classIndex]
        val sdType = viewModel.sdTypeList[classIndex][typeIndex]
        findViewById<TextView>(R.id.tv_class).text = sdClass.getName() + " > " + sdType.getName()
        viewModel.detailBuilder.classTypeId = sdType.id
        viewModel.detailBuilder.classId = sdClass.id
    }

    /**
     * Shared by every calculator key. s is the text shown before the tap, and each branch writes
     * the new display and, for most keys, the wrapper's input record.
     */
    private val calcOnClickListener = View.OnClickListener{ v ->
        val tvResult = findViewById<TextView>(R.id.tv_clac_result)
        val s = tvResult.text.toString()

        when (v.id) {
            R.id.fl_num_del -> {
                val len = s.length
                // With more than one character, the last one is dropped: "12.5" becomes "12.", and
                // a lone "-" left of a negative number becomes "0". A single positive digit such as
                // "7" becomes "0". A number typed (not a negative result) is cut in the wrapper too
                // (backNum), so the next digit goes on from what is shown. Only a lone zero asks the
                // wrapper to delete the current number.
                if (len > 1) {
                    val rest = s.substring(0, len - 1)
                    if (!s.startsWith("-")) calculatorWrapper.backNum(s)
                    findViewById<TextView>(R.id.tv_clac_result).text = if (rest == "-") "0" else rest
                    findViewById<TextView>(R.id.tv_clac_record).text = calculatorWrapper.getInputRecord()
                } else if (s.toDouble() > 0) {
                    findViewById<TextView>(R.id.tv_clac_result).text = calculatorWrapper.backNum(s)
                    findViewById<TextView>(R.id.tv_clac_record).text = calculatorWrapper.getInputRecord()
                } else {
                    findViewById<TextView>(R.id.tv_clac_result).text = calculatorWrapper.deleteCurrNum()
                    findViewById<TextView>(R.id.tv_clac_record).text = calculatorWrapper.getInputRecord()
                }
            }
            R.id.tv_num_enter -> {
                // Enter passes the shown number to the wrapper, shows its result and swaps the
                // enter key for confirm; the next add or sub swaps them back.
                findViewById<TextView>(R.id.tv_clac_result).text = calculatorWrapper.enter(s.toDouble()).toString()
                findViewById<TextView>(R.id.tv_clac_record).text = calculatorWrapper.getInputRecord()
                findViewById<TextView>(R.id.tv_num_enter).visibility = View.GONE
                findViewById<TextView>(R.id.tv_num_confirm).visibility = View.VISIBLE
            }
            R.id.tv_num_confirm -> {
                // Confirm only hides the panel; the amount stays in tv_clac_result for the save
                // listener to read.
                showCalc(false)
            }
            R.id.tv_num_add -> {
                // Add and sub hand the shown number to the wrapper, show what it returns and bring
                // the enter key back, so the calculation is finished with enter before confirm
                // appears.
                findViewById<TextView>(R.id.tv_clac_result).text = calculatorWrapper.add(s.toDouble()).toString()
                findViewById<TextView>(R.id.tv_clac_record).text = calculatorWrapper.getInputRecord()
                findViewById<TextView>(R.id.tv_num_enter).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_num_confirm).visibility = View.GONE
            }
            R.id.tv_num_sub -> {
                findViewById<TextView>(R.id.tv_clac_result).text = calculatorWrapper.sub(s.toDouble()).toString()
                findViewById<TextView>(R.id.tv_clac_record).text = calculatorWrapper.getInputRecord()
                findViewById<TextView>(R.id.tv_num_enter).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_num_confirm).visibility = View.GONE
            }
            R.id.tv_num_dot -> {
                val num = v as TextView
                // The wrapper is told about the dot, but its return value is not used. The display
                // gets the dot here, and only once: "12" becomes "12." while "12.5" stays as is.
                calculatorWrapper.getRealNumString(".")
                if (!s.contains(".")) {
                    findViewById<TextView>(R.id.tv_clac_result).text = s + num.text
                }
            }
            else -> {
                // Every other registered key is a digit TextView, so the cast holds; the wrapper
                // returns the whole number to show after the digit.
                val num = (v as TextView).text.toString()
                findViewById<TextView>(R.id.tv_clac_result).text = calculatorWrapper.getRealNumString(num)
            }
        }
    }

    /**
     * Registers one listener on all sixteen keys, which it tells apart by id; every id here either
     * has its own branch or is a digit.
     */
    private fun setCalcListener() {
        findViewById<TextView>(R.id.tv_num0).setOnClickListener(calcOnClickListener)
        findViewById<TextView>(R.id.tv_num1).setOnClickListener(calcOnClickListener)
        findViewById<TextView>(R.id.tv_num2).setOnClickListener(calcOnClickListener)
        findViewById<TextView>(R.id.tv_num3).setOnClickListener(calcOnClickListener)
        findViewById<TextView>(R.id.tv_num4).setOnClickListener(calcOnClickListener)
        findViewById<TextView>(R.id.tv_num5).setOnClickListener(calcOnClickListener)
        findViewById<TextView>(R.id.tv_num6).setOnClickListener(calcOnClickListener)
        findViewById<TextView>(R.id.tv_num7).setOnClickListener(calcOnClickListener)
        findViewById<TextView>(R.id.tv_num8).setOnClickListener(calcOnClickListener)
        findViewById<TextView>(R.id.tv_num9).setOnClickListener(calcOnClickListener)
        findViewById<FrameLayout>(R.id.fl_num_del).setOnClickListener(calcOnClickListener)
        findViewById<TextView>(R.id.tv_num_add).setOnClickListener(calcOnClickListener)
        findViewById<TextView>(R.id.tv_num_sub).setOnClickListener(calcOnClickListener)
        findViewById<TextView>(R.id.tv_num_enter).setOnClickListener(calcOnClickListener)
        findViewById<TextView>(R.id.tv_num_confirm).setOnClickListener(calcOnClickListener)
        findViewById<TextView>(R.id.tv_num_dot).setOnClickListener(calcOnClickListener)
    }

    private val saveClickListener = View.OnClickListener{ v ->
        val amount = findViewById<TextView>(R.id.tv_clac_result).text.toString().toDouble()
        if (amount <= 0) {
            showToast("请输入正确金额")
            return@OnClickListener
        }

        viewModel.detailBuilder.transactionAmount = amount
        viewModel.detailBuilder.desc = findViewById<EditText>(R.id.et_desc).text.toString()
        // Income puts the other party in userForm and a fixed label in userTo, and expense does
        // the reverse; inOut is 1 for income and 0 for expense. With neither button checked, these
        // fields keep whatever the builder held.
        when (findViewById<SegmentedGroup>(R.id.sg_inOrOut).checkedRadioButtonId) {
            R.id.rb_in -> {
                viewModel.detailBuilder.inOut = 1//收入
                viewModel.detailBuilder.userForm = convertToString(findViewById<EditText>(R.id.et_otherwise).text)
                viewModel.detailBuilder.userTo = "我"
            }
            R.id.rb_out -> {
                viewModel.detailBuilder.inOut = 0//支出
                viewModel.detailBuilder.userForm = "我"
                viewModel.detailBuilder.userTo = convertToString(findViewById<EditText>(R.id.et_otherwise).text)
            }
        }
        // The builder also carries class, channel and time from the earlier picks. insertDetail's
        // id must be above 0 to count as saved; otherwise the screen stays unchanged with no
        // message.
        val id = viewModel.insertDetail(viewModel.detailBuilder.build())
        if (id > 0) {
            showToast("添加成功")
            // Continue clears the amount, record and text fields but keeps class, channel, time
            // and direction for the next entry; the other two controls close the screen.
            if (v.id == R.id.btn_continue) {
                findViewById<TextView>(R.id.tv_clac_result).text = calculatorWrapper.deleteCurrNum()
                findViewById<TextView>(R.id.tv_clac_record).text = calculatorWrapper.getInputRecord()
                findViewById<EditText>(R.id.et_otherwise).setText("")
                findViewById<EditText>(R.id.et_desc).setText("")
            } else {
                finish()
            }
        }

    }

}
