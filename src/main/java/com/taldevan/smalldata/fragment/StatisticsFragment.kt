/*
 * Shows income or expense statistics for a chosen time range as a pie chart placed above a list of
 * per-category totals. The range comes from year, month or week pickers, the previous/next arrows,
 * or a custom start/end day pair. Each of these paths goes through refreshStatistics, which checks
 * the range, relabels tv_time and the period tab, stores the bounds in StatisticsViewModel and
 * asks it to reload. The view model's statisticsDataList LiveData, observed in initData, then
 * refills the adapter, the footer and the chart. timeType and isPeriodCustom are shared state read
 * by the arrows, the time label click and the list item click.
 */
package com.taldevan.smalldata.fragment

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.MPPointF
import com.taldevan.smalldata.R
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.activity.FilterListActivity
import com.taldevan.smalldata.activity.ShareActivity
import com.taldevan.smalldata.adapter.recycleviewadapter.ItemStatisticsAdapter
import com.taldevan.smalldata.bean.BaseBean
import com.taldevan.smalldata.beanjava.ChartPieData
import com.taldevan.smalldata.beanjava.StatisticsData
import com.taldevan.smalldata.utils.DensityUtil
import com.taldevan.smalldata.utils.decorateOptionsPb
import com.taldevan.smalldata.utils.decorateTimerPb
import com.taldevan.smalldata.utils.decorateTimerPbDay
import com.taldevan.smalldata.utils.decorateTimerPbYear
import com.taldevan.smalldata.utils.formatDouble
import com.taldevan.smalldata.utils.formatWeek
import com.taldevan.smalldata.utils.getColorsByTheme
import com.taldevan.smalldata.utils.getDayLimit
import com.taldevan.smalldata.utils.getMonthLimit
import com.taldevan.smalldata.utils.getWeekLimit
import com.taldevan.smalldata.utils.getYearLimit
import com.taldevan.smalldata.utils.initStatusBar
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.utils.roll
import com.taldevan.smalldata.utils.setDrawableBottom
import com.taldevan.smalldata.utils.setRound
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.viewmodel.StatisticsViewModel
import com.taldevan.smalldata.widget.CustomDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StatisticsFragment : BaseFragment<StatisticsViewModel>() {
    /**
     * Tag passed to logi when a list item is clicked.
     */
    val TAG = "StatisticsFragment"
    var itemStatisticsAdapter = ItemStatisticsAdapter()
    val TIME_TYPE_DAY = "day"
    val TIME_TYPE_WEEK = "week"
    val TIME_TYPE_MONTH = "month"
    val TIME_TYPE_YEAR = "year"
    /**
     * Starts as month to match the first load: initView fills tv_time with monthDateFormat and
     * initData loads the current month's limits. It holds the last year, month or week choice even
     * while the custom period is active, because refreshStatistics only replaces it when given a
     * non-empty type.
     */
    var timeType = "month"

    /**
     * The four formats build the tv_time text. The previous/next arrows read that text back
     * through roll, so whichever format refreshStatistics uses for a type is also what roll
     * receives.
     */
    private val dayDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private val yearDateFormat = SimpleDateFormat("yyyy", Locale.CHINA)
    private val monthDateFormat = SimpleDateFormat("yyyy-MM", Locale.CHINA)
    /**
     * Only used through the formatWeek extension, never through format directly.
     */
    private val weekDateFormat = SimpleDateFormat("yyyy-ww", Locale.CHINA)
    /**
     * Day pickers for the custom range's start and end. Like the other pickers they are built in
     * initTimePicker and rebuilt on every theme refresh.
     */
    private var pvDayStart: TimePickerView? = null

    private var pvDayEnd: TimePickerView? = null

    private var pvYear: TimePickerView? = null
    private var pvMonth: TimePickerView? = null

    /**
     * Two-column picker: the left column holds the view model's yearStartList and the right column
     * its weekStartList.
     */
    private var pvWeek: OptionsPickerView<BaseBean>? = null

    /**
     * Assigned in initView from the inflated header. Every chart call below uses !!, so none of
     * them may run before initView.
     */
    var chartPie: PieChart? = null
    /**
     * Built in initView. onThemeRefresh calls updateTheme on it, so a theme refresh before
     * initView throws UninitializedPropertyAccessException.
     */
    lateinit var dialogTimePeriod: CustomDialog
    override fun initContainerView(): Int {
        return R.layout.fragment_statistics
    }

    override fun initView() {
        activity?.run {
            initStatusBar(this, setSateBarLightModeTag(false), requireView().findViewById(R.id.tv_title))
        }
        requireView().findViewById<RadioButton>(R.id.rb_in).run {
            setRound(this, 10F)
        }
        requireView().findViewById<RadioButton>(R.id.rb_out).run {
            setRound(this, 10F)
        }

        // Runs before initTimePicker, which reads the view model's yearStartList and weekStartList
        // to fill the week picker.
        viewModel.init()
        requireView().findViewById<TextView>(R.id.tv_time).run {
            // Shows the current month, in the same format refreshStatistics uses for the month
            // type.
            text = monthDateFormat.format(System.currentTimeMillis())
        }

        requireView().findViewById<RecyclerView>(R.id.rv_statistics).run {
            adapter = itemStatisticsAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.rv_statistics).run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

        // 头部布局取出后作为列表的头部
        val layoutHeader = layoutInflater.inflate(R.layout.layout_chart_pie, null) as ViewGroup
        // References to the chart, title, share icon and footer are taken while the header tree is
        // still whole, before its children are detached.
        val llChartPie = layoutHeader.findViewById<ConstraintLayout>(R.id.ll_chart_pie)
        tvChartTitle = llChartPie.findViewById(R.id.tv_chat_title);
        imgShare = llChartPie.findViewById(R.id.img_share);
        chartPie = layoutHeader.findViewById(R.id.chart_pie)
        tvFooter = layoutHeader.findViewById(R.id.tv_footer);
        // Detaches the direct children of the inflated root so llChartPie has no parent when it is
        // handed to the adapter. Android refuses to add a view that already has a parent.
        layoutHeader.removeAllViews()
        itemStatisticsAdapter.addHeaderView(llChartPie)
        initChartPieView()
        // The center text reads "<tv_time text> 收入" or "<tv_time text> 支出". refreshPieCenter
        // rebuilds it the same way later.
        if (viewModel.isIncome) {
            chartPie!!.setCenterText("${requireView().findViewById<TextView>(R.id.tv_time).text} 收入")
        } else {
            chartPie!!.setCenterText("${requireView().findViewById<TextView>(R.id.tv_time).text} 支出")
        }

        dialogTimePeriod = CustomDialog.Builder(requireContext(), R.layout.dialog_time_period_custom)
            .addListenerViewId(R.id.tv_cancel)
            .addListenerViewId(R.id.tv_confirm)
            .setStyle(R.style.DialogBackgroundTransparent).setOutsideCancel(false)
            .setItemClickListener(object : CustomDialog.OnItemClickListener {
                override fun onItemClick(dialog: CustomDialog, view: View) {

                    // The dialog's cancel and confirm views are registered through
                    // addListenerViewId; clicks on other views never reach this handler.
                    when (view.id) {
                        R.id.tv_cancel -> {
                            dialog.dismiss()
                        }
                        R.id.tv_confirm -> {
                            // Reads the radio group inside the dialog, not the fragment's own
                            // rg_period. Each choice mirrors the rg_period listener in
                            // setViewListener: year, month or week resets the range to the period
                            // that contains now, while custom only switches the layout and
                            // recenters the pie, keeping the current range.
                            val radioGroup = dialog.findViewById<RadioGroup>(R.id.rg_period)
                            if (radioGroup.checkedRadioButtonId == R.id.rb_year) {
                                updateTimeCustom(false)
                                getYearLimit(Date().time).apply {
                                    refreshStatistics(this[0], this[1], TIME_TYPE_YEAR)
                                }
                            } else if (radioGroup.checkedRadioButtonId == R.id.rb_month) {
                                updateTimeCustom(false)
                                getMonthLimit(Date().time).apply {
                                    refreshStatistics(this[0], this[1], TIME_TYPE_MONTH)
                                }
                            } else if (radioGroup.checkedRadioButtonId == R.id.rb_week) {
                                updateTimeCustom(false)
                                getWeekLimit(Date().time).apply {
                                    refreshStatistics(this[0], this[1], TIME_TYPE_WEEK)
                                }
                            } else if (radioGroup.checkedRadioButtonId == R.id.rb_custom){
                                updateTimeCustom(true)
                                refreshPieCenter()
                            }
                            dialog.dismiss()
                        }
                    }
                }
            }).build()
        // Pickers and listeners come last because they use the header views, the chart and the
        // dialog built above.
        initTimePicker()
        setViewListener()
    }

    /**
     * The root layout handed to BaseFragment.
     */
    override fun getViewRoot(): ViewGroup {
        return requireView().findViewById(R.id.ll_root)
    }
    override fun onThemeRefresh() {
        // Builds every picker again so the decorate helpers style them for the new theme. Any date
        // chosen in the old instances is dropped.
        initTimePicker()
        dialogTimePeriod.updateTheme()
    }
    private fun initTimePicker() {
        pvDayStart = TimePickerBuilder(requireContext(), object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {//选中事件回调
                // Expands the chosen day to its limits and keeps index 0 as the new start. The end
                // stays at viewModel.endTime.
                val timeLimit = getDayLimit(date.time)
                // The label changes only when refreshStatistics accepts the range. If the new
                // start is after the current end, a toast is shown and both the label and the view
                // model stay as they were.
                if (refreshStatistics(timeLimit[0], viewModel.endTime)) {
                    requireView().findViewById<TextView>(R.id.tv_start_time).run {
                        text = dayDateFormat.format(timeLimit[0])
                    }
                }
            }
        }).decorateTimerPbDay(requireContext()).build()

        pvDayEnd = TimePickerBuilder(requireContext(), object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {//选中事件回调
                val timeLimit = getDayLimit(date.time)
                // Keeps the start and takes index 1 of the chosen day's limits as the end, so the
                // whole end day is included.
                if (refreshStatistics(viewModel.startTime, timeLimit[1])) {
                    requireView().findViewById<TextView>(R.id.tv_end_time).run {
                        text = dayDateFormat.format(timeLimit[1])
                    }
                }
            }
        }).decorateTimerPbDay(requireContext()).build()

        pvYear = TimePickerBuilder(requireContext(), object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {//选中事件回调
                val timeLimit = getYearLimit(date.time)
                // Passing TIME_TYPE_YEAR switches timeType, so the arrows and the tv_time click
                // now act on years.
                refreshStatistics(timeLimit[0], timeLimit[1], TIME_TYPE_YEAR)
            }
        }).decorateTimerPbYear(requireContext()).build()

        pvMonth = TimePickerBuilder(requireContext(), object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {//选中事件回调
                val timeLimit = getMonthLimit(date.time)
                refreshStatistics(timeLimit[0], timeLimit[1], TIME_TYPE_MONTH)
            }
        }).decorateTimerPb(requireContext(), false).build()

        val yearStartList = (viewModel as StatisticsViewModel).yearStartList
        val weekStartList = (viewModel as StatisticsViewModel).weekStartList
        // The selection listener receives one index per column. Each index is used to read the
        // matching list entry, whose displayName is parsed as an Int (a year, then a week number)
        // and passed to getWeekLimit.
        pvWeek = OptionsPickerBuilder(
            requireContext(),
            OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是年、周的选中位置
                val yearStart = (viewModel as StatisticsViewModel).yearStartList[options1].displayName!!.toInt()
                val weekStart = (viewModel as StatisticsViewModel).weekStartList[option2].displayName!!.toInt()
                val timeLimit = getWeekLimit(yearStart, weekStart)
                refreshStatistics(timeLimit[0], timeLimit[1], TIME_TYPE_WEEK)
            })
            .decorateOptionsPb(requireContext())
            .setSelectOptions(yearStartList.size - 1, 1)
            .build<BaseBean>()
        // Only two columns are set; the third is null.
        pvWeek!!.setNPicker(yearStartList, weekStartList, null)
    }

    var tvChartTitle: TextView? = null
    var tvFooter: TextView? = null
    var imgShare: ImageView? = null
    private var isPeriodCustom = false

    /**
     * Switches between the custom start/end labels and the arrow-and-label row. Entering custom
     * mode fills both day labels from the view model's current bounds, so the custom range starts
     * as the last chosen period until a day picker changes it.
     */
    private fun updateTimeCustom(isCustom: Boolean) {
        isPeriodCustom = isCustom
        if (isCustom) {
            requireView().findViewById<TextView>(R.id.tv_time_period).run {
                text = "自定义"
            }

            requireView().findViewById<Group>(R.id.group_custom_time).run {
                show()
            }

            requireView().findViewById<Group>(R.id.group_change_time).run {
                show(false)
            }

            requireView().findViewById<TextView>(R.id.tv_start_time).run {
                text = dayDateFormat.format(viewModel.startTime)
            }
            requireView().findViewById<TextView>(R.id.tv_end_time).run {
                text = dayDateFormat.format(viewModel.endTime)
            }
        } else {
            requireView().findViewById<Group>(R.id.group_custom_time).run {
                show(false)
            }
            requireView().findViewById<Group>(R.id.group_change_time).run {
                show()
            }
        }
    }

    private fun setViewListener() {
        requireView().findViewById<TextView>(R.id.tv_start_time).run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    pvDayStart?.show();
                }
            })
        }

        requireView().findViewById<TextView>(R.id.tv_end_time).run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    pvDayEnd?.show();
                }
            })
        }

        // Both color resources are read with !!, so SdApplication.colorInRes and colorOutRes must
        // be set before this fragment's views are built.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_chart).run {
            setColorSchemeResources(
                SdApplication.colorInRes!!,
                SdApplication.colorOutRes!!
            )
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_chart).run {
            setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // Pull-to-refresh reloads the range already stored in the view model. The
                    // observer in initData stops the spinner when the data arrives.
                    viewModel.refreshStatisticsByMonth()
                }
            })
        }

        itemStatisticsAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                // Item positions exclude the header and footer, so position indexes the
                // StatisticsData list given to setNewData.
                val item = adapter.data[position] as StatisticsData
                val intent = Intent(context, FilterListActivity::class.java);
                intent.putExtra("startTime", viewModel.startTime);
                intent.putExtra("endTime", viewModel.endTime);
                // In custom mode this passes the last year, month or week type, because timeType
                // keeps that value.
                intent.putExtra("timeType", timeType);
                intent.putExtra("classifyId", item.classifyId);
                intent.putExtra("classifyName", item.name);
                startActivity(intent);
                logi(
                    TAG,
                    "name = ${item.name};classifyId = ${item.classifyId};classifyTypeId = ${item.classifyTypeId}"
                )
            }
        }

        requireView().findViewById<ImageView>(R.id.img_previous).run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Steps the range one unit back from the date shown in tv_time. That text has
                    // to stay in the format roll expects for the active type. A week steps from
                    // the shown range's own bounds, as getWeekLimit counts Monday-start weeks.
                    val timeLimit =
                        if (TIME_TYPE_YEAR.equals(timeType))
                            // Rolls the year shown in tv_time back by one, then expands it to that
                            // year's start and end.
                            getYearLimit(roll(requireView().findViewById<TextView>(R.id.tv_time).text.toString(), Calendar.YEAR, false))
                        else if (TIME_TYPE_MONTH.equals(timeType))
                            getMonthLimit(
                                roll(
                                    requireView().findViewById<TextView>(R.id.tv_time).text.toString(),
                                    Calendar.MONTH,
                                    false
                                )
                            )
                        else if (TIME_TYPE_WEEK.equals(timeType))
                            // startTime minus one millisecond is the instant just before the
                            // current range, which is then given to getWeekLimit.
                            getWeekLimit(viewModel.startTime - 1)
                        else arrayOf<Long>()
                    // No type is passed, so timeType stays the same. A limits pair whose start is
                    // after its end is rejected with a toast.
                    refreshStatistics(timeLimit[0], timeLimit[1])
                }
            })
        }
        requireView().findViewById<ImageView>(R.id.img_next).run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val timeLimit =
                        if (TIME_TYPE_YEAR.equals(timeType))
                            getYearLimit(roll(requireView().findViewById<TextView>(R.id.tv_time).text.toString(), Calendar.YEAR, true))
                        else if (TIME_TYPE_MONTH.equals(timeType))
                            getMonthLimit(
                                roll(
                                    requireView().findViewById<TextView>(R.id.tv_time).text.toString(),
                                    Calendar.MONTH,
                                    true
                                )
                            )
                        else if (TIME_TYPE_WEEK.equals(timeType))
                            // endTime plus one millisecond is the instant just after the current
                            // range, which is then given to getWeekLimit.
                            getWeekLimit(viewModel.endTime + 1)
                        else arrayOf<Long>()
                    refreshStatistics(timeLimit[0], timeLimit[1])
                }
            })
        }
        requireView().findViewById<TextView>(R.id.tv_time_period).run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    dialogTimePeriod.show()
                }
            })
        }
        requireView().findViewById<RadioGroup>(R.id.rg_inout).run {
            // The checked button gets the first theme color from getColorsByTheme and the other
            // gets grey. The income flag is set before the pie center and the reload, because both
            // read it.
            setOnCheckedChangeListener { _, checkedId ->
                val colors = getColorsByTheme();
                requireView().findViewById<RadioButton>(R.id.rb_in).run {
                    setBackgroundColor(resources.getColor(if (R.id.rb_in == checkedId) colors[0] else R.color.colorGreyE, null))
                }
                requireView().findViewById<RadioButton>(R.id.rb_out).run {
                    setBackgroundColor(resources.getColor(if (R.id.rb_out == checkedId) colors[0] else R.color.colorGreyE, null))
                }
                // Only rb_in means income; any other checked id means expense.
                viewModel.isIncome = checkedId == R.id.rb_in
                refreshPieCenter()
                viewModel.refreshStatisticsByMonth()
            }
        }

        // This is the fragment's own rg_period, not the one inside the dialog. The checked tab
        // gets an underline drawable and the others lose theirs. The branches then mirror the
        // dialog's confirm handler.
        requireView().findViewById<RadioGroup>(R.id.rg_period).run {
            setOnCheckedChangeListener { _, checkedId ->
                requireView().findViewById<RadioButton>(R.id.rb_year).run {
                    setDrawableBottom(this, if (R.id.rb_year == checkedId) R.drawable.shape_line else null)
                }
                requireView().findViewById<RadioButton>(R.id.rb_month).run {
                    setDrawableBottom(this, if (R.id.rb_month == checkedId) R.drawable.shape_line else null)
                }
                requireView().findViewById<RadioButton>(R.id.rb_week).run {
                    setDrawableBottom(this, if (R.id.rb_week == checkedId) R.drawable.shape_line else null)
                }
                requireView().findViewById<RadioButton>(R.id.rb_custom).run {
                    setDrawableBottom(this, if (R.id.rb_custom == checkedId) R.drawable.shape_line else null)
                }
                when (checkedId) {
                    R.id.rb_year -> {
                        updateTimeCustom(false)
                        getYearLimit(Date().time).apply {
                            refreshStatistics(this[0], this[1], TIME_TYPE_YEAR)
                        }
                    }
                    R.id.rb_month -> {
                        updateTimeCustom(false)
                        getMonthLimit(Date().time).apply {
                            refreshStatistics(this[0], this[1], TIME_TYPE_MONTH)
                        }
                    }
                    R.id.rb_week -> {
                        updateTimeCustom(false)
                        getWeekLimit(Date().time).apply {
                            refreshStatistics(this[0], this[1], TIME_TYPE_WEEK)
                        }
                    }
                    R.id.rb_custom -> {
                        updateTimeCustom(true)
                        refreshPieCenter()
                    }
                }
            }
        }
        requireView().findViewById<TextView>(R.id.tv_time).run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Opens the picker that matches timeType. For any other type value the click
                    // does nothing.
                    if (TIME_TYPE_YEAR.equals(timeType))
                        pvYear!!.show()
                    else if (TIME_TYPE_MONTH.equals(timeType))
                        pvMonth!!.show()
                    else if (TIME_TYPE_WEEK.equals(timeType))
                        pvWeek!!.show()
                }
            })
        }
        imgShare!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(requireContext(), ShareActivity::class.java);
                // Falls back to "账单占比" if there is no title and to "" if there is no center text.
                // The amount is the adapter's running total, prefixed with the yuan sign.
                val chartPieData = ChartPieData(
                tvChartTitle?.text?.toString() ?: "账单占比",
                "￥" + formatDouble(itemStatisticsAdapter.totalAmount),
                    chartPie!!.centerText?.toString() ?: "",
                    viewModel.statisticsDataList.value
                )
                JSONObject.toJSONString(chartPieData)
                // ShareActivity gets the snapshot as a fastjson string stored under its
                // SHARE_TYPE_PIE key.
                intent.putExtra(ShareActivity.SHARE_TYPE_PIE, JSONObject.toJSONString(chartPieData));
                requireContext().startActivity(intent);
            }
        })
    }


    /**
     * 初始化图表基本配置
     */
    private fun initChartPieView() {
        // 没有数据时显示的文字
        chartPie!!.setNoDataText("暂无数据");
        // The description is disabled, so the text and position set below are not drawn.
        val description = chartPie!!.getDescription()
        description.setEnabled(false) // 设置不显示描述 默认为true
        // 设置图头描述信息
        description.setText("图表标题");
        description.setPosition(DensityUtil.getScreenRealWidth(context) / 2F, 30F)

        // The right offset of 30 leaves room beside the pie for the vertical legend, which is
        // drawn outside the chart area at the top right.
        chartPie!!.setExtraOffsets(0F, 8F, 30F, 8F);

        // 设置区域文字的颜色
        chartPie!!.setEntryLabelColor(Color.BLACK)
        // 是否显示百分号(是否使用百分比)
        chartPie!!.setUsePercentValues(true);
        // 自定义文字对应的区域（data）是否显示
        chartPie!!.setDrawEntryLabels(false);

        // 清除选中的高亮
        chartPie!!.highlightValues(null);

        // Legend
        val legend = chartPie!!.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
    }
    /**
     * The range is stored before the observer is attached and the first load is started, so the
     * first result covers the current month.
     */
    override fun initData() {
        val timeLimit = getMonthLimit(System.currentTimeMillis())
        viewModel.startTime = timeLimit[0]
        viewModel.endTime = timeLimit[1]

        (viewModel as StatisticsViewModel).statisticsDataList.observe(this, object : Observer<List<StatisticsData>> {
            override fun onChanged(statisticsDataList: List<StatisticsData>?) {
                // The footer is removed first and added back only when there is data. Re-adding it
                // every time without this step would stack duplicate footers.
                itemStatisticsAdapter.removeFooterView(tvFooter)
                // Stops the pull-to-refresh spinner whichever change started the reload.
                if (requireView().findViewById<SwipeRefreshLayout>(R.id.srl_chart).isRefreshing) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl_chart).run {
                        setRefreshing(false)
                    }
                }
                var totalAmout = 0.0
                // Sums every amount and treats index 0 as the maximum. The title and maxAmount
                // therefore depend on the order the view model delivers. For amounts 50, 30 and
                // 20, totalAmount is 100, maxAmount is 50 and the title names the first category.
                if (statisticsDataList != null && statisticsDataList.size > 0) {
                    itemStatisticsAdapter.addFooterView(tvFooter)
                    for ((index, statisticsData) in statisticsDataList.withIndex()) {
                        totalAmout += statisticsData.amount
                        if (index == 0) {
                            itemStatisticsAdapter.maxAmount = statisticsData.amount
                            tvChartTitle!!.text = statisticsData.name + "占比最高"
                        }
                    }
                    // The total is stored before setNewData, so rows bound during the refresh see
                    // the new totalAmount and maxAmount.
                    itemStatisticsAdapter.totalAmount = totalAmout
                    itemStatisticsAdapter.setNewData(statisticsDataList)
                } else {
                    // With a null or empty list, the title, the totals and the rows are reset, and
                    // the footer stays removed.
                    tvChartTitle!!.text = "账单占比"
                    itemStatisticsAdapter.totalAmount = 0.0
                    itemStatisticsAdapter.maxAmount = 0.0
                    itemStatisticsAdapter.setNewData(null)
                }
                // Runs after totalAmount is updated, because setData reads it for the dataset
                // label.
                setData(statisticsDataList)
            }
        })
        viewModel.refreshStatisticsByMonth()
    }

    /**
     * 刷新统计、列表数据
     */
    private fun refreshStatistics(startTime: Long, endTime: Long, timeType: String? = null) : Boolean {
        // Equal bounds are accepted. For example, a start of 10 and an end of 5 shows the toast
        // and returns false without touching timeType, the labels or the view model. The day
        // pickers rely on that false result.
        if (startTime > endTime) {
            showToast("开始时间不能大于结束时间")
            return false
        }
        // A null or empty type keeps the current timeType. The arrows and the day pickers call it
        // this way.
        if (!TextUtils.isEmpty(timeType)) {
            this.timeType = timeType!!
        }
        if (TIME_TYPE_YEAR.equals(this.timeType)) {
            requireView().findViewById<TextView>(R.id.tv_time).run {
                text = yearDateFormat.format(startTime)
            }
            requireView().findViewById<TextView>(R.id.tv_time_period).run {
                text = "年"
            }
        } else if (TIME_TYPE_MONTH.equals(this.timeType)) {
            requireView().findViewById<TextView>(R.id.tv_time).run {
                text = monthDateFormat.format(startTime)
            }
            requireView().findViewById<TextView>(R.id.tv_time_period).run {
                text = "月"
            }
        } else if (TIME_TYPE_WEEK.equals(this.timeType)) {
            // The week label comes from the formatWeek extension on the "yyyy-ww" format.
            requireView().findViewById<TextView>(R.id.tv_time).run {
                text = weekDateFormat.formatWeek(startTime)
            }
            requireView().findViewById<TextView>(R.id.tv_time_period).run {
                text = "周"
            }
        }
        // Custom mode overrides whichever period label was just set, while tv_time still gets the
        // formatted start.
        if (isPeriodCustom) {
            requireView().findViewById<TextView>(R.id.tv_time_period).run {
                text = "自定义"
            }
        }
        // Runs after tv_time is relabeled, because refreshPieCenter reads that text.
        refreshPieCenter()
        viewModel.startTime = startTime
        viewModel.endTime = endTime
        // The new bounds are written before the reload is requested, so the view model loads the
        // range just checked.
        viewModel.refreshStatisticsByMonth()
        return true
    }

    private fun refreshPieCenter() {
        val typeStr = if (viewModel.isIncome) "收入" else "支出"
        // A custom range has no single period label, so only the income or expense word is shown
        // in the pie center.
        if (isPeriodCustom) {
            chartPie!!.setCenterText(typeStr)
        } else {
            chartPie!!.setCenterText("${requireView().findViewById<TextView>(R.id.tv_time).text} ${typeStr}")
        }
        // postInvalidate schedules the redraw rather than drawing immediately.
        chartPie!!.postInvalidate()
    }

    private fun setData(statisticsDataList: List<StatisticsData>?) {
        // An empty list clears the chart, which then shows the "暂无数据" text set in
        // initChartPieView.
        if (statisticsDataList != null && statisticsDataList.size <= 0) {
            chartPie!!.setData(null);
            chartPie!!.invalidate();
            return;
        }
        val entries = ArrayList<PieEntry>();
        val colors = ArrayList<Int>()
        // Each entry keeps the item's order, and its color comes from the item's own color string.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        for (statisticsData in statisticsDataList!!) {
            entries.add(
                PieEntry(
                    statisticsData.amount.toFloat(),
                    statisticsData.name
                )
            );
            colors.add(Color.parseColor(statisticsData.color))
        }
        itemStatisticsAdapter.totalAmount;
        // The dataset label is the adapter total with a yuan sign, so it must be set by the
        // observer before this runs.
        val dataSet = PieDataSet(entries, "￥" + formatDouble(itemStatisticsAdapter.totalAmount));

        dataSet.setDrawIcons(false);

        dataSet.setIconsOffset(MPPointF(0f, 40f));

        // 选中后不突出显示
        dataSet.setSelectionShift(0f);

        // 添加颜色值
         dataSet.setColors(colors);

        val pieData = PieData(dataSet);

        // 添加格式
        pieData.setValueFormatter(PercentFormatter(chartPie!!))
        pieData.setValueTextSize(11F);
        pieData.setValueTextColor(Color.BLACK);
        pieData.setDrawValues(true)
        // The value line starts at 80% of the slice radius, with segment lengths of 0.3 and 0.5,
        // and places each percentage outside its slice.
        dataSet.setValueLinePart1OffsetPercentage(80f);

        dataSet.setValueLinePart1Length(0.3f);

        dataSet.setValueLinePart2Length(0.5f);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)

        chartPie!!.setData(pieData);
        chartPie!!.invalidate();
    }
    companion object {
        /**
         * Creates the fragment with no arguments; everything it shows is loaded in initData.
         */
        fun newInstance(): StatisticsFragment {
            return StatisticsFragment()
        }
    }
}
