/*
 * Exports budget records as rows of eight strings and restores them from the second sheet of an
 * Excel workbook into the GreenDao budget table. The title array, the export row builder and the
 * recovery reader all use the same column order, so a change to one must be matched in the other
 * two. Recovery works row by row. It reports progress and the final count through the listener on
 * the UI thread.
 */
package com.taldevan.smalldata.backup.proxy

import android.text.TextUtils
import com.taldevan.smalldata.backup.BaseExcelBackup
import com.taldevan.smalldata.excel.RecoverListener
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdBudget
import com.taldevan.smalldata.greendao.SdBudgetDao
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.utils.convertToStringNone
import java.io.File
import java.io.FileInputStream
import jxl.Sheet
import jxl.Workbook

class BudgetExcelBackup : BaseExcelBackup<SdBudget>() {
    companion object {
        /**
         * Index 1 selects the second sheet of the workbook; the setter is private, so only this
         * class can change it.
         */
        var SHEET_INDEX_1 = 1
            private set
    }

    override fun getDetailTitle(): Array<String> {
        // This order fixes the cell indices 0 to 7 that recoverData reads back.
        return arrayOf("预算Id", "年", "月", "预算收入", "预算支出", "更新时间", "更新次数", "备注")
    }

    override fun getBackupData(): List<List<String?>> {
        // The list must be set before export; a null list throws instead of producing an empty
        // backup.
        val dataList = this.dataList ?: throw NullPointerException("必须调用initDataList()方法设置需要备份的数据")

        val list = mutableListOf<List<String?>>()
        for (budget in dataList) {
            val itemList = mutableListOf<String?>()
            // Each budget becomes one row in title order, with convertToStringNone giving the text
            // of each field.
            itemList.add(convertToStringNone(budget.budgetId))
            itemList.add(convertToStringNone(budget.year))
            itemList.add(convertToStringNone(budget.month))
            itemList.add(convertToStringNone(budget.amountIn))
            itemList.add(convertToStringNone(budget.amountOut))
            itemList.add(convertToStringNone(budget.updateTime))
            itemList.add(convertToStringNone(budget.updateCount))
            itemList.add(convertToStringNone(budget.desc))
            list.add(itemList)
        }

        return list
    }

    override fun recoverData(fileName: String, recoverListener: RecoverListener?, baseOnLocal: Boolean?) {
        var workbook: Workbook? = null
        try {
            val file = File(fileName)
            workbook = FileInputStream(file).use { Workbook.getWorkbook(it) }
            val sheet: Sheet = workbook.getSheet(SHEET_INDEX_1)
            val sheetRows = sheet.rows
            // The first row holds titles, so a sheet with 5 rows yields 4 records; a sheet with
            // only the title row, or with no rows, gives 0 or -1 and ends at once with a zero
            // result.
            val totalSize = sheetRows - 1
            if (totalSize <= 0) {
                runOnUi {
                    recoverListener?.onFinish(0, 0, null)
                }
                return
            }
            var succesNum = 0

            //因为第一行是标题，所以从第2行开始读数据
            for (row in 1 until sheetRows) {

                //预算id
                val budgetId = sheet.getCell(0, row).contents
                //预算年
                val year = sheet.getCell(1, row).contents?.toLong()
                //预算月
                val month = sheet.getCell(2, row).contents?.toLong()
                //预算收入
                val amountIn = sheet.getCell(3, row).contents?.toDouble()
                //预算支出
                val amountOut = sheet.getCell(4, row).contents?.toDouble()
                //更新时间
                var updateTime = sheet.getCell(5, row).contents?.toLongOrNull()
                //更新次数
                var updateCount = sheet.getCell(6, row).contents?.toIntOrNull()
                //备注
                val desc = sheet.getCell(7, row).contents

                // Rows without an id are skipped and not counted. Year, month and the amounts were
                // parsed strictly above, so non-numeric text has already thrown and sent control
                // to the catch block, which reports 0, 0 even though earlier rows are already
                // saved.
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
                // Update time and count are parsed leniently, so a missing or bad value falls back
                // to now and 0 rather than skipping the row.
                if (updateTime == null) {
                    //设置当前时间为更新时间
                    updateTime = System.currentTimeMillis()
                    logi(TAG, "updateTime 变更")
                }
                if (updateCount == null) {
                    updateCount = 0
                    logi(TAG, "updateCount 变更")
                }
                if (TextUtils.isEmpty(desc)) {
                    logi(TAG, "desc 为空")
                }

                logi(
                    TAG,
                    "budgetId = " + budgetId + "; year = " + year + "; month = " + month + "; amountIn = " + amountIn + "; " + "amountOut = " + amountOut + "; updateTime = " + updateTime + "; updateCount = " + updateCount + "; desc = " + desc
                )

                // An existing record is matched by budgetId, and only the first match is used.
                val budget = GreenDaoHelper.getDaoSession()!!.sdBudgetDao.queryBuilder().where(SdBudgetDao.Properties.BudgetId.eq(budgetId)).list().firstOrNull()
                if (null == budget) {
                    // New records get a null first field and the fixed value 2 in the ninth
                    // position.
                    val newBudget = SdBudget(null, budgetId, year, month, amountIn, amountOut, updateTime, updateCount, 2, desc)

                    //保存到数据库
                    GreenDaoHelper.getDaoSession()!!.sdBudgetDao.insert(newBudget)
                } else {

                    // A non-null baseOnLocal decides outright; when it is null the newer timestamp
                    // wins, so local 1000 against file 900 keeps local, and against file 1200 the
                    // file's values overwrite it.
                    if (baseOnLocal ?: (budget.updateTime >= updateTime)) {
                        //使用本地数据
                    } else {
                        budget.budgetId = budgetId
                        budget.year = year
                        budget.month = month
                        budget.amountIn = amountIn
                        budget.amountOut = amountOut
                        // updateCount is not copied on overwrite, so the local count stays.
                        budget.updateTime = updateTime
                        budget.desc = desc
                        GreenDaoHelper.getDaoSession()!!.sdBudgetDao.update(budget)
                    }
                }

                // Inserted, kept and overwritten rows all count as successes.
                succesNum++

                runOnUi {
                    // Data rows run from 1 to totalSize, so a four-record sheet reports 1/4
                    // through 4/4; skipped rows report no progress.
                    recoverListener?.onProgress(row, totalSize)
                }
            }
            runOnUi {
                recoverListener?.onFinish(succesNum, totalSize, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            runOnUi {
                recoverListener?.onFinish(0, 0, null)
            }
        } finally {
            // Runs on the normal path, the failing path and the early empty return.
            workbook?.close()
        }
    }
}
