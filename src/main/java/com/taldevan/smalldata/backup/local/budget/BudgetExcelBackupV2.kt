/*
 * Turns budget entities into rows of strings for an Excel backup and reads such a sheet back into
 * the budget table. getBackupData needs dataList set first and emits one nine-column row per
 * budget, in the order of getDetailTitle. recoverData reads the same columns from the sheet at
 * BudgetExcelBackupFactory.SHEET_INDEX_1, skipping the header row, and inserts each valid row
 * whose budgetId is unknown or overwrites the stored entity when the local copy is not kept.
 * Progress and the final result go to the listener through runOnUi.
 */
package com.taldevan.smalldata.backup.local.budget

import android.text.TextUtils
import com.taldevan.smalldata.backup.BaseExcelBackup
import com.taldevan.smalldata.dbcenter.BudgetDbOperate
import com.taldevan.smalldata.dbcenter.DbManager
import com.taldevan.smalldata.excel.RecoverListener
import com.taldevan.smalldata.greendao.SdBudget
import com.taldevan.smalldata.utils.convertToStringNone
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.utils.toIntSafety
import java.io.File
import java.io.FileInputStream
import jxl.Workbook

/**
 * 预算备份
 */
open class BudgetExcelBackupV2 : BaseExcelBackup<SdBudget>() {

    private val TAG = "BudgetExcelBackupV2"
    /**
     * Database access shared by every row that recoverData processes, created once per instance by
     * DbManager.
     */
    private var budgetDbOperate: BudgetDbOperate = DbManager.createBudgetOperate()

    /**
     * Header labels whose order fixes the column indexes 0 to 8 that getBackupData writes and
     * recoverData reads.
     */
    override fun getDetailTitle(): Array<String> {
        return arrayOf("预算Id", "年", "月", "预算收入", "预算支出", "更新时间", "更新次数", "同步状态", "备注")
    }

    override fun getBackupData(): List<List<String>> {
        // Fails fast when dataList was never set, rather than producing an empty backup.
        val listData = dataList
            ?: throw NullPointerException("必须调用initDataList()方法设置需要备份的数据")

        val list = ArrayList<List<String>>()
        for (budget in listData) {
            val sList = ArrayList<String>()
            sList.add(budget.budgetId.convertToStringNone())
            sList.add(budget.year.convertToStringNone())
            sList.add(budget.month.convertToStringNone())
            sList.add(budget.amountIn.convertToStringNone())
            sList.add(budget.amountOut.convertToStringNone())
            sList.add(budget.updateTime.convertToStringNone())
            sList.add(budget.updateCount.convertToStringNone())
            sList.add(budget.synchronizeState.convertToStringNone())
            sList.add(budget.desc.convertToStringNone())
            list.add(sList)
        }
        return list
    }

    override fun recoverData(fileName: String, recoverListener: RecoverListener?, baseOnLocal: Boolean?){
        var mWorkbook: Workbook? = null
        try {
            // The input stream is closed as soon as the workbook is parsed; the workbook itself is
            // closed in the finally block.
            mWorkbook = FileInputStream(File(fileName)).use { Workbook.getWorkbook(it) }
            val sheet = mWorkbook.getSheet(BudgetExcelBackupFactory.SHEET_INDEX_1)
            val rows = sheet.rows
            // Row 0 is the header, so a sheet with 5 rows yields 4 records, and a sheet holding
            // only the header reports onFinish(0, 0, null).
            val total = rows - 1

            if (total <= 0) {
                runOnUi { recoverListener?.onFinish(0, 0, null) }
                return
            }

            var mCurrentProgress = 0
            for (i in 1 until rows) {
                var budgetId = sheet.getCell(0, i).contents
                var year = sheet.getCell(1, i).contents?.toLong()
                var month = sheet.getCell(2, i).contents?.toLong()
                var amountIn = sheet.getCell(3, i).contents?.toDouble()
                var amountOut = sheet.getCell(4, i).contents?.toDouble()
                // Only updateTime, updateCount and synchronizeState are parsed leniently, so a bad
                // value there yields null instead of an exception.
                var updateTime = sheet.getCell(5, i).contents?.toLongOrNull()
                var updateCount = sheet.getCell(6, i).contents?.toIntSafety(1)
                var synchronizeState = sheet.getCell(7, i).contents?.toIntSafety(2)
                var desc = sheet.getCell(8, i).contents

                // Rows that fail a required field are skipped and never count toward
                // mCurrentProgress.
                if (TextUtils.isEmpty(budgetId)) {
                    logi(TAG, "budgetId 无效")
                    continue
                }

                if(year == null){
                    logi(TAG, "year 无效")
                    continue
                }

                if(month == null){
                    logi(TAG, "month 无效")
                    continue
                }

                if(amountIn == null){
                    logi(TAG, "amountIn 无效")
                    continue
                }

                if(amountOut == null){
                    logi(TAG, "amountOut 无效")
                    continue
                }

                updateTime = if(updateTime == null){
                    logi(TAG, "updateTime 变更")
                    System.currentTimeMillis()
                } else updateTime

                // A missing update count becomes 0 instead of causing the row to be skipped.
                updateCount = if(updateCount == null){
                    logi(TAG, "updateCount 变更")
                    0
                } else updateCount

                if(synchronizeState == null){
                    logi(TAG, "syncState 无效")
                    continue
                }

                if(TextUtils.isEmpty(desc)){
                    logi(TAG, "desc 为空")
                }

                logi(TAG, "budgetId = $budgetId; year = $year; month = $month; amountIn = $amountIn; amountOut = " +
                        "$amountOut; updateTime = $updateTime; updateCount = $updateCount; " +
                        "syncState = $synchronizeState; desc = $desc")

                // Existing records are matched by budgetId alone, not by year and month.
                var sdBudget = budgetDbOperate.queryById(budgetId)
                if(sdBudget == null){
                    budgetDbOperate.insert(SdBudget(null, budgetId!!, year, month, amountIn,
                        amountOut, updateTime, updateCount, synchronizeState, desc))
                }else{
                    // Without an explicit choice, the local record is kept when it is not older than the file's
                    val keepLocal = baseOnLocal ?: (sdBudget.updateTime >= updateTime)
                    // Copies the file's id, year, month, amounts, update time and desc;
                    // updateCount and synchronizeState keep their stored values.
                    if(!keepLocal){
                        sdBudget.budgetId = budgetId
                        sdBudget.year = year
                        sdBudget.month = month
                        sdBudget.amountIn = amountIn
                        sdBudget.amountOut = amountOut
                        sdBudget.updateTime = updateTime
                        sdBudget.desc = desc
                        budgetDbOperate.update(sdBudget)
                    }
                }
                // Counts rows that reached insert or update, so with 4 data rows and one missing
                // its year, onFinish receives (3, 4).
                mCurrentProgress++
                runOnUi { recoverListener?.onProgress(i, total) }
            }
            runOnUi { recoverListener?.onFinish(mCurrentProgress, total, null) }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, such as a missing file or sheet, reports zero counts and no error
            // object; rows already written before the failure stay in the database.
            runOnUi { recoverListener?.onFinish(0, 0, null) }
        } finally {
            // Runs on every path, including the early return for a sheet that has only the header
            // row.
            mWorkbook?.close()
        }
    }
}
