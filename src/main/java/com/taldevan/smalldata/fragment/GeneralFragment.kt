/*
 * Shows the current day, week and month spending totals, the monthly income and the remaining
 * budget, with a toggle that masks the amounts. initView restores the mask state and attaches the
 * listeners. initData asks GeneralViewModel to load the totals and the notice. observerData pushes
 * each LiveData value into its TextView through hideMoney, which applies the mask. A new month
 * outcome feeds refreshBalance, and the balance observer then redraws the progress bar and the
 * budget label, while EventBus messages about detail and budget changes re-run the loads and
 * onStop writes the mask state to preferences.
 */
package com.taldevan.smalldata.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldevan.smalldata.R
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.activity.BillBookListActivity
import com.taldevan.smalldata.activity.BudgetActivity
import com.taldevan.smalldata.activity.FilterListActivity
import com.taldevan.smalldata.activity.SettingColorThemeActivity
import com.taldevan.smalldata.activity.TIME_TYPE_DAY
import com.taldevan.smalldata.activity.TIME_TYPE_MONTH
import com.taldevan.smalldata.activity.TIME_TYPE_WEEK
import com.taldevan.smalldata.event.BudgetInsertEvent
import com.taldevan.smalldata.event.BudgetUpdateEvent
import com.taldevan.smalldata.event.DetailDeleteEvent
import com.taldevan.smalldata.event.DetailInsertEvent
import com.taldevan.smalldata.event.DetailUpdateEvent
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.formatDate
import com.taldevan.smalldata.utils.formatDouble
import com.taldevan.smalldata.utils.getDayLimit
import com.taldevan.smalldata.utils.getMonthLimit
import com.taldevan.smalldata.utils.getWeekLimit
import com.taldevan.smalldata.utils.initStatusBar
import com.taldevan.smalldata.utils.setRound
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.startActivityI
import com.taldevan.smalldata.viewmodel.GeneralViewModel
import com.taldevan.smalldata.widget.views.LineProgressView
import com.taldevan.smalldata.widget.views.MarqueeTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.random.Random
import java.util.Calendar

/**
 * Overview page with the day, week and month totals and the monthly budget.
 */
class GeneralFragment : BaseFragment<GeneralViewModel>() {

    val TAG = "GeneralFragment"

    /**
     * Starts as true, but initView replaces it with the saved preference. Every observer and the
     * checkbox listener read it to decide whether hideMoney masks a value, and onStop saves it
     * back.
     */
    var hideAmount: Boolean = true

    /**
     * Codes stored in currFun: the tips_fun click handler maps 1 to the bill book list screen and
     * 2 to the colour theme screen.
     */
    private val FUN_TO_BILL_BOOK_LIST = 1
    private val FUN_TO_CHANGE_THEME = 2
    // [feature index, tip text]
    private val funTipsList = listOf(
        Pair(FUN_TO_BILL_BOOK_LIST, R.string.txt_fun_tips_stop_record),
        Pair(FUN_TO_CHANGE_THEME, R.string.txt_fun_tips_change_theme),
    )
    /**
     * -1 matches neither code, so a tips_fun click before any tip has been chosen starts nothing.
     * showFunTips sets it only when it shows a tip, so in the hidden case it keeps its last value.
     */
    private var currFun: Int = -1

    companion object {
        fun newInstance(): GeneralFragment {
            return GeneralFragment()
        }
    }

    /**
     * requireView throws if this is called before the view exists or after it is gone. The same
     * swipe-refresh layout is also the pull-to-refresh control set up in setViewListener.
     */
    override fun getViewRoot(): ViewGroup {
        return requireView().findViewById<SwipeRefreshLayout>(R.id.srl_general)
    }

    override fun initContainerView(): Int {
        return R.layout.fragment_general
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy lets the @Subscribe handlers below
        // receive events for the whole fragment lifetime, including while it is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        // status bar
        activity?.let {
            initStatusBar(it, setSateBarLightModeTag(true))
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_general).apply {
            // The !! makes this throw unless SdApplication's income and outcome colour resources
            // are set before the view is initialised; the refresh spinner uses those two colours.
            setColorSchemeResources(SdApplication.colorInRes!!, SdApplication.colorOutRes!!)
        }
        hideAmount = SharedPreferencesHelper.getInstance().getHideAmount()
        // The checkbox state is restored before setViewListener attaches its change listener, so
        // restoring it does not fire that listener.
        requireView().findViewById<CheckBox>(R.id.cb_eye).also {
            it.isChecked = hideAmount
        }
        setViewListener()

        requireView().findViewById<TextView>(R.id.tv_today).also {
            // Each label comes from its own Calendar.getInstance call, in the device's default
            // time zone and locale. WEEK_OF_YEAR depends on the locale's first day of the week.
            it.text = "${Calendar.getInstance().get(Calendar.DATE)}"
        }
        requireView().findViewById<TextView>(R.id.tv_week).also {
            it.text = "${Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)}"
        }
        requireView().findViewById<TextView>(R.id.tv_month).also {
            // Calendar.MONTH counts from 0, so January reads 0 and is shown as 1.
            it.text = "${Calendar.getInstance().get(Calendar.MONTH) + 1}"
        }
        requireView().findViewById<TextView>(R.id.tv_day_amountOut).also {
            it.setTextColor(SdApplication.colorOut!!)
        }
        requireView().findViewById<TextView>(R.id.tv_week_amountOut).also {
            it.setTextColor(SdApplication.colorOut!!)
        }
        requireView().findViewById<TextView>(R.id.tv_month_amount_out).also {
            it.setTextColor(SdApplication.colorOut!!)
        }
        requireView().findViewById<TextView>(R.id.tv_month_amount_in).also {
            it.setTextColor(SdApplication.colorIn!!)
        }
        // rounded corners
        setRound(requireView().findViewById(R.id.cl_top), 10F)
        setRound(requireView().findViewById(R.id.fl_today), 10F)
        setRound(requireView().findViewById(R.id.fl_week), 10F)
        setRound(requireView().findViewById(R.id.cl_month), 10F)
        setRound(requireView().findViewById(R.id.img_indicator), 25F)

        requireView().findViewById<TextView>(R.id.tv_date).apply {
            text = formatDate(System.currentTimeMillis())
        }
    }

    /**
     * Both loads run again on pull-to-refresh in setViewListener, and their results arrive through
     * the LiveData watched in observerData.
     */
    override fun initData() {
        viewModel.refreshInOut()
        viewModel.getAppNotice()
    }

    override fun observerData() {
        super.observerData()
        // Each period outcome is shown with a leading minus sign, so a null total becomes "-0.00"
        // rather than the "--.--" placeholder. The date label is refreshed here as well, so it
        // updates whenever the day total reloads.
        viewModel.dayOut.observe(this, Observer {
            hideMoney(
                hideAmount,
                requireView().findViewById<TextView>(R.id.tv_day_amountOut),
                "-${it?.formatDouble() ?: "0.00"}"
            )
            requireView().findViewById<TextView>(R.id.tv_date).apply {
                text = formatDate(System.currentTimeMillis())
            }
        })
        viewModel.weekOut.observe(this, Observer {
            hideMoney(
                hideAmount,
                requireView().findViewById<TextView>(R.id.tv_week_amountOut),
                "-${it?.formatDouble() ?: "0.00"}"
            )
        })
        viewModel.monthOut.observe(this, Observer {
            hideMoney(
                hideAmount,
                requireView().findViewById<TextView>(R.id.tv_month_amount_out),
                "-${it?.formatDouble() ?: "0.00"}"
            )
            // tv_outcome gets the bare formatted value, so a null total reaches hideMoney as null
            // and is shown as "--.--".
            hideMoney(
                hideAmount, requireView().findViewById<TextView>(R.id.tv_outcome),
                it?.formatDouble()
            )
            // remaining budget
            viewModel.refreshBalance(it ?: 0.0)

            // Only this observer ends the pull-to-refresh spinner, so a refresh stays visible
            // until a month outcome value arrives.
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.srl_general).isRefreshing) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_general).isRefreshing =
                    false
            }
        })
        viewModel.monthIn.observe(this, Observer {
            hideMoney(
                hideAmount,
                requireView().findViewById<TextView>(R.id.tv_month_amount_in),
                "+${it?.formatDouble() ?: "0.00"}"
            )
            hideMoney(
                hideAmount, requireView().findViewById<TextView>(R.id.tv_income),
                it?.formatDouble()
            )
        })

        viewModel.monthBalance.observe(this, Observer {
            // updateLineProgress runs first and reads both monthOut and monthBalance from the view
            // model, so it uses the balance just delivered.
            updateLineProgress()
            if (it == null) {
                // A null balance is the case with no budget: the label gets the literal text set
                // here, and the amount shows "--.--", or "****" when masked.
                requireView().findViewById<TextView>(R.id.tips_balance).text = "设置预算"
                hideMoney(
                    hideAmount,
                    requireView().findViewById<TextView>(R.id.tv_balance), "--.--"
                )
            } else {
                if (it!! < 0) {
                    requireView().findViewById<TextView>(R.id.tips_balance).text = "预算超支"
                    // For a negative balance, the label text set in this branch marks the
                    // overspend. substring(1) drops the first character of the formatted value, so
                    // a formatted "-35.20" would be shown as "35.20".
                    hideMoney(
                        hideAmount,
                        requireView().findViewById<TextView>(R.id.tv_balance),
                        it.formatDouble()!!.substring(1)
                    )

                } else {
                    requireView().findViewById<TextView>(R.id.tips_balance).text =
                        resources.getString(R.string.txt_budget_balance)
                    hideMoney(
                        hideAmount,
                        requireView().findViewById<TextView>(R.id.tv_balance),
                        it.formatDouble()
                    )
                }
            }
        })

        // app notice
        viewModel.appNotice.observe(this) { data ->
            if (data != null && !TextUtils.isEmpty(data.notice)) {
                // A notice whose text is empty is treated like no notice, and the marquee is
                // hidden.
                requireView().findViewById<MarqueeTextView>(R.id.tv_notice).apply {
                    this.text = data.notice
                    show(this)
                }
            } else {
                requireView().findViewById<MarqueeTextView>(R.id.tv_notice).apply {
                    show(this, false)
                }
            }
            // feature tips
            showFunTips()
        }
    }

    /**
     * Random.nextInt(20) returns 0 to 19. Values 0 and 1 pick the first tip and 2 and 3 the
     * second, so each tip appears with odds of 2 in 20, and the view is hidden for the other 16
     * values. This is called after every notice result, so each load or pull-to-refresh rolls
     * again.
     */
    private fun showFunTips() {
        // a tip is shown only some of the time
        val random = Random.nextInt(20)
        when {
            random < 2 -> {
                currFun = funTipsList[0].first
                requireView().findViewById<TextView>(R.id.tips_fun).apply {
                    this.text = this@GeneralFragment.resources.getString(funTipsList[0].second)
                    show(this)
                }
            }
            random < 4 -> {
                currFun = funTipsList[1].first
                requireView().findViewById<TextView>(R.id.tips_fun).apply {
                    this.text = this@GeneralFragment.resources.getString(funTipsList[1].second)
                    show(this)
                }
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tips_fun).apply {
                    show(this, false)
                }
            }
        }
    }

    /**
     * Fills the bar with the month outcome's share of outcome plus balance, reading null values as
     * 0.0. For example, outcome 300 and balance 700 give a total of 1000 and a fraction of 0.3. A
     * sum of zero or below sets the bar to 0 instead of dividing by it.
     */
    private fun updateLineProgress() {
        Log.d(TAG, "updateLineProgress() called")
        val out = viewModel.monthOut.value ?: 0.0
        val balance = viewModel.monthBalance.value ?: 0.0
        val total = out + balance
        if (total <= 0) {
            requireView().findViewById<LineProgressView>(R.id.lpv_inout).apply {
                setProgressPercent(0f)
            }
        } else {
            requireView().findViewById<LineProgressView>(R.id.lpv_inout).apply {
                setProgressDecimal((out / total).toFloat())
            }
        }
    }

    private fun setViewListener() {

        // currFun holds the tip last shown by showFunTips, so the click opens the screen that
        // matches the visible text.
        requireView().findViewById<TextView>(R.id.tips_fun).setOnClickListener {
            when (currFun) {
                FUN_TO_BILL_BOOK_LIST -> startActivityI(BillBookListActivity::class.java)
                FUN_TO_CHANGE_THEME -> {
                    startActivityI(SettingColorThemeActivity::class.java)
                }
            }
        }
        requireView().findViewById<CheckBox>(R.id.cb_eye)
            .setOnCheckedChangeListener { _, isChecked ->
                hideAmount = isChecked
                // The new state is stored in hideAmount so later observer updates keep it. Each
                // amount view is then redrawn from the current LiveData values, with the same
                // prefixes and fallbacks the observers use.
                hideMoney(
                    isChecked,
                    requireView().findViewById<TextView>(R.id.tv_outcome),
                    viewModel.monthOut.value?.formatDouble()
                )
                hideMoney(
                    isChecked,
                    requireView().findViewById<TextView>(R.id.tv_day_amountOut),
                    "-${viewModel.dayOut.value?.formatDouble() ?: "0.00"}"
                )
                hideMoney(
                    isChecked,
                    requireView().findViewById<TextView>(R.id.tv_week_amountOut),
                    "-${viewModel.weekOut.value?.formatDouble() ?: "0.00"}"
                )
                hideMoney(
                    isChecked,
                    requireView().findViewById<TextView>(R.id.tv_month_amount_out),
                    "-${viewModel.monthOut.value?.formatDouble() ?: "0.00"}"
                )
                hideMoney(
                    isChecked,
                    requireView().findViewById<TextView>(R.id.tv_month_amount_in),
                    "+${viewModel.monthIn.value?.formatDouble() ?: "0.00"}"
                )
                hideMoney(
                    isChecked, requireView().findViewById<TextView>(R.id.tv_income),
                    viewModel.monthIn.value?.formatDouble()
                )
                hideMoney(
                    isChecked, requireView().findViewById<TextView>(R.id.tv_balance),
                    viewModel.monthBalance.value?.formatDouble()
                )
                // These branches repeat the monthBalance observer's rules: null shows the
                // placeholder, a negative value drops its first character, and anything else is
                // shown as formatted.
                if (viewModel.monthBalance.value == null) {
                    requireView().findViewById<TextView>(R.id.tips_balance).text = "设置预算"
                    hideMoney(
                        isChecked,
                        requireView().findViewById<TextView>(R.id.tv_balance), "--.--"
                    )
                } else if ((viewModel.monthBalance.value ?: 0.0) < 0) {
                    requireView().findViewById<TextView>(R.id.tips_balance).text = "预算超支"
                    hideMoney(
                        isChecked,
                        requireView().findViewById<TextView>(R.id.tv_balance),
                        viewModel.monthBalance.value?.formatDouble()?.substring(1)
                    )
                } else {
                    requireView().findViewById<TextView>(R.id.tips_balance).text =
                        resources.getString(R.string.txt_budget_balance)
                    hideMoney(
                        isChecked,
                        requireView().findViewById<TextView>(R.id.tv_balance),
                        viewModel.monthBalance.value?.formatDouble()
                    )
                }
            }

        // One Intent is shared by the three period listeners. Each click overwrites the same three
        // extras before starting FilterListActivity, so no values from an earlier click remain.
        val intent = Intent(context, FilterListActivity::class.java)
        // These ranges are computed at click time, not when the listeners are attached.
        requireView().findViewById<ConstraintLayout>(R.id.fl_today).setOnClickListener {
            // The first two elements of the returned range become startTime and endTime, and
            // timeType tells the list which period they describe.
            val dayLimit = System.currentTimeMillis().getDayLimit()
            intent.putExtra("startTime", dayLimit[0])
            intent.putExtra("endTime", dayLimit[1])
            intent.putExtra("timeType", TIME_TYPE_DAY)
            startActivity(intent)
        }
        requireView().findViewById<ConstraintLayout>(R.id.fl_week).setOnClickListener {
            val weekLimit = System.currentTimeMillis().getWeekLimit()
            intent.putExtra("startTime", weekLimit[0])
            intent.putExtra("endTime", weekLimit[1])
            intent.putExtra("timeType", TIME_TYPE_WEEK)
            startActivity(intent)
        }
        requireView().findViewById<ConstraintLayout>(R.id.cl_month).setOnClickListener {
            val monthLimit = System.currentTimeMillis().getMonthLimit()
            intent.putExtra("startTime", monthLimit[0])
            intent.putExtra("endTime", monthLimit[1])
            intent.putExtra("timeType", TIME_TYPE_MONTH)
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.tips_balance).setOnClickListener {
            startBudgetActivity()
        }
        requireView().findViewById<TextView>(R.id.tv_balance).setOnClickListener {
            startBudgetActivity()
        }
        // Pull-to-refresh repeats initData's two loads. The spinner is cleared by the monthOut
        // observer, not here.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_general).apply {
            setOnRefreshListener {
                viewModel.refreshInOut()
                viewModel.getAppNotice()
            }
        }
    }

    /**
     * Reached from both the balance label and the balance amount. context!! throws if the fragment
     * is not attached when the click happens.
     */
    private fun startBudgetActivity() {
        val intent = Intent(context!!, BudgetActivity::class.java)
        // A null monthOut is passed as 0.0.
        intent.putExtra("currConsume", viewModel.monthOut.value ?: 0.0)
        startActivity(intent)
    }

    /**
     * Masking takes precedence: when hide is true the text is "****" whatever money holds.
     * Otherwise a null or empty value, or the literal string "null", shows "--.--", and any other
     * text is shown unchanged.
     */
    private fun hideMoney(hide: Boolean, textView: TextView, money: String?) {
        if (hide) {
            textView.text = "****"
        } else {
            if (TextUtils.isEmpty(money) || money == "null") {
                textView.text = "--.--"
            } else {
                textView.text = money
            }

        }
    }

    /**
     * Saving on each stop means the next initView restores the last toggle state.
     */
    override fun onStop() {
        super.onStop()
        // save the hide setting
        SharedPreferencesHelper.getInstance().putHideAmount(hideAmount)
    }

    override fun onThemeRefresh() {

    }

    /**
     * Any insert, update or delete of a detail record reloads all totals. The new monthOut then
     * drives refreshBalance through its observer, and ThreadMode.MAIN delivers the event on the
     * main thread, where the views can be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailInsert(detailInsertEvent: DetailInsertEvent) {
        viewModel.refreshInOut()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailUpdate(detailUpdateEvent: DetailUpdateEvent) {
        viewModel.refreshInOut()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailDelete(detailDeleteEvent: DetailDeleteEvent) {
        viewModel.refreshInOut()
    }

    /**
     * A budget change does not reload the totals. It only recomputes the balance from the month
     * outcome already held.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBudgetUpdate(budgetUpdateEvent: BudgetUpdateEvent) {
        // If no month outcome has been loaded, the outcome counts as 0.0.
        viewModel.refreshBalance(viewModel.monthOut.value ?: 0.0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBudgetInsert(budgetInsertEvent: BudgetInsertEvent) {
        // Same as onBudgetUpdate: a null monthOut counts as 0.0.
        viewModel.refreshBalance(viewModel.monthOut.value ?: 0.0)
    }
}
