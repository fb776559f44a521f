/*
 * Copies budgets, transaction details and bill books from the local database into one spreadsheet
 * file, and reads such a file back in. backup runs on a worker thread: it queries all three
 * tables, writes a workbook whose first sheet holds only a version cell, then hands each list to a
 * factory-made writer for its own sheet. It merges the writers' callbacks into one progress count
 * and a single finish call. recover reads the version from the first sheet, builds writers for
 * that version, and reports finish only after the expected number of tables have reported. Error
 * and early-exit results are posted to the main thread, while forwarded progress and finish calls
 * run on whatever thread the writers call back on.
 */
package com.taldevan.smalldata.backup

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.taldevan.smalldata.BACKUP_FILE_NAME
import com.taldevan.smalldata.backup.local.billbook.BillBookExcelBackupFactory
import com.taldevan.smalldata.backup.local.budget.BudgetExcelBackupFactory
import com.taldevan.smalldata.backup.local.trade.TransactionExcelBackupFactory
import com.taldevan.smalldata.backupPath
import com.taldevan.smalldata.dbcenter.BillBookDbOperate
import com.taldevan.smalldata.dbcenter.BudgetDbOperate
import com.taldevan.smalldata.dbcenter.DbManager
import com.taldevan.smalldata.dbcenter.TradeDetailDbOperate
import com.taldevan.smalldata.excel.BackupListener
import com.taldevan.smalldata.excel.RecoverListener
import com.taldevan.smalldata.greendao.SdBillBook
import com.taldevan.smalldata.greendao.SdBudget
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.logd
import com.taldevan.smalldata.utils.loge
import com.taldevan.smalldata.utils.makeDirs
import com.taldevan.smalldata.utils.makeFile
import java.io.File
import java.io.FileInputStream
import jxl.Workbook
import jxl.format.Alignment
import jxl.format.Border
import jxl.format.BorderLineStyle
import jxl.format.Colour
import jxl.write.Label
import jxl.write.WritableCellFormat
import jxl.write.WritableFont
import jxl.write.WritableWorkbook
import kotlin.concurrent.thread

class ExcelBackupHelper {

    /**
     * Tag for the debug log written when each table's backup finishes.
     */
    val TAG = "ExcelBackupHelper"
    /**
     * 这里默认是储存了三个表格
     */
    val BACKUP_TABLE_COUNT = 3

    /**
     * Bound to the main looper, so anything passed to runOnUi reaches the caller's listener on the
     * UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {

        // Held in the companion, so every helper instance writes its backup to the same path;
        // recover instead takes any file name from its caller.
        val pathFileName = backupPath() + BACKUP_FILE_NAME
    }

    /**
     * Created once per helper, and used only by backup to load the full contents of each table.
     */
    val budgetDbOperate = DbManager.createBudgetOperate()
    val transactionDbOperate = DbManager.createTradeOperate()
    val billBookDbOperate = DbManager.createBillBookOperate()

    /**
     * Must run before any writer starts, so the directory exists and the version sheet sits at
     * index 0; backup calls it only when at least one row exists.
     */
    private fun prepareBackup() {
        makeDirs(backupPath())

        // 创建版本号文件
        initWorkBook()
    }

    /**
     * 创建版本号
     */
    private fun initWorkBook() {
        // Nullable so that finally closes only a workbook that was actually created.
        var workbook: WritableWorkbook? = null
        // 版本号单元格的格式
        val wf = WritableFont(WritableFont.ARIAL,
                14, WritableFont.BOLD)
        wf.colour = Colour.LIGHT_BLUE
        val wcfFC = WritableCellFormat(wf)
        wcfFC.alignment = Alignment.CENTRE
        wcfFC.setBorder(Border.ALL, BorderLineStyle.THIN)
        try {
            // The new workbook contains just the version sheet, and recover reads this sheet's
            // name and cell (0,0) to decide how to parse the file.
            workbook = Workbook.createWorkbook(makeFile(pathFileName))
            val sheet = workbook.createSheet("版本", 0)
            // 备份文件版本号
            val versionNameLabel = Label(0, 0, "3", wcfFC)
            // The "3" is the version recover parses with toInt; it matches the version passed to
            // the factories in backup and the upper bound checked in recover.
            sheet.addCell(versionNameLabel)
            sheet.setColumnView(0, 28)
            sheet.setRowView(0, 340)

            // write must come before close. Any exception is only printed, so backup carries on
            // and the listener is not told.
            workbook.write()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            workbook?.close()
        }
    }

    /**
     * 导出备份
     */
    fun backup(backupListener: BackupListener?) {
        // Queries and file work stay off the main thread; only the empty-data result and
        // exceptions are posted back.
        thread {
            // 查询
            val budgets: List<SdBudget> = budgetDbOperate.queryAllList().filterNotNull()
            val trades: List<SdTransactionDetail> = transactionDbOperate.queryAllList()
            val books: List<SdBillBook> = billBookDbOperate.queryAllList()
            // Denominator for both progress and the final result: for example 2 budgets, 5 trades
            // and 1 book give 8.
            val totalSize = budgets.size + trades.size + books.size
            // With nothing to save, no file is created and the caller gets onFinish(0, 0, null,
            // null) on the UI thread.
            if (totalSize <= 0) {
                runOnUi {
                    backupListener?.onFinish(0, 0, null, null)
                }
                return@thread
            }

            prepareBackup()

            // Counts onProgress calls from all three writers together, ignoring each writer's own
            // progress and total arguments.
            var realProgress = 0

            var finishCount = 0
            val listener = object : BackupListener {

                // Keeps the last non-empty path reported by any writer; it stays "" if none
                // reports one.
                var successFilePath = ""

                override fun onProgress(progress: Int, total: Int) {
                    backupListener?.let {
                        // Increments only when a caller listener exists, so realProgress stays 0
                        // without one.
                        realProgress++
                        backupListener.onProgress(realProgress, totalSize)
                    }
                }

                override fun onException(message: String?, e: Exception?) {
                    if (backupListener != null) {
                        backupListener.onException(message, e)
                    }
                }

                override fun onFinish(success: Int, total: Int, list: MutableList<String>?, filePath: String?) {
                    Log.d(TAG, "success = $success, total = $total, list = $list, filePath = $filePath")
                    if (!TextUtils.isEmpty(filePath)) {
                        successFilePath = filePath ?: ""
                    }
                    // The caller's onFinish fires once, on the third writer's finish, with the
                    // merged count, for example (8, 8, null, path).
                    finishCount++
                    if (finishCount == BACKUP_TABLE_COUNT) {
                        backupListener?.onFinish(realProgress, totalSize, null, successFilePath)
                    }
                }
            }
            try {
                // Every writer is built for version 3, and the sheet indexes 1 to 3 follow the
                // version sheet at index 0. All writers are prepared before any of them starts
                // writing.
                val budgetExcelBackup = BudgetExcelBackupFactory.createExcelBackup(3)
                budgetExcelBackup?.prepareBackup(budgets, "预算", BudgetExcelBackupFactory.SHEET_INDEX_1)
                val tradeExcelBackup = TransactionExcelBackupFactory.createExcelBackup(3)
                tradeExcelBackup?.prepareBackup(trades, "消费", 2)
                val billBookExcelBackup = BillBookExcelBackupFactory.createExcelBackup(3)
                billBookExcelBackup?.prepareBackup(books, "账本", 3)

                // 开启备份
                budgetExcelBackup?.backToExcel(listener)
                tradeExcelBackup?.backToExcel(listener)
                billBookExcelBackup?.backToExcel(listener)
            } catch (e: Exception) {
                // Goes through the merged listener, so a caller listener gets this exception on
                // the UI thread.
                runOnUi {
                    listener.onException("哎呀~出问题了", e)
                }
                e.printStackTrace()
            }

        }
    }

    /**
     * 备份恢复
     */
    fun recover(fileName: String, recoverListener: RecoverListener?, baseOnLocal: Boolean?) {
        thread {
            var workbook: Workbook? = null
            try {

                // 获取版本号
                val file = File(fileName)
                // use closes the stream once getWorkbook has read it. The workbook object stays
                // open until finally.
                workbook = FileInputStream(file).use { Workbook.getWorkbook(it) }
                val sheet = workbook.getSheet(0)
                // A first sheet with any other name is not treated as a backup, and the caller
                // gets onFinish(0, 0, null).
                if ("版本" != sheet.name) {
                    logd(TAG, "recover(): fileName = $fileName ; sheet.name = ${sheet.name}")
                    runOnUi { recoverListener?.onFinish(0, 0, null) }
                    return@thread
                }

                val contents = sheet.getCell(0, 0)
                        .contents
                if (TextUtils.isEmpty(contents)) {
                    runOnUi {
                        recoverListener?.onFinish(0, 0, null)
                    }
                    return@thread
                }
                // A non-numeric cell throws NumberFormatException, which is caught below and
                // reported as an unsupported file.
                val fileVersion = contents!!.toInt()

                // 需要执行恢复的表格数
                val backupFileTableCount = getBackupFileTableCount(fileVersion)

                // Both counters rise on every progress call, so the final success and total are
                // always equal.
                var realTotal = 0
                var realSuccess = 0
                var finishCount = 0
                val listener = object : RecoverListener {

                    override fun onProgress(progress: Int, total: Int) {
                        realTotal++
                        realSuccess++
                        recoverListener?.onProgress(progress, total)
                    }

                    // Only exceptions are posted to the UI thread; progress and finish run on the
                    // writers' callback thread.
                    override fun onException(message: String?, e: Exception) {
                        runOnUi {
                            recoverListener?.onException(message, e)
                        }
                    }

                    override fun onFinish(success: Int, total: Int, list: MutableList<String>?) {
                        // Waits for as many finishes as the version implies: for example, version
                        // 2 finishes after 2 calls.
                        finishCount++
                        if (finishCount == backupFileTableCount) {
                            recoverListener?.onFinish(realSuccess, realTotal, list)
                        }
                    }
                }

                // 预算
                val budgetExcelBackup = BudgetExcelBackupFactory.createExcelBackup(fileVersion)
                // Each writer gets the same file and baseOnLocal flag, and prepareRecover runs
                // before recoverData.
                budgetExcelBackup?.prepareRecover(fileName, baseOnLocal)
                budgetExcelBackup?.recoverData(listener)

                // 账单
                val tradeExcelBackup = TransactionExcelBackupFactory.createExcelBackup(fileVersion)
                tradeExcelBackup?.prepareRecover(fileName, baseOnLocal)
                tradeExcelBackup?.recoverData(listener)

                // 账本
                val billBookExcelBackup = BillBookExcelBackupFactory.createExcelBackup(fileVersion)
                billBookExcelBackup?.prepareRecover(fileName, baseOnLocal)
                billBookExcelBackup?.recoverData(listener)

                // 备份文件版本高于当前支持的版本
                if (3 < fileVersion) {
                    // Reached only after all three writers have already been run with the newer
                    // version number.
                    runOnUi {
                        recoverListener?.onException("当前应用版本(2.2.009)较低，请升级后重试", IllegalArgumentException())
                    }
                }

            } catch (e: NumberFormatException) {
                runOnUi {
                    recoverListener?.onException("不支持的文件", e)
                }
                loge(TAG, "文件版本号错误")
                e.printStackTrace()
            } catch (e: Exception) {
                runOnUi {
                    recoverListener?.onException("哎呀~出问题了", e)
                }
                e.printStackTrace()
            } finally {
                // Closes the workbook opened for the version check, even when an exception was
                // caught.
                workbook?.close()
            }
        }
    }

    /**
     * Versions 1 and 2 map to 2 tables; every other value, including 0, negative numbers or values
     * above 3, maps to BACKUP_TABLE_COUNT.
     */
    fun getBackupFileTableCount(fileVersion: Int): Int {

        return when (fileVersion) {
            1, 2 -> {
                2
            }
            else -> {
                BACKUP_TABLE_COUNT
            }
        }
    }

    fun runOnUi(run: () -> Unit) {
        // Returns at once. Posted blocks run later on the main thread, in the order they were
        // posted.
        handler.post {
            run.invoke()
        }
    }
}
