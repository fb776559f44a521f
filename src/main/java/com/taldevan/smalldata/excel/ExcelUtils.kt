/*
 * Exports transaction records to an Excel sheet with the jxl library. initExcel first writes a new
 * workbook holding only the styled title row, then closes it. detailsToExcel reopens that file as
 * a template, makes a writable copy at the same path, and fills one row per record. The shared
 * top-level font and format fields are rebuilt by format on every initExcel call. Progress and
 * completion go to a BackupListener through the main looper.
 */
package com.taldevan.smalldata.excel

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.taldevan.smalldata.EXCEL_FILE_NAME
import com.taldevan.smalldata.exportExcelPath
import com.taldevan.smalldata.greendao.SdClassificationType
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.convertToString
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.utils.makeFile
import com.taldevan.smalldata.utils.timeToString

import java.io.File
import java.io.FileInputStream

import jxl.Workbook
import jxl.WorkbookSettings
import jxl.format.Alignment
import jxl.format.Border
import jxl.format.BorderLineStyle
import jxl.format.Colour
import jxl.write.Label
import jxl.write.WritableCellFormat
import jxl.write.WritableFont
import jxl.write.WritableWorkbook
import jxl.write.WriteException

private const val TAG = "ExcelUtils"
private const val UTF8_ENCODING = "UTF-8"

/**
 * These shared styles are reassigned by format before each title row is written, and they stay
 * null until initExcel first runs.
 */
var arial14font: WritableFont? = null
var arial14format: WritableCellFormat? = null
var arial10font: WritableFont? = null
var arial10format: WritableCellFormat? = null
var arial12font: WritableFont? = null
var arial12format: WritableCellFormat? = null


/**
 * 生成所有交易记录详情表，包括交易编号、交易时间、交易金额、支出方、收入方、消费分类、二级分类、支付方式、进出帐、备注和记录时间
 */
fun detailsToExcel(list: List<SdTransactionDetail>, backupListener: BackupListener?) {
    // Every listener callback is posted through this handler, so listeners run on the main thread
    // whichever thread runs the export.
    val mainHandler = Handler(Looper.getMainLooper())
    // An empty list reports zero of zero, with no failure list and no file path, and no file is
    // created.
    if (list.isEmpty()) {
        backupListener?.let {
            mainHandler.post {
                it.onFinish(0, 0, null,null)
            }
        }
        logi(TAG, "数据为空")
        return
    }
    var successNum = 0
    val failedIds = mutableListOf<String>()
    val fileName = exportExcelPath() + EXCEL_FILE_NAME// 创建Excel文件名
    // The title workbook must be written and closed before the file is opened below, because the
    // copy reads it back as its template.
    initExcel(fileName, getDetailTitle())
    val inputStream: FileInputStream
    try {
        inputStream = FileInputStream(File(fileName))
    } catch (e: Exception) {
        e.printStackTrace()
        backupListener?.let {
            mainHandler.post {
                it.onFinish(0, 0, null,fileName)
            }
        }
        logi(TAG, "文件初始化失败")
        return
    }
    val workbookSettings = WorkbookSettings()
    workbookSettings.encoding = UTF8_ENCODING
    var wwb: WritableWorkbook? = null
    var total = 0
    try {
        // Reads the title workbook and makes a writable copy that targets the same file, so the
        // record rows land under the existing titles. Errors here, or from write, reach the caller
        // after the finally block closes both handles, and then onFinish is not posted.
        wwb = Workbook.createWorkbook(File(fileName), Workbook.getWorkbook(inputStream))
        val sheet = wwb.getSheet(0)
        logi(TAG, "size = ${(list.size - 1)}")
        list.forEachIndexed{ index, detail ->
            var isSucceed = true
            val col = mutableListOf<String>()
            val inOut = if (detail.inOut == 1) "收入" else "支出"
            // All eleven cells are gathered before any is written. A record whose lookup throws,
            // such as one with a null classification, therefore leaves its row empty rather than
            // half filled.
            try {
                col.add(convertToString(detail.transactionId))
                col.add(timeToString(detail.transactionTime))
                col.add(convertToString(detail.transactionAmount))
                col.add(convertToString(detail.transactionUserFrom))
                col.add(convertToString(detail.transactionUserTo))
                col.add(convertToString(detail.classificationType.sdClassification.name))
                col.add(convertToString(detail.classificationType.name))
                col.add(convertToString(detail.transactionChannel.name))
                col.add(convertToString(inOut))
                col.add(convertToString(detail.desc))
                col.add(timeToString(detail.noteTime))
            } catch (e: Exception) {
                e.printStackTrace()
                // The failed record's id is kept only when it is non-empty, and the sheet keeps a
                // blank row for that record.
                val curStr = detail.transactionId
                if (!TextUtils.isEmpty(curStr)) {
                    failedIds.add(curStr)
                }
                isSucceed = false
                col.clear()
            }
            for (i in col.indices) {
                // Row 0 holds the titles, so the record at index i goes to row i + 1.
                sheet.addCell(Label(i, index + 1, col[i]))
                sheet.setColumnView(i, 28)
            }
            backupListener?.let {
                // The total is the full list size, failed records included, and is set only when a
                // listener exists.
                if(total <= 0){
                    total = list.size
                }
                if(isSucceed){
                    mainHandler.post {
                        // successNum is incremented inside the posted task, on the main thread.
                        // One handler runs its posts in order, so the onFinish posted later sees
                        // the final count. Example: with three records where the second fails, the
                        // calls are onProgress(1, 3), onProgress(2, 3), then onFinish(2, 3,
                        // [second id], path).
                        it.onProgress(++successNum, total)
                    }
                }
            }
        }
        wwb.write()
        logi(TAG, "EXCEL SUCCESS")
    } finally {
        // The writable copy is closed before the input stream it was built from.
        wwb?.close()
        inputStream.close()
    }
    backupListener?.let {
        mainHandler.post {
            it.onFinish(successNum, total, failedIds, fileName)
        }
    }
}

/**
 * 交易记录详情表的列标题
 */
private fun getDetailTitle(): Array<String> {
    return arrayOf(
        "交易编号",
        "交易时间",
        "交易金额",
        "支出方",
        "收入方",
        "消费分类",
        "二级分类",
        "支付方式",
        "进出帐",
        "备注",
        "记录时间"
    )
}

/**
 * 初始化Excel
 */
private fun initExcel(fileName: String, colName: Array<String>) {
    // The shared styles are rebuilt first because the title cells below use them.
    format()
    var workbook: WritableWorkbook? = null
    try {
        // 1、创建文件并创建sheet
        workbook = Workbook.createWorkbook(makeFile(fileName))
        val sheet = workbook.createSheet("账单明细", 0)
        // 2、创建标题
        sheet.addCell(Label(0, 0, fileName, arial14format))
        var i = 0
        val len = colName.size
        while (i < len) {
            sheet.addCell(Label(i, 0, colName[i], arial10format))
            sheet.setColumnView(i, 28)
            i++
        }
        sheet.setRowView(0, 340)
        // 3、写入工作簿
        workbook.write()
    } catch (e: Exception) {
        // Errors are only printed, so a failed title write shows up later, when detailsToExcel
        // opens or reads the file.
        e.printStackTrace()
    } finally {
        workbook?.close()
    }
}

/**
 * 表格的字体样式
 */
private fun format() {
    try {
        // Column titles use 10-point bold Arial, centred, with a thin border on all sides and a
        // light grey fill.
        arial10font = WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD)
        arial10format = WritableCellFormat(arial10font).also {
            it.alignment = Alignment.CENTRE
            it.setBorder(Border.ALL, BorderLineStyle.THIN)
            it.setBackground(Colour.GRAY_25)
        }
        // Plain 10-point Arial with a thin border, and no bold or fill.
        arial12font = WritableFont(WritableFont.ARIAL, 10)
        arial12format = WritableCellFormat(arial12font).also {
            it.setBorder(Border.ALL, BorderLineStyle.THIN)
        }
        // The file-name style is 14-point bold light-blue Arial, centred, on a very light yellow
        // fill.
        arial14font = WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD)
        arial14font!!.colour = Colour.LIGHT_BLUE
        arial14format = WritableCellFormat(arial14font).also {
            it.alignment = Alignment.CENTRE
            it.setBorder(Border.ALL, BorderLineStyle.THIN)
            it.setBackground(Colour.VERY_LIGHT_YELLOW)
        }
    } catch (e: WriteException) {
        // If a WriteException occurs, fields assigned before it keep their new values. Later
        // fields keep the previous call's values, or stay null.
        e.printStackTrace()
    }

}




@Deprecated("This ia a test Method.")
private fun listToExcel(list: List<SdClassificationType>, backupListener: BackupListener?) {
    if (list.isEmpty()) {
        logi(TAG, "数据为空")
        return
    }
    val fileName = exportExcelPath() + EXCEL_FILE_NAME// 创建Excel文件名
    // Writes to the same path as detailsToExcel, with only an ID column and a name column.
    initExcel(fileName, arrayOf("ID", "名称"))
    val workbookSettings = WorkbookSettings()
    workbookSettings.encoding = UTF8_ENCODING
    val inputStream: FileInputStream
    // No try or finally surrounds these calls, so any error goes straight to the caller.
    inputStream = FileInputStream(File(fileName))
    val wwb: WritableWorkbook = Workbook.createWorkbook(File(fileName), Workbook.getWorkbook(inputStream))
    val sheet = wwb.getSheet(0)
    val size: Int = list.size
    var i = 0
    while (i < size) {
        val col = mutableListOf<String>()
        col.add(list[i].classificationId.toString())
        // A null name throws here and ends the whole export.
        col.add(list[i].name!!.toString())
        var j = 0
        val len = col.size
        while (j < len) {
            sheet.addCell(Label(j, i + 1, col[j]))
            // Each column's width is set from the current row's string length, so the last row
            // written decides the final width.
            sheet.setColumnView(j, col[j].length)
            j++
        }
        i++
    }
    wwb.write()
    logi(TAG, "EXCEL SUCCESS")
    wwb.close()
    inputStream.close()
}
