/*
 * Adds up transaction totals per classification over a year, month or week, and turns them into
 * chart line sets and a grouped list. dataByClass runs on a background thread. It runs
 * SQL_DATA_BY_CLASS once per time slice, folds each row into a LineDataClassification keyed by
 * classification id through fillData, then pads the entries with fillDefaultData. It then builds
 * one LineDataSet per classification not in excludeList. The finished map is copied into
 * sqlByClassData under a lock on that map, and the chart and legend are posted on the UI thread
 * before finish runs. parseClassifyDate reads such a map and uses the timeType stored by the
 * latest dataByClass call to parse its time keys.
 */
package com.taldevan.smalldata.viewmodel

import android.database.Cursor
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.taldevan.smalldata.bean.ClassifyChildBean
import com.taldevan.smalldata.bean.ClassifyFatherBean
import com.taldevan.smalldata.bean.PickerStringBean
import com.taldevan.smalldata.bean.TimeType
import com.taldevan.smalldata.beanjava.LineDataClassification
import com.taldevan.smalldata.beanjava.StatisticsData
import com.taldevan.smalldata.globalDateEnd
import com.taldevan.smalldata.globalDateStart
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.autogenerate.SdClassificationDao
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionDetailDao
import com.taldevan.smalldata.utils.getDayLimit
import com.taldevan.smalldata.utils.getMonthLimit
import com.taldevan.smalldata.utils.getWeekLimit
import com.taldevan.smalldata.utils.getYearLimit
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.utils.roll
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlin.concurrent.thread

class SuperViewModel : BaseViewModel() {
    val TAG = "SuperViewModel"
    /**
     * Set on the UI thread at the end of each dataByClass run and holds one line set per
     * classification that is not excluded.
     */
    var dataByClassData: MutableLiveData<LineData> = MutableLiveData()

    /**
     * Gets every classification found in the run, including excluded ones, so the legend can still
     * list them.
     */
    var legend: MutableLiveData<List<LineDataClassification>> = MutableLiveData()
    /**
     * Classification ids to hide from the chart. The worker thread reads it in dataByClass and
     * fillData, so the list is wrapped so that each single call is synchronized.
     */
    val excludeList:MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * key = classifyId
     */
    val sqlByClassData: MutableMap<String, LineDataClassification> = mutableMapOf()
    /**
     * Overwritten at the start of each dataByClass call on its worker thread, and read by
     * parseClassifyDate to pick the key and label formats.
     */
    private var timeType: TimeType = TimeType.YEAR
    /**
     * Applied to each LineDataSet built in later runs, so changing it does not restyle data
     * already posted.
     */
    var mode = LineDataSet.Mode.HORIZONTAL_BEZIER
    var yearStartList = mutableListOf<PickerStringBean>()
    var weekStartList = mutableListOf<PickerStringBean>()

    /**
     * Appends one picker entry per year from the global start year through the end year inclusive,
     * then weeks 1 to 52. Each call appends again to the same lists.
     */
    fun init() {
        var i = globalDateStart().get(Calendar.YEAR)
        val maxYear = globalDateEnd().get(Calendar.YEAR)
        while (i <= maxYear) {
            yearStartList.add(PickerStringBean("$i"))
            i++
        }
        i = 1
        while (i <= 52) {
            weekStartList.add(PickerStringBean("$i"))
            i++
        }
    }

    /**
     * isIncome picks the InOut filter value "1" or "0", and time selects the period to chart.
     * finish runs on the UI thread only after both LiveData values are set.
     */
    fun dataByClass(timeType: TimeType, time: Long, isIncome: Boolean,finish:()->Unit) {
        thread {
            this.timeType = timeType
            // Built in a fresh map on the worker thread, so results from an earlier call are
            // dropped.
            val sqlByClassData = mutableMapOf<String, LineDataClassification>()
            val inOut = if (isIncome) 1.toString() else 0.toString()
            val start = System.currentTimeMillis()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            when (timeType) {
                TimeType.YEAR -> {
                    // Calendar months are 0-based, so 0..11 covers the twelve months of the year
                    // of time. Each month's bounds become one query, and its rows go into entries
                    // sized 12.
                    for (month in 0..11) {
                        val mBetweenTime = getMonthLimit(calendar.get(Calendar.YEAR), month)
                        val array =
                            mutableListOf(
                                mBetweenTime[0].toString(),
                                mBetweenTime[1].toString(),
                                inOut, (-1).toString()
                            )
                        // The bound arguments are start, end, the InOut flag and "-1", so rows
                        // whose SynchronizeState is -1 are left out.
                        val cursor = GreenDaoHelper.getDaoSession()!!.database!!.rawQuery(SQL_DATA_BY_CLASS, array.toTypedArray())
                        // Reading the first row and then looping on moveToNext visits every row.
                        // An empty slice leaves the map unchanged.
                        if (cursor.moveToFirst()) {
                            fillData(timeType, cursor, 12, month, sqlByClassData)
                            while (cursor.moveToNext()) {
                                fillData(timeType, cursor, 12, month, sqlByClassData)
                            }
                        }
                        // Closed inside the loop so each slice releases its cursor before the next
                        // query opens one.
                        cursor.close()
                    }
                    // Padding uses the bounds of the whole year that the monthly slices covered.
                    val bounds = getYearLimit(calendar.get(Calendar.YEAR))
                    fillDefaultData(timeType, sqlByClassData, bounds[0], bounds[1])
                }
                TimeType.MONTH -> {
                    val daysOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                    for (day in 0 until daysOfMonth) {
                        // day + 1 turns the 0-based loop index into a 1-based day of month.
                        val dayLimit =
                            getDayLimit(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), day + 1)
                        val array =
                            mutableListOf(
                                dayLimit[0].toString(),
                                dayLimit[1].toString(),
                                inOut, (-1).toString()
                            )
                        val cursor = GreenDaoHelper.getDaoSession()!!.database!!.rawQuery(SQL_DATA_BY_CLASS, array.toTypedArray())
                        if (cursor.moveToFirst()) {
                            fillData(timeType, cursor, daysOfMonth, day, sqlByClassData)
                            while (cursor.moveToNext()) {
                                fillData(timeType, cursor, daysOfMonth, day, sqlByClassData)
                            }
                        }
                        cursor.close()
                    }
                    val monthLimit = getMonthLimit(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH))
                    fillDefaultData(timeType, sqlByClassData, monthLimit[0], monthLimit[1])
                }
                TimeType.WEEK -> {
                    val week = calendar.get(Calendar.WEEK_OF_YEAR)
                    // getWeekLimit gives the week's bounds. The loop queries one day at a time and
                    // stops once mStart reaches the end bound.
                    val weekTime = getWeekLimit(time)
                    var mStart = weekTime[0]
                    val date = Date()
                    //每日统计
                    while (mStart < weekTime[1]) {
                        date.time = mStart
                        val dayLimit = getDayLimit(mStart)
                        // The day limit is taken from the old mStart before it moves one day
                        // forward.
                        mStart = mStart.roll(Calendar.DAY_OF_MONTH, true)
                        val array =
                            mutableListOf(
                                dayLimit[0].toString(),
                                dayLimit[1].toString(),
                                inOut, (-1).toString()
                            )
                        val cursor = GreenDaoHelper.getDaoSession()!!.database!!.rawQuery(SQL_DATA_BY_CLASS, array.toTypedArray())
                        if (cursor.moveToFirst()) {
                            fillData(timeType, cursor, week, 0, sqlByClassData)
                            while (cursor.moveToNext()) {
                                fillData(timeType, cursor, week, 0, sqlByClassData)
                            }
                        }
                        cursor.close()
                    }
                    fillDefaultData(timeType, sqlByClassData, weekTime[0], weekTime[1])
                }
            }
            val dataSetList = mutableListOf<LineDataSet>()
            for (key in sqlByClassData.keys) {
                // Excluded classifications stay in the map and the legend; they just get no line.
                if (excludeList.contains(key)) continue
                val yVals1 = mutableListOf<Entry>()
                val classificationIncomeData = sqlByClassData[key] ?: continue
                var index = 0.0f
                // Year and month lines begin with a zero point at x = 0, so values start at x = 1.
                // For example, a year with 12 slots gives 13 points, x 0 to 12. Week lines start
                // directly at x = 0.
                if (timeType == TimeType.YEAR || timeType == TimeType.MONTH) {//折线图默认
                    yVals1.add(Entry(index, 0f))
                    index++
                }
                // Points are numbered in the iteration order of the classification's map, so a
                // value's x position depends on that order.
                classificationIncomeData.map.values.forEach { amount ->
                    yVals1.add(Entry(index, amount.toFloat()))
                    index += 1
                }
                val set1 = LineDataSet(yVals1, classificationIncomeData.name)
                //LineDataSet每一个对象就是一条连接线
                set1.lineWidth = 2.5f //折线宽度
                set1.circleRadius = 4.5f //显示的圆形大小
                // The classification's color string must be a form that Color.parseColor accepts,
                // or this throws IllegalArgumentException on the worker thread.
                set1.highLightColor = Color.parseColor(classificationIncomeData.color)
                //显示颜色
                set1.color = Color.parseColor(classificationIncomeData.color)
                //圆形的颜色
                set1.circleColor = Color.parseColor(classificationIncomeData.color)
                //是否显示值
                set1.setDrawValues(false)
                set1.setDrawCircleHole(false)
                set1.setDrawCircles(false)
                set1.mode = mode
                dataSetList.add(set1)
            }

            // Copying under a lock on the shared map means that parseClassifyDate, holding the
            // same lock, never sees it half cleared.
            synchronized(this.sqlByClassData) {
                this.sqlByClassData.clear()
                this.sqlByClassData.putAll(sqlByClassData)
            }

            // LiveData.value may only be set on the main thread, so the results and the callback
            // are handed over there.
            runOnUi {
                dataByClassData.value = LineData(dataSetList)
                legend.value = sqlByClassData.values.toList()
                finish()
            }
        }
    }

    /**
     * 填充默认的值，我们的SQL中缺少的部分
     * @param timeType
     * @param classificationData
     * @param timeStart 开始时间
     * @param timeEnd 结束时间
     */
    fun fillDefaultData(timeType: TimeType, classificationData: MutableMap<String, LineDataClassification>, timeStart: Long, timeEnd: Long) {
        // Only classifications that had at least one row in some slice are in the map, so only
        // those get padded, all with the same bounds.
        val values = classificationData.values
        values.forEach {
            it.fillMap(timeType,timeStart,timeEnd)
        }
    }

    /**
     * 生成折线图的数据
     * @param timeType 时间类型
     * @param cursor sql结果
     * @param size 要生成的数据长度
     * @param month 时间段序号
     * @param result key = classId
     */
    fun fillData(timeType: TimeType, cursor: Cursor, size: Int, month: Int, result: MutableMap<String, LineDataClassification>) {

        // Called once per cursor row: the row is parsed, its classification's entry is created the
        // first time its id appears, then the row's sum is added.
        val statisticsData = parseStatisticsData(cursor)
        var classificationData = result[statisticsData.classifyId]

        if (classificationData == null) {
            // The visibility flag is true unless the id is in excludeList when the entry is
            // created. size is passed through as the entry's data length.
            classificationData = LineDataClassification(size, statisticsData.classifyId, statisticsData.name, statisticsData.color, timeType, !excludeList.contains(statisticsData.classifyId))
            result[statisticsData.classifyId] = classificationData
        }

        // The transaction time string becomes the slot key, and a value that is not a whole number
        // falls back to 0.
        classificationData.putData((statisticsData.number).toLongOrNull() ?: 0, statisticsData.amount)
    }

    private fun parseStatisticsData(cursor: Cursor): StatisticsData {
        // Columns are looked up by name, so the select list in SQL_DATA_BY_CLASS must keep these
        // column names and the TOTAL alias.
        val color = cursor.getString(cursor.getColumnIndex(SdClassificationDao.Properties.ImgSelected.columnName))
        val name = cursor.getString(cursor.getColumnIndex(SdClassificationDao.Properties.Name.columnName))
        val classId = cursor.getString(cursor.getColumnIndex(SdTransactionDetailDao.Properties.ClassificationId.columnName))
        // Because the query groups by classification, SQLite returns this bare column from one row
        // of the group, not a time for each transaction.
        val transactionTime = cursor.getString(cursor.getColumnIndex(SdTransactionDetailDao.Properties.TransactionTime.columnName))
        val amount = cursor.getDouble(cursor.getColumnIndex("TOTAL"))

        logi(TAG, "${Thread.currentThread().name};name = $name;classId = $classId;amount = $amount;color = $color;transactionTime = $transactionTime;number = 1")
        // The transaction time is carried in the number field, which fillData later turns into the
        // slot key.
        return StatisticsData(
            classId, // classifyId
            "", // TransactionMark
            name, // name
            amount, // amount
            color, // color
            transactionTime // number
        )
    }

    /**
     * Builds an expandable list with one father per classification and one child per positive
     * amount. The map keys must parse with the format that matches timeType.
     */
    fun parseClassifyDate(map: MutableMap<String, LineDataClassification>): List<MultiItemEntity> {
        var format: java.text.SimpleDateFormat =
            if (TimeType.YEAR == timeType) SimpleDateFormat(
                "yyyy-MM",Locale.CHINA
            ) else SimpleDateFormat(
                "yyyy-MM-dd",Locale.CHINA
            )
        // Child labels use month for YEAR, month and day for MONTH, and weekday plus month and day
        // on two lines for any other type.
        var format2 =
            when (timeType) {
                TimeType.YEAR -> SimpleDateFormat("M月",Locale.CHINA)
                TimeType.MONTH -> SimpleDateFormat("M月d日",Locale.CHINA)
                else -> SimpleDateFormat("EEE\nM月d日",Locale.CHINA)
            }
        // Only the first father starts expanded; every later one is created collapsed.
        var isOpen = true
        val result:MutableList<MultiItemEntity> = mutableListOf()
        // Locks the map so that a caller passing sqlByClassData does not iterate it while
        // dataByClass replaces its contents.
        synchronized(map) {
            map.keys.forEach {
                val value = map[it] ?: return@forEach
                val classifyFatherBean = ClassifyFatherBean(value.name, value.color, isOpen)
                isOpen = false
                var amountTotal = 0.0
                value.map.keys.forEach { timeKey ->
                    val amount = value.map[timeKey] ?: return@forEach
                    // Zero and negative amounts get no child and are not counted in the total.
                    if (amount <= 0) {
                        return@forEach
                    }
                    amountTotal += amount
                    var timeValue = -1L
                    var itemTimeStr = ""

                    try {
                        val time = format.parse(timeKey)
                        if (time != null) {
                            timeValue = time.time
                        }
                        itemTimeStr = format2.format(time)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        itemTimeStr = value.name
                    }

                    classifyFatherBean.addSubItem(
                        ClassifyChildBean(
                            itemTimeStr, // date
                            timeValue, // time value
                            value.classificationId, // classificationId
                            amount, // amount
                            value.color // accountThemeColor
                        )
                    )
                }

                // The total is the sum of the positive amounts only, so it matches the children
                // shown.
                classifyFatherBean.amount = amountTotal
                result.add(classifyFatherBean)
            }
        }
        return result
    }


    /**
     * Returns one row per classification whose transactions fall within the first two arguments
     * inclusive, with InOut equal to the third and SynchronizeState different from the fourth. The
     * left join supplies the name and color, which are null when no classification row matches.
     */
    val SQL_DATA_BY_CLASS: String = ("SELECT " +
            SdTransactionDetailDao.Properties.ClassificationId.columnName + ", " +
            SdClassificationDao.Properties.Name.columnName + ", " +
            SdTransactionDetailDao.Properties.TransactionTime.columnName + ", " +
            SdClassificationDao.Properties.ImgSelected.columnName + ",  SUM(" +
            SdTransactionDetailDao.Properties.TransactionAmount.columnName + ") AS TOTAL" +
            " FROM SD_TRANSACTION_DETAIL left join SD_CLASSIFICATION on SD_TRANSACTION_DETAIL." +
            SdTransactionDetailDao.Properties.ClassificationId.columnName + " = SD_CLASSIFICATION." +
            SdClassificationDao.Properties.Id.columnName +
            " WHERE " + SdTransactionDetailDao.Properties.TransactionTime.columnName + " >= ? and " +
            SdTransactionDetailDao.Properties.TransactionTime.columnName + " <= ? and " +
            SdTransactionDetailDao.Properties.InOut.columnName + " = ? and " +
            SdTransactionDetailDao.Properties.SynchronizeState.columnName + " != ?" +
            " group by " + SdTransactionDetailDao.Properties.ClassificationId.columnName)

}
