/*
 * Turns budget records into string rows for a spreadsheet backup and restores them from a jxl
 * workbook into the budget table. getDetailTitle, getBackupData and the cell indices in
 * recoverData share one eight-column order: id, year, month, income, spending, update time, update
 * count, note. Restore skips rows that lack an id, year, month or either amount, and fills in a
 * missing update time or count. It inserts ids not yet stored and updates stored ones unless the
 * local copy is chosen to win. Listener callbacks are posted through runOnUi.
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
import java.io.File
import jxl.Workbook

class BudgetExcelBackup : BaseExcelBackup<SdBudget>() {

    val TAG = BudgetExcelBackup::class.java.simpleName

    /**
     * Created with the object and used by recoverData for queryById, insert and update.
     */
    private var budgetDbOperate: BudgetDbOperate = DbManager.createBudgetOperate()

    /**
     * Changing this order means changing getBackupData and the getCell column indices in
     * recoverData to match.
     */
    override fun getDetailTitle(): Array<String> {
        return arrayOf("预算Id", "年", "月", "预算收入", "预算支出", "更新时间", "更新次数", "备注")
    }

    override fun getBackupData(): MutableList<MutableList<String>> {
        // dataList must be set before this call; an unset list throws instead of giving an empty
        // backup.
        if (dataList == null) {
            throw NullPointerException("必须调用initDataList()方法设置需要备份的数据")
        }
        // Each record becomes one row of eight strings, in header order, and each field passes
        // through convertToStringNone.
        return dataList!!.mapTo(ArrayList()) {
            mutableListOf<String>().apply {
                add(it.budgetId.convertToStringNone())
                add(it.year.convertToStringNone())
                add(it.month.convertToStringNone())
                add(it.amountIn.convertToStringNone())
                add(it.amountOut.convertToStringNone())
                add(it.updateTime.convertToStringNone())
                add(it.updateCount.convertToStringNone())
                add(it.desc.convertToStringNone())
            }
        }
    }

    /**
     * baseOnLocal set to true keeps stored rows and set to false overwrites them; null decides
     * each row by comparing update times.
     */
    override fun recoverData(fileName: String, recoverListener: RecoverListener?, baseOnLocal: Boolean?) {
        var workBook: Workbook? = null
        try {
            //获取Excel文件对象
            workBook = Workbook.getWorkbook(File(fileName))
            //获取文件的指定工作表
            val sheet = workBook.getSheet(BudgetExcelBackupFactory.SHEET_INDEX_1)
            //行数(表头的目录不需要，从1开始)
            val rows = sheet.rows - 1
            // An empty or header-only sheet reports zero counts; finally still closes the
            // workbook.
            if (rows <= 0) {
                runOnUi { recoverListener?.onFinish(0, 0, null) }
                return
            }
            var successNum = 0
            for (i in 1..rows) {
                //读取当前行的各列
                var budgetId: String? = sheet.getCell(0, i).contents
                // Empty or non-numeric cells parse to null instead of throwing, so the checks
                // below catch them.
                var year: Long? = sheet.getCell(1, i).contents?.toLongOrNull()
                var month: Long? = sheet.getCell(2, i).contents?.toLongOrNull()
                var amountIn: Double? = sheet.getCell(3, i).contents?.toDoubleOrNull()
                var amountOut: Double? = sheet.getCell(4, i).contents?.toDoubleOrNull()
                var updateTime: Long? = sheet.getCell(5, i).contents?.toLongOrNull()
                var updateCount: Int? = sheet.getCell(6, i).contents?.toIntOrNull()
                val desc = sheet.getCell(7, i).contents

                //属性完整性检测,但是desc时可以为null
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
                // With the current time as its update time, the imported row wins the comparison
                // below unless the stored time is not earlier than now.
                if (updateTime == null) {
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
                logi(TAG,
                        "budgetId = $budgetId; year = $year; month = $month; " +
                                "amountIn = $amountIn; amountOut = $amountOut; " +
                                "updateTime = $updateTime; updateCount = $updateCount; " +
                                "desc = $desc")
                // The lookup uses the budget id from the sheet, not the database key.
                val dbbudget = budgetDbOperate.queryById(budgetId!!)
                if (dbbudget == null) {
                    //插入
                    val budget = SdBudget(
                            null,
                            budgetId,
                            year,
                            month,
                            amountIn,
                            amountOut,
                            updateTime,
                            updateCount,
                            2,
                            desc)
                    budgetDbOperate.insert(budget)
                } else {
                    //更新
                    val tempLocal = baseOnLocal ?: (dbbudget.updateTime >= updateTime)
                    if (!tempLocal) {
                        // updateCount is not copied here, so a stored row keeps its own count; the
                        // sheet's count is used only on insert.
                        dbbudget.apply {
                            this.budgetId = budgetId!!
                            this.year = year!!
                            this.month = month!!
                            this.amountIn = amountIn!!
                            this.amountOut = amountOut!!
                            this.updateTime = updateTime!!
                            this.desc = desc
                        }
                        budgetDbOperate.update(dbbudget)
                    }
                }
                // Counts inserted rows and matched rows, including matches where the stored copy
                // was kept.
                successNum++
                runOnUi { recoverListener?.onProgress(i, rows) }
            }
            runOnUi { recoverListener?.onFinish(successNum, rows, null) }
        } catch (throwable: Exception) {
            throwable.printStackTrace()
            runOnUi { recoverListener?.onFinish(0, 0, null) }
        } finally {
            //操作完之后关闭
            workBook?.close()
        }
    }
}
