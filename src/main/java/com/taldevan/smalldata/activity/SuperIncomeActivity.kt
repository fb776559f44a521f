/*
 * Shows a line chart of income or expense per category over a chosen year, month or week. Beside
 * it are a category legend, where categories can be hidden, and an expandable list of dated
 * entries per category that opens FilterListActivity. Every reload goes through refreshStatistics,
 * which rewrites the period label, decides whether the view model's excludeList survives, records
 * timeType and timeRange, and asks the view model to load. Results come back through the
 * dataByClassData and legend LiveData observed in initData. The text in tv_time is shared state:
 * the legend click, the arrows and the pickers read or rewrite it, so it must stay in the format
 * that matches the current timeType.
 */
package com.taldevan.smalldata.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.layoutmanager.CustomGridLayoutManager
import com.taldevan.smalldata.adapter.recycleviewadapter.ClassifyDateItemAdapter
import com.taldevan.smalldata.adapter.recycleviewadapter.ItemLegendAdapter
import com.taldevan.smalldata.bean.ClassifyChildBean
import com.taldevan.smalldata.bean.ClassifyFatherBean
import com.taldevan.smalldata.bean.PickerStringBean
import com.taldevan.smalldata.bean.TimeType
import com.taldevan.smalldata.beanjava.LineDataClassification
import com.taldevan.smalldata.utils.decorateOptionsPb
import com.taldevan.smalldata.utils.decorateTimerPb
import com.taldevan.smalldata.utils.decorateTimerPbYear
import com.taldevan.smalldata.utils.formatWeek
import com.taldevan.smalldata.utils.getDayLimit
import com.taldevan.smalldata.utils.getMonthLimit
import com.taldevan.smalldata.utils.getWeekLimit
import com.taldevan.smalldata.utils.getYearLimit
import com.taldevan.smalldata.utils.roll
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.viewmodel.SuperViewModel
import com.taldevan.smalldata.widget.CustomDialog
import com.taldevan.smalldata.widget.views.MyMarkerView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * viewModel and loading are not declared here; they come from BaseActivity, typed to
 * SuperViewModel.
 */
class SuperIncomeActivity : BaseActivity<SuperViewModel>() {
    /**
     * Built once in initView; confirming it switches the period kind and loads the current period
     * of that kind.
     */
    lateinit var dialogTimePeriod: CustomDialog
    /**
     * The three pickers are created in initTimePicker, and each one loads the period it selects.
     * The tv_time click handler dereferences them with !!.
     */
    private var pvYear: TimePickerView? = null
    private var pvMonth: TimePickerView? = null
    private var pvWeek: OptionsPickerView<PickerStringBean>? = null
    val TAG = "SuperIncomeActivity"

    override fun initContainerView(): Int {
        return R.layout.activity_super_income
    }

    /**
     * true means income and false means expense; cb_name mirrors it, and every load sends it to
     * the view model.
     */
    var isIncome: Boolean = false //    收入

    /**
     * Starts at MONTH, so the first load in initData shows the current month; only
     * refreshStatistics changes it.
     */
    var timeType = TimeType.MONTH
    /**
     * Start and end millis of the last requested period, reused when cb_name toggles; both stay 0
     * until refreshStatistics first runs.
     */
    var timeRange = arrayOf(0L, 0L)
    /**
     * Filled from viewModel.legend; the checked state of each item decides whether its
     * classificationId is in viewModel.excludeList.
     */
    var legendAdapter = ItemLegendAdapter()//图例适配器
    /**
     * Rebuilt from viewModel.sqlByClassData each time new chart data arrives.
     */
    var classifyDateItemAdapter = ClassifyDateItemAdapter()
    override fun initView() {
        // Called before anything else in this screen uses the view model, including the lists read
        // later by initTimePicker.
        viewModel.init()

        initLineChartStyle()

        /**---------------------------图例适配器start-------------------------------------------------------------------------**/
        findViewById<RecyclerView>(R.id.rv_legend).adapter = legendAdapter
        val emptyView = layoutInflater.inflate(R.layout.layout_empty, null, false)
        legendAdapter.emptyView = emptyView

        // Lays legend items out four per row and turns off vertical scrolling through the custom
        // manager.
        val layoutManager = CustomGridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        layoutManager.setScrollVertical(false)
        findViewById<RecyclerView>(R.id.rv_legend).layoutManager = layoutManager
        legendAdapter.bindToRecyclerView(findViewById(R.id.rv_legend))
        legendAdapter.setOnItemClickListener { adapter, view, position ->
            if (legendAdapter.setViewChecked(position)) {
                val dataClassification = adapter.data[position] as LineDataClassification

                // A checked item is shown, so its id leaves excludeList; an unchecked one is added
                // once, and the contains check keeps duplicates out.
                if (legendAdapter.isChecked(position)) {
                    viewModel.excludeList.remove(dataClassification.classificationId)
                } else {
                    if (!viewModel.excludeList.contains(dataClassification.classificationId)) {
                        viewModel.excludeList.add(
                            dataClassification.classificationId
                        )
                    }
                }
                loading.show()

                // Rebuilds the range from the label in tv_time rather than from timeRange, parsing
                // with the format for the current timeType. For example, a MONTH label in yyyy-MM
                // form parses to the first of that month, and getMonthLimit returns that month's
                // bounds.
                var longParam = try {
                    when (timeType) {
                        TimeType.YEAR -> getYearLimit(
                            yearDateFormat.parse(
                                findViewById<TextView>(R.id.tv_time).text.toString()
                            ).time
                        )
                        TimeType.MONTH -> getMonthLimit(
                            monthDateFormat.parse(
                                findViewById<TextView>(R.id.tv_time).text.toString()
                            ).time
                        )
                        TimeType.WEEK -> getWeekLimit(
                            weekDateFormat.parse(
                                findViewById<TextView>(
                                    R.id.tv_time
                                ).text.toString()
                            ).time
                        )
                        else -> getYearLimit(
                            yearDateFormat.parse(
                                findViewById<TextView>(R.id.tv_time).text.toString()
                            ).time
                        )
                    }
                } catch (e: Exception) {
                    // A label that fails to parse only shows a toast, and the handler returns
                    // before any reload.
                    e.printStackTrace()
                    "哎呀~出了点问题，等会再试".showToast()
                    return@setOnItemClickListener
                }

                // The type is unchanged, and the label is rewritten from a range derived from
                // itself, so refreshStatistics normally finds the same text and keeps the
                // excludeList edited above.
                refreshStatistics(longParam[0], longParam[1], timeType)
            }
        }
        /**---------------------------图例适配器end----------------------------------------------------------------------**/

        /**---------------------------分类日期适配器start-----------------------------------------------------------------------**/
        findViewById<RecyclerView>(R.id.rv_classify_date).adapter =
            classifyDateItemAdapter

        findViewById<RecyclerView>(R.id.rv_classify_date).layoutManager =
            LinearLayoutManager(this)
        /**---------------------------分类日期适配器end-----------------------------------------------------------------------**/

        /**-----------------------------时间维度对话框start----------------------------------------------------------------**/
        dialogTimePeriod = CustomDialog.Builder(this, R.layout.dialog_time_period)
            .addListenerViewId(R.id.tv_cancel)
            .addListenerViewId(R.id.tv_confirm)
            .setStyle(R.style.DialogBackgroundTransparent)
            .setOutsideCancel(false)
            .setItemClickListener(object : CustomDialog.OnItemClickListener {
                // Only the two view ids registered with addListenerViewId reach this handler.
                override fun onItemClick(dialog: CustomDialog, item: View) {
                    when (item.id) {
                        R.id.tv_cancel -> {
                            dialog.dismiss()
                        }
                        R.id.tv_confirm -> {
                            val rgDatum = dialog.findViewById<RadioGroup>(R.id.rg_period)
                            // Year and month set the x axis minimum to 1 and week sets it to 0,
                            // then each loads the period of that kind containing the current time.
                            if (rgDatum.checkedRadioButtonId == R.id.rb_year) {
                                findViewById<LineChart>(R.id.chart_line_income).xAxis.axisMinimum =
                                    1F
                                getYearLimit(Date().time).let {
                                    refreshStatistics(
                                        it[0],
                                        it[1],
                                        TimeType.YEAR
                                    )
                                }
                            } else if (rgDatum.checkedRadioButtonId == R.id.rb_month) {
                                findViewById<LineChart>(R.id.chart_line_income).xAxis.axisMinimum =
                                    1F
                                getMonthLimit(Date().time).let {
                                    refreshStatistics(
                                        it[0],
                                        it[1]
                                        , TimeType.MONTH
                                    )
                                }
                            } else if (rgDatum.checkedRadioButtonId == R.id.rb_week) {
                                findViewById<LineChart>(R.id.chart_line_income).xAxis.axisMinimum =
                                    0F
                                getWeekLimit(Date().time).let {
                                    refreshStatistics(
                                        it[0],
                                        it[1],
                                        TimeType.WEEK
                                    )
                                }
                            }
                            // Confirm always closes the dialog; if no radio button is checked,
                            // nothing reloads.
                            dialog.dismiss()
                        }
                    }
                }
            })
            .build()
        findViewById<TextView>(R.id.tv_time_period).setOnClickListener {
            dialogTimePeriod.show()
        }
        /**-----------------------------时间维度对话框end-----------------------------------------------------------------**/

        classifyDateItemAdapter.setContentClickListener(object :
            ClassifyDateItemAdapter.ContentClickListener {
            // Called for a child row of the date list; opens the filtered list for that category
            // and time.
            override fun onClick(data: ClassifyChildBean) {
                var startTime: Long = 0
                var endTime: Long = 0

                // A year view drills down to the month containing data.time, and any other view to
                // that day.
                when (timeType) {
                    TimeType.YEAR -> {
                        getMonthLimit(data.time).let {
                            startTime = it[0]
                            endTime = it[1]
                        }
                    }
                    else -> {
                        getDayLimit(data.time).let {
                            startTime = it[0]
                            endTime = it[1]
                        }
                    }
                }

                var parentPosition = classifyDateItemAdapter.getParentPosition(data)
                var intent: Intent? = null
                // DAY is the fallback for any timeType other than YEAR, so the granularity sent
                // always matches the range computed above.
                var timeTypeTemp = TIME_TYPE_DAY
                when (timeType) {
                    TimeType.YEAR -> {
                        timeTypeTemp = TIME_TYPE_MONTH
                    }
                    TimeType.MONTH -> {
                        timeTypeTemp = TIME_TYPE_DAY
                    }
                    TimeType.WEEK -> {
                        timeTypeTemp = TIME_TYPE_DAY
                    }
                }
                intent = Intent(this@SuperIncomeActivity, FilterListActivity::class.java)
                intent.putExtra("startTime", startTime)
                intent.putExtra("endTime", endTime)
                intent.putExtra("timeType", timeTypeTemp)
                intent.putExtra("classifyId", data.classificationId)
                // The name comes from the parent group found by getParentPosition(data), so data
                // must belong to the adapter's current list.
                intent.putExtra(
                    "classifyName",
                    (classifyDateItemAdapter.data[parentPosition] as ClassifyFatherBean).name
                )
                startActivity(intent)
            }
        })

        /***--------------------------年月周切换start------------------------------------------------------------------**/
        findViewById<ImageView>(R.id.img_previous).setOnClickListener {
            // roll shifts the label back by one unit, and the result is turned into that unit's
            // range. Its second argument is 1 for year, 2 for month and 3 for week in every call
            // in this file.
            var longParam: Array<Long> = when (timeType) {
                TimeType.YEAR -> getYearLimit(
                    roll(
                        findViewById<TextView>(R.id.tv_time).text.toString(), 1, false
                    )
                )
                TimeType.MONTH -> getMonthLimit(
                    roll(
                        findViewById<TextView>(R.id.tv_time).text.toString(), 2, false
                    )
                )
                TimeType.WEEK -> getWeekLimit(
                    roll(
                        findViewById<TextView>(R.id.tv_time).text.toString(), 3, false
                    )
                )
                else -> {
                    getMonthLimit(
                        roll(
                            findViewById<TextView>(R.id.tv_time).text.toString(), 2, false
                        )
                    )
                }
            }
            // Loads with the current type, so excludeList is cleared only if the label text
            // actually changes.
            refreshStatistics(longParam[0], longParam[1], timeType)
        }

        // Mirror of img_previous, with roll stepping forward.
        findViewById<ImageView>(R.id.img_next).setOnClickListener {
            var longParam: Array<Long> = when (timeType) {
                TimeType.YEAR -> getYearLimit(
                    roll(
                        findViewById<TextView>(R.id.tv_time).text.toString(), 1, true
                    )
                )
                TimeType.MONTH -> getMonthLimit(
                    roll(
                        findViewById<TextView>(R.id.tv_time).text.toString(), 2, true
                    )
                )
                TimeType.WEEK -> getWeekLimit(
                    roll(
                        findViewById<TextView>(R.id.tv_time).text.toString(), 3, true
                    )
                )
                else -> getYearLimit(
                    roll(
                        findViewById<TextView>(R.id.tv_time).text.toString(), 1, true
                    )
                )
            }
            refreshStatistics(longParam[0], longParam[1], timeType)
        }

        // Opens the picker for the current kind; the !! calls rely on initTimePicker having run in
        // initView.
        findViewById<TextView>(R.id.tv_time).setOnClickListener {
            when (timeType) {
                TimeType.YEAR -> pvYear!!.show()
                TimeType.MONTH -> pvMonth!!.show()
                TimeType.WEEK -> pvWeek!!.show()
                else -> {
                    pvMonth!!.show()
                }
            }
        }
        /***--------------------------年月周切换end------------------------------------------------------------------**/


        /***--------------------------曲线模式切换start------------------------------------------------------------------**/
        findViewById<CheckBox>(R.id.cb_curve).setOnCheckedChangeListener { buttonView, isChecked ->
            val mode = if (isChecked) {
                buttonView.text = "曲线模式"
                LineDataSet.Mode.HORIZONTAL_BEZIER
            } else {
                buttonView.text = "折线模式"
                LineDataSet.Mode.LINEAR
            }
            // The mode is stored in the view model and also applied to the data sets already on
            // the chart. Each set is cast to LineDataSet, sets already in that mode are skipped,
            // and with no chart data the loop runs over an empty list.
            viewModel.mode = mode
            for (set in findViewById<LineChart>(R.id.chart_line_income).data?.dataSets ?: emptyList<ILineDataSet>()) {
                val iDataSet = set as LineDataSet
                if (iDataSet.mode == mode) {
                    continue
                }
                iDataSet.mode = mode
            }
            findViewById<LineChart>(R.id.chart_line_income).invalidate()
        }
        /***--------------------------曲线模式切换end------------------------------------------------------------------**/
        initTimePicker()
        // Runs after initTimePicker and wires cb_name to reload.
        setViewListener()
    }

    /**
     * Toggling cb_name switches between income and expense, relabels the box and reloads timeRange
     * with the current timeType. Because endTime is reused, the label comes out the same and
     * excludeList is kept.
     */
    private fun setViewListener() {
        findViewById<CheckBox>(R.id.cb_name).setOnCheckedChangeListener { buttonView, isChecked ->
            isIncome = isChecked
            updateTipsName()
            refreshStatistics(timeRange[0], timeRange[1], timeType)
        }
    }


    /**
     * These formats both write tv_time and parse it back, so each must stay in step with the
     * branch using it. Locale.CHINA fixes the week-of-year rules behind ww in weekDateFormat.
     */
    private val monthDateFormat = SimpleDateFormat("yyyy-MM", Locale.CHINA)
    private val yearDateFormat = SimpleDateFormat("yyyy", Locale.CHINA)
    private val weekDateFormat = SimpleDateFormat("yyyy-ww", Locale.CHINA)

    /**
     * Builds the year, month and week pickers; each selection goes straight to refreshStatistics
     * with its own TimeType.
     */
    private fun initTimePicker() {
        pvYear =
            TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                getYearLimit(date.time).let {
                    refreshStatistics(it[0], it[1], TimeType.YEAR)
                }
            })
                .decorateTimerPbYear(this)
                .build()

        pvMonth =
            TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                getMonthLimit(date.time).let {
                    refreshStatistics(it[0], it[1], TimeType.MONTH)
                }
            })
                .decorateTimerPb(this, false)
                .build()


        // The week picker has two unlinked columns, a year list and a week list. Each selected
        // displayName must be a numeric string, because it is converted with toInt.
        var yearStartList = viewModel.yearStartList
        var weekStartList = viewModel.weekStartList
        pvWeek =
            OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
                var year = yearStartList[options1].displayName!!.toInt()
                var week = weekStartList[option2].displayName!!.toInt()

                getWeekLimit(year, week).let {
                    refreshStatistics(it[0], it[1], TimeType.WEEK)
                }
            })
                .decorateOptionsPb(this)
                .setSelectOptions(yearStartList.size - 1, 1)
                .build<PickerStringBean>()
        // The null third list leaves the picker with two columns.
        pvWeek!!.setNPicker(yearStartList, weekStartList, null)
    }

    /**
     * Central reload: updates the period labels, keeps or clears legend exclusions, stores the new
     * type and range, then requests data.
     */
    private fun refreshStatistics(startTime: Long, endTime: Long, type: TimeType) {
        // The old label is captured before it is overwritten, so a change of period can be
        // detected below.
        var afterTime = findViewById<TextView>(R.id.tv_time).text
        // A TimeType outside these three leaves both labels unchanged.
        when (type) {
            TimeType.YEAR -> {
                findViewById<TextView>(R.id.tv_time).text = yearDateFormat.format(endTime)
                findViewById<TextView>(R.id.tv_time_period).text = "年"
            }
            TimeType.MONTH -> {
                findViewById<TextView>(R.id.tv_time).text = monthDateFormat.format(endTime)
                findViewById<TextView>(R.id.tv_time_period).text = "月"
            }
            TimeType.WEEK -> {
                findViewById<TextView>(R.id.tv_time).text =
                    formatWeek(weekDateFormat, endTime)
                findViewById<TextView>(R.id.tv_time_period).text = "周"
            }
        }
        // excludeList is cleared when the kind changes, or when the kind is the same and the label
        // differs, as in stepping from one month to the next. Re-requesting the same label keeps
        // the legend exclusions.
        if (timeType == type) {
            if (!afterTime.equals(findViewById<TextView>(R.id.tv_time).text)) {
                viewModel.excludeList.clear()
            }
        } else {
            viewModel.excludeList.clear()
        }

        // State is written only after the comparison above, which needs the old timeType.
        timeType = type
        timeRange[0] = startTime
        timeRange[1] = endTime

        loading.show()
        // Only the type, endTime and isIncome reach the view model; startTime is kept only in
        // timeRange. Results arrive through the LiveData observed in initData, and this callback
        // hides loading.
        viewModel.dataByClass(timeType, endTime, isIncome) {
            loading.dismiss()
        }
    }

    /**
     * One-time chart setup: it hides the built-in legend and description, attaches the marker and
     * configures the axes.
     */
    private fun initLineChartStyle() {
        val legend: Legend = findViewById<LineChart>(R.id.chart_line_income).legend

        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.orientation = Legend.LegendOrientation.VERTICAL
        legend.setDrawInside(false)
        /** 控制图例显示隐藏 */
        legend.isEnabled = false
        val description: Description = findViewById<LineChart>(R.id.chart_line_income).description
        description.isEnabled = false

        findViewById<LineChart>(R.id.chart_line_income).setDrawGridBackground(false)
        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        val mv = MyMarkerView(this, R.layout.custom_marker_view)
        // The marker is given its chart so it can place itself over highlighted values.
        mv.chartView = findViewById<LineChart>(R.id.chart_line_income)
        findViewById<LineChart>(R.id.chart_line_income).marker =
            mv // Set the marker to the chart

        val xAxis: XAxis = findViewById<LineChart>(R.id.chart_line_income).xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false) // 是否绘制网格线条
        xAxis.setDrawAxisLine(true) // 是否绘制轴线define
        // Granularity 1 keeps x labels on whole steps. The axis minimum of 1 is only the starting
        // value; the period dialog resets it to 1 or 0.
        xAxis.granularity = 1f
        xAxis.axisMinimum = 1f // 这里只对年有效，需重写

        val leftAxis: YAxis = findViewById<LineChart>(R.id.chart_line_income).getAxisLeft()
        leftAxis.setLabelCount(10, false)
        // Both y axes start at 0 and aim for about 10 labels without forcing that exact count.
        leftAxis.axisMinimum = 0f // this replaces setStartAtZero(true)

        val rightAxis: YAxis = findViewById<LineChart>(R.id.chart_line_income).getAxisRight()
        rightAxis.setLabelCount(10, false)
        rightAxis.setDrawGridLines(false)
        rightAxis.axisMinimum = 0f // this replaces setStartAtZero(true)

        // draw points over time
        findViewById<LineChart>(R.id.chart_line_income).animateX(750)
    }

    /**
     * Reads the income flag, registers the observers and triggers the first load.
     */
    override fun initData() {
        // The flag comes from the launching intent, defaulting to expense. Setting cb_name fires
        // its listener, and so a reload, only if the listener is already registered and the value
        // changes.
        isIncome = intent.getBooleanExtra("isIncome", false)
        findViewById<CheckBox>(R.id.cb_name).isChecked = isIncome

        // A null value keeps the current chart and only shows a toast. Otherwise the chart is
        // cleared and given the new LineData, and the date list is rebuilt from
        // viewModel.sqlByClassData as it stands when the chart data arrives, with the first group
        // expanded.
        viewModel.dataByClassData.observe(this, Observer { data ->
            if (data == null) {
                "没有数据呢~".showToast()
                return@Observer
            }
            findViewById<LineChart>(R.id.chart_line_income).clear()
            findViewById<LineChart>(R.id.chart_line_income).data = data
            findViewById<LineChart>(R.id.chart_line_income).postInvalidate()

            val parseClassifyDate = viewModel.parseClassifyDate(viewModel.sqlByClassData)
            classifyDateItemAdapter.setNewData(parseClassifyDate)
            classifyDateItemAdapter.expand(0)
        })

        // First load: both ends are the current time and timeType is MONTH, so the label shows the
        // current month and that time is the endTime sent to the query.
        refreshStatistics(System.currentTimeMillis(), System.currentTimeMillis(), timeType)


        // Each legend update replaces the whole list.
        viewModel.legend.observe(this, Observer { legendAdapter.setNewData(it) })


    }

    /**
     * Called from cb_name's listener, so the label follows each toggle.
     */
    private fun updateTipsName() {
        if (isIncome)
            findViewById<CheckBox>(R.id.cb_name).text = "收入"
        else
            findViewById<CheckBox>(R.id.cb_name).text = "支出"
    }


    /**
     * 测试代码
     */
    @Deprecated("测试代码")
    private fun generateDataLine(cnt: Int): LineData {
        getYearLimit(2020)
        // Besides building sample data, this starts a real YEAR load for the current time, showing
        // loading until it ends.
        loading.show()
        viewModel.dataByClass(TimeType.YEAR, System.currentTimeMillis(), isIncome) {
            loading.dismiss()
        }

        // For d1, (Math.random() * 65).toInt() gives 0 to 64, and adding 40 gives y values from 40
        // to 104; x runs from 1 to 12.
        val values1 = ArrayList<Entry>()
        for (i in 1..12) {
            values1.add(
                Entry(
                    i.toFloat(),
                    (Math.random() * 65).toInt() + 40.toFloat()
                )
            )
        }
        val d1 = LineDataSet(values1, "New DataSet " + cnt.toString() + ", (1)")
        d1.lineWidth = 2.5f
        d1.circleRadius = 4.5f
        d1.highLightColor = Color.rgb(244, 117, 117)
        d1.setDrawValues(false)
        val values2 = ArrayList<Entry>()
        for (i in 1..12) {
            // d2 is a straight line with y = 10 * x, for example 120 at x = 12.
            values2.add(Entry(i.toFloat(), i * 10.toFloat()))
        }
        val d2 = LineDataSet(values2, "New DataSet " + cnt.toString() + ", (2)")
        d2.lineWidth = 2.5f
        d2.circleRadius = 4.5f
        d2.highLightColor = Color.rgb(244, 117, 117)
        d2.color = ColorTemplate.VORDIPLOM_COLORS[0]
        d2.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[0])
        d2.setDrawValues(false)
        val values3 = ArrayList<Entry>()
        for (i in 1..12) {
            // d3 and d4 use the same 40 to 104 random range as d1.
            values3.add(Entry(i.toFloat(), 40 + (65 * Math.random()).toInt().toFloat()))
        }
        val d3 = LineDataSet(values3, "New DataSet " + cnt.toString() + ", (2)")
        d3.lineWidth = 2.5f
        d3.circleRadius = 4.5f
        d3.highLightColor = Color.rgb(244, 117, 117)
        d3.color = ColorTemplate.VORDIPLOM_COLORS[1]
        d3.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[1])
        d3.setDrawValues(false)
        val values4 = ArrayList<Entry>()
        for (i in 1..12) {
            values4.add(Entry(i.toFloat(), 40 + (65 * Math.random()).toInt().toFloat()))
        }
        val d4 = LineDataSet(values4, "New DataSet " + cnt.toString() + ", (2)")
        d4.lineWidth = 2.5f
        d4.circleRadius = 4.5f
        d4.highLightColor = Color.rgb(244, 117, 117)
        d4.color = Color.parseColor("#bf360c")
        d4.setCircleColor(Color.parseColor("#bf360c"))
        d4.setDrawValues(false)


        // All four sets share line width, circle radius, highlight colour and hidden values, and
        // differ only in data and colour; d1 sets no colour of its own.
        val sets = ArrayList<ILineDataSet>()
        sets.add(d1)
        sets.add(d2)
        sets.add(d3)
        sets.add(d4)

        return LineData(sets)
    }
}
