/*
 * Builds the year and week picker choices and totals transactions per classification for the
 * current time range and income/expense choice. init fills yearStartList with each year from the
 * global start year to the global end year, inclusive, and fills weekStartList with 1 to 52. It
 * appends without clearing, so a second call duplicates both lists. refreshStatisticsByMonth binds
 * startTime, endTime and isIncome into SQL_CLASSIFY and turns each grouped row into a
 * StatisticsData through getStatisticsDataByClassifyCursor. It then assigns
 * statisticsDataList.value, which must be done on the main thread.
 */
package com.taldevan.smalldata.viewmodel

import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import com.taldevan.smalldata.bean.PickerStringBean
import com.taldevan.smalldata.beanjava.StatisticsData
import com.taldevan.smalldata.globalDateEnd
import com.taldevan.smalldata.globalDateStart
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.autogenerate.SdClassificationDao
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionDetailDao
import com.taldevan.smalldata.utils.getMonthLimit
import com.taldevan.smalldata.utils.logi
import java.util.ArrayList
import java.util.Calendar

class StatisticsViewModel : BaseViewModel() {

    val TAG = "StatisticsViewModel"

    var yearStartList: MutableList<PickerStringBean> = ArrayList()
    var weekStartList: MutableList<PickerStringBean> = ArrayList()

    fun init() {
        val yearStart = globalDateStart().get(Calendar.YEAR)
        val yearEnd = globalDateEnd().get(Calendar.YEAR)
        // If the start year is after the end year, the year list stays empty. For example, 2019 to
        // 2021 yields "2019", "2020" and "2021".
        if (yearStart <= yearEnd) {
            var year = yearStart
            while (true) {
                yearStartList.add(PickerStringBean(year.toString()))
                if (year == yearEnd) {
                    break
                }
                year++
            }
        }

        for (week in 1..52) {
            weekStartList.add(PickerStringBean(week.toString()))
        }
    }

    /**
     * Both start at the creation time, so the range covers almost nothing until a caller sets
     * them.
     */
    var startTime = System.currentTimeMillis()
    var endTime = System.currentTimeMillis()
    var isIncome = false

    var statisticsDataList = MutableLiveData<List<StatisticsData>>()


    /**
     * The left join keeps detail rows that have no matching classification, with a null name and
     * image. Rows are grouped by classification id, then counted and summed with the largest total
     * first. The placeholders are, in order: start time, end time, in/out flag and the sync state
     * to exclude.
     */
    val SQL_CLASSIFY: String = "SELECT " +
            SdClassificationDao.Properties.Name.columnName + ", " +
            SdClassificationDao.Properties.ImgSelected.columnName + ", " +
            SdTransactionDetailDao.Properties.ClassificationId.columnName + ", " +
            "COUNT(" + SdTransactionDetailDao.Properties.ClassificationId.columnName + ") as number, " +
            "SUM(" + SdTransactionDetailDao.Properties.TransactionAmount.columnName + ") as total FROM SD_TRANSACTION_DETAIL " +
            "left join SD_CLASSIFICATION " +
            "on SD_TRANSACTION_DETAIL.${SdTransactionDetailDao.Properties.ClassificationId.columnName} = " +
            "SD_CLASSIFICATION.${SdClassificationDao.Properties.Id.columnName} " +
            "WHERE " +
            SdTransactionDetailDao.Properties.TransactionTime.columnName + " >= ? and " +
            SdTransactionDetailDao.Properties.TransactionTime.columnName + " <= ? and " +
            SdTransactionDetailDao.Properties.InOut.columnName + " = ? and " +
            SdTransactionDetailDao.Properties.SynchronizeState.columnName + " != ? group by " +
            SdTransactionDetailDao.Properties.ClassificationId.columnName +
            " order by total DESC"


    fun refreshStatisticsByMonth() {
        val statisticsList = ArrayList<StatisticsData>()
        getMonthLimit(System.currentTimeMillis())
        // 1 为收入，0 为支出
        val type = if (isIncome) {
            1
        } else {
            0
        }

        //创建参数
        val args = mutableListOf(startTime.toString(),
                endTime.toString(),
                type.toString(),
                (-1).toString())
        // 创建cursor
        val cursorClassify: Cursor = GreenDaoHelper.daoSession!!.database.rawQuery(SQL_CLASSIFY, args.toTypedArray())
        // 遍历 gruop.by.Classification 列表
        if (cursorClassify.moveToFirst()) {
            // The first row is read after moveToFirst and the rest through moveToNext. An empty
            // result publishes an empty list.
            statisticsList.add(getStatisticsDataByClassifyCursor(cursorClassify))
            while (cursorClassify.moveToNext()) {

                statisticsList.add(getStatisticsDataByClassifyCursor(cursorClassify))
            }
        }
        cursorClassify.close()

        statisticsDataList.value = statisticsList
    }


    /**
     * Columns are looked up by name, so the aliases "total" and "number" must match SQL_CLASSIFY.
     * The selected-image column is passed on as the color, and the second constructor argument is
     * always an empty string.
     */
    private fun getStatisticsDataByClassifyCursor(cursorClassify: Cursor): StatisticsData {

        val color = cursorClassify.getString(cursorClassify.getColumnIndex(SdClassificationDao.Properties.ImgSelected.columnName))
        val classifyName = cursorClassify.getString(cursorClassify.getColumnIndex(SdClassificationDao.Properties.Name.columnName))
        val classificationId = cursorClassify.getString(cursorClassify.getColumnIndex(SdTransactionDetailDao.Properties.ClassificationId.columnName))
        val temp = cursorClassify.getDouble(cursorClassify.getColumnIndex("total"))
        val number = cursorClassify.getString(cursorClassify.getColumnIndex("number"))

        logi(TAG, Thread.currentThread().name + ";" +
                "name = $classifyName;" +
                "classId = $classificationId;" +
                "amount = $temp;" +
                "color = $color;" +
                "number = $number")
        return StatisticsData(classificationId, "", classifyName, temp, color, number)

    }
}
