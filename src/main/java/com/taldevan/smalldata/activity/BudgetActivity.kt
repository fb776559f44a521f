/*
 * Shows one month's budget screen: total budget, spending, remaining balance and per-day budget,
 * actual and balance figures, with a ring and bar progress views. `initView` reads the month's
 * spending from the intent, counts the days left in the month and wires the month navigation, the
 * date picker and the budget-edit dialog. `refreshDataUi` is the single path for changing the
 * viewed month: it moves `currSelectedTime`, queries that month's spending sum and then asks the
 * view model for the budget. `updateBudgetView` is fed by `budgetLive` and redraws everything from
 * the budget and `currConsume`.
 */
package com.taldevan.smalldata.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.taldevan.smalldata.R
import com.taldevan.smalldata.greendao.SdBudget
import com.taldevan.smalldata.utils.decorateTimerPb
import com.taldevan.smalldata.utils.formatDouble
import com.taldevan.smalldata.utils.formatPresent3
import com.taldevan.smalldata.utils.formatStr
import com.taldevan.smalldata.utils.getMonthLimit
import com.taldevan.smalldata.utils.isSameMonth
import com.taldevan.smalldata.utils.roll
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.timeIsFutureMonth
import com.taldevan.smalldata.utils.timeIsNowMonth
import com.taldevan.smalldata.utils.timeToString
import com.taldevan.smalldata.viewmodel.BudgetViewModel
import com.taldevan.smalldata.widget.CustomDialog
import com.taldevan.smalldata.widget.RingProgressView
import com.taldevan.smalldata.widget.views.LineProgressView
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlin.math.abs

class BudgetActivity : BaseActivity<BudgetViewModel>() {
    private val TAG = "BudgetActivity"
    private lateinit var pvTime: TimePickerView
    /**
     * Spending total for the viewed month; `updateBudgetView` reads it, so it must be set before a
     * budget refresh is triggered.
     */
    private var currConsume: Double? = null
    /**
     * Any instant inside the month currently on screen; month navigation and the filter screen
     * derive their ranges from it.
     */
    private var currSelectedTime: Long = System.currentTimeMillis()
    /**
     * Days left in the current month, counting today.
     */
    private var balanceDay: Int? = null
    /**
     * Sentinel passed to `refreshDataUi` to mean "load the current month".
     */
    private var NULL_TIME: Long = 0L

    override fun initView() {
        currSelectedTime = System.currentTimeMillis()
        // A missing extra yields -1.0, which `initData` treats as "no spending known yet".
        currConsume = intent.getDoubleExtra("currConsume", -1.0)
        if (currConsume!! > 0) {
            findViewById<TextView>(R.id.tv_curr_consume).text = formatDouble(currConsume!!)
        }
        val instance = GregorianCalendar.getInstance()
        val currDay = instance[Calendar.DAY_OF_MONTH]
        // Rolling day 1 back by one wraps within the same month, because `roll` never carries into
        // the month field, so the result is that month's last day.
        instance[Calendar.DAY_OF_MONTH] = 1
        instance.roll(Calendar.DAY_OF_MONTH, -1)
        val lastDay = instance[Calendar.DAY_OF_MONTH]
        // For example, on day 10 of a 30-day month this gives 30 - 10 + 1 = 21.
        balanceDay = lastDay - currDay + 1
        findViewById<TextView>(R.id.tv_balance_day).text = balanceDay.toString()

        setViewListener()

        // A date chosen in the picker goes through the same month-switch path as the arrow
        // buttons.
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            refreshDataUi(date!!.time)
        }).decorateTimerPb(this, false).build()
    }

    private fun setViewListener() {
        findViewById<ConstraintLayout>(R.id.cl_curr_consume).setOnClickListener {
            startFilterActivity(currSelectedTime)
        }

        findViewById<ConstraintLayout>(R.id.cl_budget).setOnClickListener {
            viewModel.queryCurrBudget {
                var editCount = 3
                val sdBudget = it
                // Editing is limited to three updates per budget; with `updateCount` 1 the dialog
                // reports 2 edits left, and a null budget allows all 3.
                if (sdBudget == null || sdBudget.updateCount < 3) {
                    editCount = if (sdBudget == null) 3 else 3 - sdBudget.updateCount
                } else {
                    showToast("超过可更新次数")
                    return@queryCurrBudget
                }
                val dialog = CustomDialog.Builder(this@BudgetActivity, R.layout.dialog_budget)
                    .addListenerViewId(R.id.tv_cancel)
                    .addListenerViewId(R.id.tv_confirm)
                    .setStyle(R.style.DialogBackgroundTransparent)
                    .setOutsideCancel(false)
                    .setViewData(object : CustomDialog.OnViewDataListener {
                        override fun onViewData(dialog: CustomDialog) {
                            with(dialog.findViewById<TextView>(R.id.tv_edit_count)) {
                                text = formatStr(R.string.txt_edit_count_space, editCount.toString())
                            }
                        }
                    })
                    .setItemClickListener(object : CustomDialog.OnItemClickListener {
                        override fun onItemClick(dialog: CustomDialog, view: View) {
                            when (view.id) {
                                R.id.tv_cancel -> {
                                    dialog.dismiss()
                                }
                                R.id.tv_confirm -> {
                                    var budget: Double? = null
                                    with(dialog.findViewById<EditText>(R.id.et_budget)) {
                                        // Unparsable input leaves `budget` null, so it falls into
                                        // the invalid-input toast below instead of throwing.
                                        try {
                                            budget = this.text?.toString()?.toDouble()
                                        } catch (e: Exception) {
                                        }
                                        if (budget == null || budget!! < 0) {
                                            showToast("预算无效，请重新输入")
                                            // Returns from `onItemClick`, leaving the dialog open
                                            // so the user can correct the amount.
                                            return
                                        }
                                    }
                                    // The value is rounded through `formatDouble` before saving,
                                    // so the stored budget matches what is displayed.
                                    viewModel.saveBudget(formatDouble(budget!!).toDouble()) {
                                        if (it) {
                                            // The dialog is dismissed only on success; a failed
                                            // save keeps it open for a retry.
                                            viewModel.refreshBudget()
                                            showToast("预算设置成功")
                                            dialog.dismiss()
                                        } else {
                                            showToast("预算设置失败，请稍后重试")
                                        }
                                    }
                                }
                            }
                        }
                    })
                    .build()
                dialog.show()
            }
        }

        findViewById<TextView>(R.id.tv_title).setOnClickListener {
            pvTime.show()
        }

        findViewById<TextView>(R.id.tv_pre_month).setOnClickListener {
            // Steps one month back from the viewed month; `refreshDataUi` decides whether the move
            // is allowed.
            val rollMonth = currSelectedTime.roll(Calendar.MONTH, false)
            refreshDataUi(rollMonth)
        }

        findViewById<TextView>(R.id.tv_next_month).setOnClickListener {
            val rollMonth = currSelectedTime.roll(Calendar.MONTH, true)
            refreshDataUi(rollMonth)
        }
    }

    private fun startFilterActivity(timeMillis: Long) {
        val intent = Intent(this@BudgetActivity, FilterListActivity::class.java)
        // `getMonthLimit` yields the month's start and end times, which bound the filter screen's
        // list.
        val monthLimit = getMonthLimit(timeMillis)
        intent.putExtra("startTime", monthLimit[0])
        intent.putExtra("endTime", monthLimit[1])
        intent.putExtra("timeType", TIME_TYPE_MONTH)
        startActivity(intent)
    }

    override fun initData() {
        viewModel.budgetLive.observe(this, Observer {
            updateBudgetView(it)
        })
        // Without spending passed in, the full month reload computes it; otherwise only the budget
        // needs loading.
        if (currConsume!! <= 0) {
            refreshDataUi(NULL_TIME)
        } else {
            viewModel.refreshBudget(currSelectedTime)
        }
    }


    private fun refreshDataUi(currTimeMillis: Long) {
        var selectTimeMillis = currTimeMillis
        // Selecting the month already shown does nothing, avoiding a repeated query, and a future
        // month is refused with a toast.
        if (isSameMonth(currSelectedTime, selectTimeMillis) || timeIsFutureMonth(selectTimeMillis)) {
            if (timeIsFutureMonth(selectTimeMillis)) {
                showToast( "不能查看未来月预算哦~")
            }
            return
        }
        // The sentinel is swapped for the current time only after the guard, so the guard checks
        // the sentinel, not the already-selected current month, and the first load is not skipped.
        if (currTimeMillis == NULL_TIME) {
            selectTimeMillis = System.currentTimeMillis()
        }
        currSelectedTime = selectTimeMillis
        // Only the current month allows budget editing and shows remaining days; past months
        // disable the budget row and show 0 days.
        if (selectTimeMillis.timeIsNowMonth()) {
            findViewById<TextView>(R.id.tv_title).text = "本月预算"
            findViewById<TextView>(R.id.tips_title).text = "本月预算"
            findViewById<ConstraintLayout>(R.id.cl_budget).isEnabled = true
            findViewById<TextView>(R.id.tv_balance_day).text = balanceDay.toString()
        } else {
            val selectMonth = selectTimeMillis.timeToString("yyyy年MM月预算")
            findViewById<TextView>(R.id.tv_title).text = selectMonth
            findViewById<TextView>(R.id.tips_title).text = selectMonth
            findViewById<ConstraintLayout>(R.id.cl_budget).isEnabled = false
            findViewById<TextView>(R.id.tv_balance_day).text = "0"
        }

        // Spending is summed over the month's bounds before the budget refresh is fired inside the
        // callback, so `updateBudgetView` sees the new month's `currConsume` rather than the
        // previous one.
        val monthLimit = getMonthLimit(selectTimeMillis)
        // 查询月消费
        viewModel.getSumAmount(monthLimit[0], monthLimit[1], 0) {
            currConsume = it
            findViewById<TextView>(R.id.tv_curr_consume).text = formatDouble(currConsume!!)
            viewModel.refreshBudget(currSelectedTime)
        }
        // Keeps the picker's preset date in step with the month on screen.
        val pvTimeCalendar = Calendar.getInstance()
        pvTimeCalendar.timeInMillis = selectTimeMillis
        pvTime.setDate(pvTimeCalendar)
    }


    /**
     * Draws budget figures for `currSelectedTime` using the latest `currConsume`; a null budget or
     * a non-positive amount shows zeros and a full ring.
     */
    private fun updateBudgetView(sdBudget: SdBudget?) {
        val dayBudget: Double
        val dayReal: Double
        val dayBalance: Double
        // For the current month the view model's defaults are used; past months pass the selected
        // time explicitly.
        if (isSameMonth(currSelectedTime, Date().time)) {
            dayBudget = viewModel.getDayBudget()
            dayReal = viewModel.getDayReal(currConsume)
            dayBalance = viewModel.getDayBalance(currConsume)
        } else {
            dayBudget = viewModel.getDayBudget(currSelectedTime)
            dayReal = viewModel.getDayReal(currConsume, currSelectedTime)
            dayBalance = viewModel.getDayBalance(currConsume, currSelectedTime)
        }
        // Bars are scaled against the largest of the three values so the biggest fills its bar;
        // with budget 100, actual 50 and balance 50 the bars read 1.0, 0.5 and 0.5.
        val maxDouble = viewModel.getMaxDouble(dayBudget, dayReal, dayBalance)
        findViewById<TextView>(R.id.tv_day_budget).text = formatDouble(dayBudget)
        findViewById<TextView>(R.id.tv_day_real).text = formatDouble(dayReal)
        findViewById<TextView>(R.id.tv_day_balance).text = formatDouble(dayBalance)
        // A non-positive maximum would make the ratios divide by zero or flip sign, so all bars
        // are cleared instead.
        if (maxDouble <= 0) {
            findViewById<LineProgressView>(R.id.lpv_day_budget).setProgressPercent(0.0f)
            findViewById<LineProgressView>(R.id.lpv_day_real).setProgressPercent(0.0f)
            findViewById<LineProgressView>(R.id.lpv_day_balance).setProgressPercent(0.0f)
        } else {
            findViewById<LineProgressView>(R.id.lpv_day_budget).setProgressDecimal(((dayBudget / maxDouble).toFloat()))
            findViewById<LineProgressView>(R.id.lpv_day_real).setProgressDecimal(((dayReal / maxDouble).toFloat()))
            findViewById<LineProgressView>(R.id.lpv_day_balance).setProgressDecimal(((dayBalance / maxDouble).toFloat()))
        }

        if (sdBudget == null) {
            findViewById<TextView>(R.id.tv_budget).text = "0.00"
            findViewById<TextView>(R.id.tips_budget_balance).text = "预算结余："
            findViewById<TextView>(R.id.tv_budget_balance).text = "0.00"
            findViewById<RingProgressView>(R.id.img_rp_pie).setProgress(1f)
            return
        }

        val amountOut = sdBudget.amountOut
        if (amountOut <= 0f) {
            findViewById<TextView>(R.id.tv_budget).text = "0.00"
            findViewById<TextView>(R.id.tips_budget_balance).text = "预算结余："
            findViewById<TextView>(R.id.tv_budget_balance).text = "0.00"
            findViewById<RingProgressView>(R.id.img_rp_pie).setProgress(1f)
        } else {
            findViewById<TextView>(R.id.tv_budget).text = formatDouble(amountOut)

            // A negative difference means spending has passed the budget.
            val sub = amountOut - currConsume!!
            if (sub < 0) {
                // Overspend is shown as a share of the budget: budget 1000 and spending 1250 give
                // sub -250 and 0.25. The amount text drops the first character of the formatted
                // negative number to hide its minus sign, and the ring goes empty.
                findViewById<TextView>(R.id.tips_budget_balance).text = "预算超支：" + formatPresent3(abs(sub) / amountOut)
                // 去掉负号
                findViewById<TextView>(R.id.tv_budget_balance).text = formatDouble(sub).substring(1)
                findViewById<RingProgressView>(R.id.img_rp_pie).setProgress(0f)
            } else {
                // Remaining share of the budget, used for both the label and the ring: budget 1000
                // and spending 400 give 0.6 and a balance of 600.
                val present = 1 - currConsume!! / amountOut
                findViewById<TextView>(R.id.tips_budget_balance).text = "预算结余：" + formatPresent3(present)
                findViewById<TextView>(R.id.tv_budget_balance).text = formatDouble(sub)
                findViewById<RingProgressView>(R.id.img_rp_pie).setProgress(present.toFloat())
            }

        }
    }

    override fun initContainerView(): Int {
        return R.layout.activity_budget
    }
}
