/*
 * Converts SdBudget records to string rows for an Excel backup, and restores them from the second
 * sheet of a workbook read with jxl. getBackupData turns each entry of dataList into nine columns
 * in the order given by getDetailTitle, and recoverData reads the same columns back by position.
 * recoverData skips rows that lack required values, then inserts or updates records in the
 * GreenDao budget table, matching them by budgetId. Progress and the final result go to the
 * listener through runOnUi.
 */
package com.taldevan.smalldata.backup.proxy

import android.text.TextUtils
import com.taldevan.smalldata.backup.BaseExcelBackup
import com.taldevan.smalldata.excel.RecoverListener
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdBudget
import com.taldevan.smalldata.greendao.SdBudgetDao
import com.taldevan.smalldata.utils.convertToStringNone
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.utils.toIntSafety
import jxl.Workbook
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class BudgetExcelBackupV2:BaseExcelBackup<SdBudget>(){

    companion object {
        //备份SdBudget时导出到Excel的第二个sheet的下标
        val SHEET_INDEX_1: Int = 1
    }

    override fun getDetailTitle(): Array<out String> {
        // The order of these titles must match the column order written in getBackupData and the
        // column indices read in recoverData.
        return arrayOf("预算Id", "年", "月", "预算收入", "预算支出", "更新时间", "更新次数", "同步状态", "备注")
    }

    override fun getBackupData(): MutableList<MutableList<String>> {
        // dataList must be set before export, otherwise a NullPointerException is thrown.
        if (this.dataList == null) {
            throw NullPointerException("必须调用initDataList()方法设置需要备份的数据")
        }
        val backupData = ArrayList<MutableList<String>>()
        for (bean in this.dataList!!) {
            val bean0: SdBudget = bean
            val dataItem = ArrayList<String>()
            dataItem.add(convertToStringNone(bean0.budgetId))
            dataItem.add(convertToStringNone(bean0.year))
            dataItem.add(convertToStringNone(bean0.month))
            dataItem.add(convertToStringNone(bean0.amountIn))
            dataItem.add(convertToStringNone(bean0.amountOut))
            dataItem.add(convertToStringNone(bean0.updateTime))
            dataItem.add(convertToStringNone(bean0.updateCount))
            dataItem.add(convertToStringNone(bean0.synchronizeState))
            dataItem.add(convertToStringNone(bean0.desc))

            backupData.add(dataItem)
        }
        return backupData
    }

    /**
     * When baseOnLocal is true, existing rows are never overwritten, and when it is false they
     * always are. When it is null, the newer updateTime wins: with a local value of 100 and a
     * backup value of 200, 100 >= 200 is false, so the row is updated.
     */
    override fun recoverData(fileName: String, recoverListener: RecoverListener?, baseOnLocal: Boolean?) {
        var wb: Workbook? = null
        var mInputStream: InputStream? = null
        try {
            var recoverSuccessNum = 0
            mInputStream = FileInputStream(File(fileName))
            wb = Workbook.getWorkbook(mInputStream)
            val sheet = wb.getSheet(SHEET_INDEX_1)
            val totalRow = sheet.rows
            // Row 0 holds the titles, so a sheet with 5 rows has 4 data rows.
            val totalData = totalRow - 1
            //上面标题+备份数据
            if (totalRow <= 1) {
                // A sheet that is empty or has only the title row finishes with 0 of 0.
                runOnUi { recoverListener?.onFinish(0,0,null) }
                return
            }
            for (i in 1 until totalRow) {
                val budgetId = sheet.getCell(0, i).contents
                val year = sheet.getCell(1, i).contents?.toLong()
                val month = sheet.getCell(2, i).contents?.toLong()
                val amountIn = sheet.getCell(3, i).contents?.toDouble()
                val amountOut = sheet.getCell(4, i).contents?.toDouble()
                // toLongOrNull turns text that cannot be parsed into null, which is then replaced
                // by the current time below instead of skipping the row.
                var updateTime = sheet.getCell(5, i).contents?.toLongOrNull()
                var updateCount = sheet.getCell(6, i).contents?.toIntSafety(1)
                var syncState = sheet.getCell(7, i).contents?.toIntSafety(2)
                val desc = sheet.getCell(8, i).contents
                //分割线容错处理
                if (TextUtils.isEmpty(budgetId)) {
                    logi(TAG,"budgetId 无效")
                    continue
                }
                if (year==null){
                    logi(TAG,"year 无效")
                    continue
                }
                if (month==null){
                    logi(TAG,"month 无效")
                    continue
                }
                if (amountIn==null){
                    logi(TAG,"amountIn 无效")
                    continue
                }
                if (amountOut==null){
                    logi(TAG,"amountOut 无效")
                    continue
                }
                if (updateTime == null) { //updateTime，更新恢复的时间
                    updateTime = System.currentTimeMillis()
                    logi(TAG,"updateTime 变更")
                }
                if (updateCount==null){
                    updateCount = 0
                    logi(TAG,"updateCount 变更")
                }
                if (syncState==null){
                    logi(TAG,"syncState 无效")
                    continue
                }
                // An empty desc is only logged, and the row is still restored.
                if (TextUtils.isEmpty(desc)) {
                    logi(TAG,"desc 为空")
                }

                logi(TAG, "budgetId = $budgetId" + "; year = " + year
                        + "; month = " + month + "; amountIn = " + amountIn
                        + "; amountOut = " + amountOut + "; updateTime = " + updateTime
                        + "; updateCount = " + updateCount
                        + "; syncState = " + syncState
                        + "; desc = " + desc)

                //上述使用在有效数据

                val daoSession = GreenDaoHelper.getDaoSession()
                //1.如果表中没有本地版本差异的数据就添加
                val daoDataList = daoSession!!.sdBudgetDao.queryBuilder()
                        .where(SdBudgetDao.Properties.BudgetId.eq(budgetId))
                        .list()
                // If several records share the budgetId, only the first one returned is compared
                // and updated.
                var sdBudget: SdBudget? = null
                if (daoDataList.isNotEmpty()) {
                    sdBudget = daoDataList.get(0)
                }
                if (sdBudget == null) {
                    val sdBudget1 = SdBudget(null,budgetId, year, month, amountIn, amountOut, updateTime,updateCount,syncState,desc);
                    GreenDaoHelper.getDaoSession()!!.sdBudgetDao.insert(sdBudget1)
                } else if (!(baseOnLocal?:(sdBudget.updateTime >= updateTime))) {
                    //2.如果表中有本地旧版本差异化的数据就进行更新
                    sdBudget.budgetId = budgetId
                    // updateCount and synchronizeState of the local record are left unchanged by
                    // this update.
                    sdBudget.year = year
                    sdBudget.month = month
                    sdBudget.amountIn = amountIn
                    sdBudget.amountOut = amountOut
                    sdBudget.updateTime = updateTime
                    sdBudget.desc = desc
                    //2.2 执行更新
                    GreenDaoHelper.getDaoSession()!!.sdBudgetDao.update(sdBudget)
                }
                // This counts every row that passed validation, including rows where the local
                // record was kept.
                recoverSuccessNum++
                runOnUi {
                    // i starts at 1, so the last progress call reports totalData of totalData.
                    recoverListener?.onProgress(i, totalData)
                }
            }
            // totalData still includes skipped rows, so the success count can be lower than it.
            runOnUi { recoverListener?.onFinish(recoverSuccessNum, totalData, null) }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Any failure, including a missing second sheet or a parse error, is reported as 0 of
            // 0.
            runOnUi { recoverListener?.onFinish(0, 0, null) }
        } finally {
            // The workbook is closed first, then the stream. An error while closing the stream is
            // only printed.
            wb?.close()
            try {
                mInputStream?.close()
            } catch (e: java.io.IOException) {
                e.printStackTrace()
            }
        }
    }
}
