/*
 * Exports lists of rows into sheets of an existing Excel workbook at
 * ExcelBackupHelper.pathFileName, and starts restore through a subclass. prepareBackup must run
 * first: it stores the list and adds a sheet with a header row, leaving sheetIndex at -1 if that
 * fails. backToExcel then reads that same sheet back and fills it from getBackupData. Listener
 * callbacks are posted to the main thread through a handler, so the export itself can run on a
 * background thread. Restore needs prepareRecover before the one-argument recoverData.
 */
package com.taldevan.smalldata.backup

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.taldevan.smalldata.excel.BackupListener
import com.taldevan.smalldata.excel.RecoverListener
import com.taldevan.smalldata.utils.logd
import com.taldevan.smalldata.utils.loge
import com.taldevan.smalldata.utils.logi
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import jxl.Workbook
import jxl.WorkbookSettings
import jxl.format.Alignment
import jxl.format.Border
import jxl.format.BorderLineStyle
import jxl.format.Colour
import jxl.read.biff.BiffException
import jxl.write.Label
import jxl.write.WritableCellFormat
import jxl.write.WritableFont
import jxl.write.WritableWorkbook
import jxl.write.WriteException

abstract class BaseExcelBackup<T>{

    private val TAG = BaseExcelBackup::class.java.simpleName

    /**
     * Each inner list becomes one sheet row below the header, with one cell per string in order.
     */
    abstract fun getBackupData(): List<List<String>>
    /**
     * Each entry becomes one bold, centred header cell in row 0, so its length sets the header
     * width.
     */
    abstract fun getDetailTitle(): Array<String>

    private var arial14format: WritableCellFormat? = null
    private var arial10format: WritableCellFormat? = null
    private var arial12format: WritableCellFormat? = null
    private var arial14font: WritableFont? = null
    private var arial10font: WritableFont? = null
    private var arial12font: WritableFont? = null

    protected var dataList: List<T>? = null

    private var recoverFileName = ""
    private var baseOnLocal: Boolean? = true
    private val UTF8_ENCODING = "UTF-8"
    /**
     * Stays -1 until initSheet succeeds; backToExcel refuses to run while it is negative.
     */
    private var sheetIndex = -1

    /**
     * Subclasses do the actual restore; the one-argument overload forwards the values saved by
     * prepareRecover.
     */
    abstract fun recoverData(
        fileName: String,
        recoverListener: RecoverListener?,
        baseOnLocal: Boolean? = true
    )

    private lateinit var handler: Handler

    /**
     * format() must run before any header is written, because initSheet passes arial10format to
     * each header cell.
     */
    init {
        format()
        handler = Handler(Looper.getMainLooper())
    }

    /**
     * Returns 0 when no list has been prepared.
     */
    fun getDataSize(): Int {
        return if (dataList == null) 0 else dataList!!.size
    }

    /**
     * Without this call the one-argument recoverData only logs an error and never calls its
     * listener.
     */
    fun prepareRecover(recoverFileName: String, baseOnLocal: Boolean?) {
        this.recoverFileName = recoverFileName
        this.baseOnLocal = baseOnLocal
    }

    fun recoverData(recoverListener: RecoverListener?) {
        if (TextUtils.isEmpty(recoverFileName)) {
            loge(TAG,"必须调用prepareRecover()方法进行初始化")
            return
        }

        recoverData(recoverFileName, recoverListener, baseOnLocal)
    }

    /**
     * The list is stored even when sheet creation fails; only sheetIndex records failure.
     */
    @Throws(IOException::class, WriteException::class)
    fun prepareBackup(list: List<T>, sheetName: String, index: Int) {
        initDataList(list)

        initSheet(sheetName, index)
    }

    private fun initDataList(dataList: List<T>) {
        this.dataList = dataList
    }

    /**
     * A WriteException here is only printed, which can leave some formats null.
     */
    private fun format() {
        try {
            arial10font = WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD)
            arial10format = WritableCellFormat(arial10font)
            arial10format?.alignment = Alignment.CENTRE
            arial10format?.setBorder(Border.ALL, BorderLineStyle.THIN)
            arial10format?.setBackground(Colour.GRAY_25)

            arial12font = WritableFont(WritableFont.ARIAL, 10)
            arial12format = WritableCellFormat(arial12font)
            arial12format?.setBorder(Border.ALL, BorderLineStyle.THIN)

            arial14font = WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD)
            arial14font?.colour = Colour.LIGHT_BLUE
            arial14format = WritableCellFormat(arial14font)
            arial14format?.alignment = Alignment.CENTRE
            arial14format?.setBorder(Border.ALL, BorderLineStyle.THIN)
            arial14format?.setBackground(Colour.VERY_LIGHT_YELLOW)
        } catch (e: WriteException) {
            e.printStackTrace()
        }
    }

    /**
     * Any exception is caught and printed, so callers learn of failure only through sheetIndex
     * staying -1.
     */
    private fun initSheet(sheetName: String, sheetIndex: Int) {
        val colume = getDetailTitle()
        var workbook: WritableWorkbook? = null
        var inputStream: FileInputStream? = null
        var wk: Workbook? = null
        try {
            val settings = WorkbookSettings()
            settings.encoding = UTF8_ENCODING
            inputStream = FileInputStream(
                File(ExcelBackupHelper.pathFileName)
            )
            wk = Workbook.getWorkbook(inputStream)
            // Copies the opened workbook into a writable one on the same path, so existing sheets
            // are kept and the new sheet is added among them.
            workbook = Workbook.createWorkbook(
                File(ExcelBackupHelper.pathFileName), wk
            )
            // The index given here is the one backToExcel later uses with getSheet.
            val sheet = workbook.createSheet(sheetName, sheetIndex)
            for (i in colume.indices) {
                //创建标题头
                sheet.addCell(
                    Label(
                        i, 0,
                        colume[i.toInt()], arial10format
                    )
                )
                sheet.setColumnView(i, 28)
            }
            // Widens every used column to 28 and sets the header row height to 340.
            sheet.setRowView(0, 340) //设置行高
            workbook.write()
        } catch (e: Exception) {
            e.printStackTrace()
            this.sheetIndex = -1
            return
        } finally {
            workbook?.close()
            wk?.close()
            inputStream?.close()
        }
        // Reached only when the try block finished without an exception.
        this.sheetIndex = sheetIndex
    }


    /**
     * Open or read errors after the input stream is created are not caught here; they propagate
     * after the finally block closes the streams.
     */
    @Throws(IOException::class, BiffException::class, WriteException::class)
    fun backToExcel(backupListener: BackupListener?) {
        // Every early exit still reports onFinish(0, 0, null, null), so a listener is always told
        // when no export ran.
        if (sheetIndex < 0 || dataList == null || dataList?.isEmpty() == true) {
            loge(TAG,"必须调用prepareBackup()方法进行初始化")
            if (dataList?.isEmpty() == true) {
                loge(TAG,"dataList 为空，无数据")
            }
            backupListener?.let {
                runOnUi {
                    it.onFinish(0, 0, null, null)
                }
            }
            return
        }

        val detailList = getBackupData()
        if (detailList.isEmpty()) {
            backupListener?.let {
                runOnUi {
                    it.onFinish(0, 0, null, null)
                }
            }
            logi(TAG, "数据为空")
            return
        }

        val filedIdList: MutableList<String> = ArrayList<String>()
        var backFileName = ExcelBackupHelper.pathFileName

        val inputStream = try {
            FileInputStream(File(backFileName))
        } catch (e: Exception) {
            e.printStackTrace()
            backupListener?.let {
                runOnUi {
                    it.onFinish(0, 0, null, null)
                }
            }
            logi(TAG, "文件初始化失败")
            return
        }

        val settings = WorkbookSettings()
        settings.encoding = UTF8_ENCODING

        var process = 0
        var totalSize = 0
        var wk: Workbook? = null
        var workbook: WritableWorkbook? = null
        try {
            wk = Workbook.getWorkbook(inputStream)

            workbook = Workbook.createWorkbook(File(ExcelBackupHelper.pathFileName), wk)
            val sheet = workbook.getSheet(
                sheetIndex
            )

            // This is the last index, not the count: for 3 rows it is 2, and totalSize becomes 2 +
            // 1 = 3.
            val size = detailList.indices.last
            logd(TAG, "size = $size")
            for (i in detailList.indices) {
                val detail = detailList[i]
                for (j in detail.indices) {
                    // Row is i + 1 so the data starts under the header row written by initSheet.
                    sheet.addCell(
                        Label(
                            j, i + 1,
                            detail[j]
                        )
                    )
                    sheet.setColumnView(j, 28)
                }
                backupListener?.let {
                    // Set only on the first row, so the same total is reported with every progress
                    // call.
                    if (totalSize <= 0) {
                        //一次性将导出总数传递之后不变，但进度会系统的变化
                        totalSize = size + 1
                    }
                    // The counter is raised inside the posted block, so it counts up on the main
                    // thread in posting order.
                    runOnUi {
                        process ++
                        it.onProgress(process, totalSize)
                    }
                }
            }
            workbook.write()
            logi(TAG, "EXCEL SUCCESS")
        } finally {
            workbook?.close()
            wk?.close()
            inputStream.close()
        }
        // Posted after all progress blocks on the same looper, so it runs after them and reads the
        // final count of process; filedIdList is always passed empty.
        backupListener?.let {
            runOnUi {
                it.onFinish(
                    process,
                    totalSize,
                    filedIdList,
                    backFileName
                )
            }
        }
    }

    /**
     * Posts to a handler bound to the main looper, so the block runs on the main thread, not on
     * the calling thread.
     */
    protected fun runOnUi(run: ()->Unit) {
        handler.post(Runnable {
            run()
        })
    }

}
