/*
 * Exports budget records to a spreadsheet and restores them from one. getDetailTitle gives eight
 * column headers, getBackupData writes eight values per record in that same order, and recoverData
 * reads those columns back by index, so all three must stay aligned. Restore opens the workbook,
 * skips the header row, and validates each row. It then inserts a new record or updates the one
 * with the same budget id, and reports progress and a final count to the listener through runOnUi.
 */
package com.taldevan.smalldata.backup

import android.text.TextUtils

import com.taldevan.smalldata.excel.ProgressListener
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdBudget
import com.taldevan.smalldata.greendao.SdBudgetDao
import com.taldevan.smalldata.utils.convertToStringNone
import com.taldevan.smalldata.utils.logi

import java.io.File
import java.io.FileInputStream

import jxl.Sheet
import jxl.Workbook

class BudgetExcelBackup : BaseExcelBackup<SdBudget>() {
    /**
     * Header order must match the value order in getBackupData and the column indexes used in
     * recoverData.
     */
    override fun getDetailTitle(): Array<out String> {
        return arrayOf(
            "预算Id",
            "年",
            "月",
            "预算收入",
            "预算支出",
            "更新时间",
            "更新次数",
            "备注"
        )
    }

    override fun getBackupData(): List<List<String?>> {
        // A null dataList throws instead of exporting an empty sheet, while an empty list simply
        // yields no data rows.
        val budgetList = dataList
            ?: throw NullPointerException("必须调用initDataList()方法设置需要备份的数据")

        val strings = mutableListOf<List<String?>>()
        // Each record becomes one row of eight strings, in header order.
        for (budget in budgetList) {
            val str = mutableListOf<String?>()
            str.add(budget.budgetId.convertToStringNone())
            str.add(budget.year.convertToStringNone())
            str.add(budget.month.convertToStringNone())
            str.add(budget.amountIn.convertToStringNone())
            str.add(budget.amountOut.convertToStringNone())
            str.add(budget.updateTime.convertToStringNone())
            str.add(budget.updateCount.convertToStringNone())
            str.add(budget.desc.convertToStringNone())
            strings.add(str)
        }
        return strings
    }

    /**
     * When baseOnLocal is true, a row whose budget id already exists leaves the local record
     * untouched but is still counted as a success.
     */
    override fun recoverData(fileName: String, progressListener: ProgressListener?, baseOnLocal: Boolean) {
        var workbook: Workbook? = null
        var inputStream: FileInputStream? = null
        try {
            val file = File(fileName)
            // 解析excel获取数据
            inputStream = FileInputStream(file)
            workbook = Workbook.getWorkbook(inputStream)
            // jxl sheet indexes start at zero, so index 1 reads the second sheet.
            val sheet: Sheet = workbook.getSheet(SHEET_INDEX_1)
            val rows = sheet.rows
            // Row 0 holds the headers, so a sheet with only that row gives total 0 and finishes at
            // once with zero counts.
            val total = rows - 1
            if (total <= 0) {
                runOnUi { progressListener?.onFinish(0, 0, null) }
                return
            }
            var successNum = 0
            for (i in 1 until rows) {
                val budgetId = sheet.getCell(0, i).contents
                // Blank cells become null, but non-numeric text throws, which jumps to the catch
                // block and ends the whole restore with onFinish(0, 0).
                val year: Long? = sheet.getCell(1, i).contents?.takeIf { it.isNotBlank() }?.toLong()
                val month: Long? = sheet.getCell(2, i).contents?.takeIf { it.isNotBlank() }?.toLong()
                val amountIn: Double? = sheet.getCell(3, i).contents?.takeIf { it.isNotBlank() }?.toDouble()
                val amountOut: Double? = sheet.getCell(4, i).contents?.takeIf { it.isNotBlank() }?.toDouble()
                val updateTime: Long? = sheet.getCell(5, i).contents?.takeIf { it.isNotBlank() }?.toLong()
                val updateCount: Int? = sheet.getCell(6, i).contents?.takeIf { it.isNotBlank() }?.toInt()
                val desc = sheet.getCell(7, i).contents

                // A row missing its id, year, month or either amount is skipped without being
                // counted and without a progress callback.
                if (TextUtils.isEmpty(budgetId)) {
                    logi(TAG, "budgetId 无效")
                    continue
                }
                if (year == null) {
                    logi(TAG, "year 无效")
                    continue
                }
                if (month == null) {
                    logi(TAG, "month 无效")
                    continue
                }
                if (amountIn == null) {
                    logi(TAG, "amountIn 无效")
                    continue
                }
                if (amountOut == null) {
                    logi(TAG, "amountOut 无效")
                    continue
                }

                // A missing update time defaults to the current time and a missing count to 0, so
                // these rows are still restored.
                var tempTime = updateTime
                if (tempTime == null) {
                    tempTime = System.currentTimeMillis()
                    logi(TAG, "updateTime 变更")
                }

                var tempUpdateCount = updateCount
                if (tempUpdateCount == null) {
                    tempUpdateCount = 0
                    logi(TAG, "updateCount 变更")
                }

                if (TextUtils.isEmpty(desc)) {
                    logi(TAG, "desc 为空")
                }

                logi(
                    TAG,
                    "budgetId = " + budgetId + "; year = " + year + "; month = " + month + "; amountIn = " + amountIn + "; amountOut = " + amountOut + "; updateTime = " + tempTime + "; updateCount = " + tempUpdateCount + "; desc = " + desc
                )
                // Only the first record with a matching budget id is used.
                val budget = GreenDaoHelper.daoSession!!.sdBudgetDao
                    .queryBuilder()
                    .where(SdBudgetDao.Properties.BudgetId.eq(budgetId))
                    .list()
                    .getOrNull(0)
                if (budget == null) {
                    // Passing a null first argument to the constructor lets greenDAO assign the
                    // primary key.
                    GreenDaoHelper.daoSession!!.sdBudgetDao.insert(
                        SdBudget(
                            null,
                            budgetId,
                            year,
                            month,
                            amountIn,
                            amountOut,
                            tempTime,
                            tempUpdateCount,
                            desc
                        )
                    )
                } else {
                    if (!baseOnLocal) {
                        budget.budgetId = budgetId
                        budget.year = year
                        budget.month = month
                        budget.amountIn = amountIn
                        budget.amountOut = amountOut
                        budget.updateTime = tempTime
                        budget.desc = desc
                        GreenDaoHelper.daoSession!!.sdBudgetDao.update(budget)
                    }
                }
                // This counts inserted rows, updated rows and rows kept as they were. For example,
                // 10 data rows with 2 invalid ones finish with onFinish(8, 10).
                successNum++
                runOnUi { progressListener?.onProgress(i, total) }
            }
            runOnUi { progressListener?.onFinish(successNum, total, null) }
        } catch (e: Exception) {
            e.printStackTrace()
            runOnUi { progressListener?.onFinish(0, 0, null) }
        } finally {
            // Closing in finally releases the workbook and stream on the early return and on an
            // exception as well.
            workbook?.close()
            inputStream?.close()
        }
    }

    companion object {
        /**
         * The setter is private, so only this class can change which sheet is read.
         */
        var SHEET_INDEX_1 = 1
            private set
    }
}
