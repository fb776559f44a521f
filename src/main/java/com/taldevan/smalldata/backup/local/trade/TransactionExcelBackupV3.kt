/*
 * Exports transaction detail records to spreadsheet rows and restores them from an Excel workbook
 * into the trade database. getDetailTitle and getBackupData produce a header and one string row
 * per record in a fixed 15-column order, and recoverData reads the rows back by the same column
 * indices 0 to 14. recoverData opens the file, reads the sheet at SHEET_INDEX_2, skips header row
 * 0, and validates each row. It then inserts records whose transactionId is absent, or overwrites
 * existing ones according to baseOnLocal or the noteTime comparison. Progress and the final counts
 * go to the optional RecoverListener, each call wrapped in runOnUi.
 */
package com.taldevan.smalldata.backup.local.trade

import android.text.TextUtils

import com.taldevan.smalldata.backup.BaseExcelBackup
import com.taldevan.smalldata.dbcenter.DbManager
import com.taldevan.smalldata.excel.RecoverListener
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.convertToStringNone
import com.taldevan.smalldata.utils.logi

import java.io.File
import java.io.FileInputStream

import jxl.Workbook

class TransactionExcelBackupV3 : BaseExcelBackup<SdTransactionDetail>() {

    /**
     * Log tag for every validation and trace message written while recovering rows.
     */
    private val TAG = "TransactionExcelBackupV3"

    /**
     * Created once per instance; recoverData uses its queryById, insert and update calls.
     */
    private val transactionDbOperate = DbManager.createTradeOperate()

    /**
     * Header titles; their order must stay aligned with the columns written by getBackupData and
     * the indices read in recoverData.
     */
    override fun getDetailTitle(): Array<String> {
        return arrayOf("交易Id", "消费分类Id", "消费类型Id"
            , "交易时间", "记录时间", "交易金额"
            , "支出方", "收入方", "交易渠道Id", "进出帐"
            , "同步状态", "经度", "纬度", "账本Id", "备注")
    }

    /**
     * Builds one row of 15 strings per record. The `!!` makes this throw if dataList has not been
     * set before the call.
     */
    override fun getBackupData(): MutableList<MutableList<String>> {
        val stringList: MutableList<MutableList<String>> = mutableListOf()

        val dataList = this.dataList!!

        for (i in dataList.indices) {
            val detail = dataList[i]
            val childList: MutableList<String> = mutableListOf()
            // Column 0; recoverData rejects a row whose transactionId cell is empty.
            childList.add(convertToStringNone(detail.transactionId))//交易Id
            childList.add(convertToStringNone(detail.classificationId))//消费分类Id
            childList.add(convertToStringNone(detail.classificationTypeId))//消费类型Id
            childList.add(convertToStringNone(detail.transactionTime))//交易时间
            childList.add(convertToStringNone(detail.noteTime))//记录时间
            childList.add(convertToStringNone(detail.transactionAmount))//交易金额
            childList.add(convertToStringNone(detail.transactionUserFrom))//支出方
            childList.add(convertToStringNone(detail.transactionUserTo))//收入方
            // Channel id is written at column 8 and in/out at column 9, and recoverData reads them
            // from those same positions.
            childList.add(convertToStringNone(detail.transactionChannelId))//交易渠道Id
            childList.add(convertToStringNone(detail.inOut))//进出帐
            childList.add(convertToStringNone(detail.synchronizeState))//同步状态
            childList.add(convertToStringNone(detail.longitude))//经度
            childList.add(convertToStringNone(detail.latitude))//纬度
            childList.add(convertToStringNone(detail.billBookId))//账本Id
            childList.add(convertToStringNone(detail.desc))//备注
            stringList.add(childList)
        }
        return stringList
    }

    //baseOnLocal为null时，相同transactionId保留noteTime最新的

    //传备份文件的路径
    override fun recoverData(
        fileName: String,
        recoverListener: RecoverListener?,
        baseOnLocal: Boolean?
    ) {
        // Declared outside the try so that finally can close whatever was opened, even when
        // getWorkbook throws.
        var wb: Workbook? = null
        var input: FileInputStream? = null

        try {
            val excelFile = File(fileName)
            input = FileInputStream(excelFile)
            wb = Workbook.getWorkbook(input)
            val dateSheet = wb.getSheet(TransactionExcelBackupFactory.SHEET_INDEX_2)
            val rows = dateSheet.rows
            // max is the number of data rows, excluding the header. A sheet with only the header
            // has rows = 1 and max = 0, so it finishes at once with 0 of 0.
            val max = rows - 1
            if (max <= 0) {
                runOnUi {
                    recoverListener?.onFinish(0, 0, null)
                }
                return
            }
            var success = 0

            // Starts at 1 to skip the header. The row index i is also the progress value, so the
            // last data row reports (max, max).
            for (i in 1 until rows) {


                val transactionId: String? = dateSheet.getCell(0, i).contents
                val transactionClassifyId: Long? = dateSheet.getCell(1, i).contents?.toLongOrNull()
                val transactionClassifyTypeId: Long? = dateSheet.getCell(2, i).contents?.toLongOrNull()
                val transactionTime: Long? = dateSheet.getCell(3, i).contents?.toLongOrNull()
                var noteTime: Long? = dateSheet.getCell(4, i).contents?.toLongOrNull()
                val transactionAmount: Double? = dateSheet.getCell(5, i).contents?.toDoubleOrNull()
                val userFrom: String? = dateSheet.getCell(6, i).contents
                val userTo: String? = dateSheet.getCell(7, i).contents
                val transactionChannelId: Long? = dateSheet.getCell(8, i).contents?.toLongOrNull()
                val inout: Int? = dateSheet.getCell(9, i).contents?.toIntOrNull()
                val syncState: Int? = dateSheet.getCell(10, i).contents?.toIntOrNull()
                var longitude: Double? = dateSheet.getCell(11, i).contents?.toDoubleOrNull()
                var latitude: Double? = dateSheet.getCell(12, i).contents?.toDoubleOrNull()
                val billBookId: String? = dateSheet.getCell(13, i).contents
                val desc: String? = dateSheet.getCell(14, i).contents

                // A missing transactionId, classification id, type id, transaction time, amount,
                // channel id, in/out or sync state skips the row without counting it as a success.
                // billBookId is never checked.
                if (TextUtils.isEmpty(transactionId)) {
                    logi(TAG, "transactionId 无效")
                    continue
                }
                if (transactionClassifyId == null) {
                    logi(TAG, "transactionClassifyId 无效")
                    continue
                }
                if (transactionClassifyTypeId == null) {
                    logi(TAG, "transactionClassifyTypeId 无效")
                    continue
                }
                if (transactionTime == null) {
                    logi(TAG, "transactionTime 无效")
                    continue
                }
                // A missing noteTime becomes the current time. With baseOnLocal null, the local
                // copy is then kept only if its noteTime is not earlier than the moment of import.
                if (noteTime == null) {
                    noteTime = System.currentTimeMillis()
                    logi(TAG, "noteTime 变更")
                }
                if (transactionAmount == null) {
                    logi(TAG, "transactionAmount 无效")
                    continue
                }
                // Empty userFrom, userTo and desc are only logged, and the row is still stored.
                if (TextUtils.isEmpty(userFrom)) {
                    logi(TAG, "userFrom 为空")
                }
                if (TextUtils.isEmpty(userTo)) {
                    logi(TAG, "userTo 为空")
                }
                if (transactionChannelId == null) {
                    logi(TAG, "transactionChannelId 无效")
                    continue
                }
                if (inout == null) {
                    logi(TAG, "inout 无效")
                    continue
                }
                if (syncState == null) {
                    logi(TAG, "syncState 无效")
                    continue
                }
                // Missing coordinates default to 0.0 so the entity always receives a number.
                if (longitude == null) {
                    longitude = 0.0
                    logi(TAG, "longitude 变更")
                }
                if (latitude == null) {
                    latitude = 0.0
                    logi(TAG, "latitude 变更")
                }
                if (TextUtils.isEmpty(desc)) {
                    logi(TAG, "desc 为空")
                }

                logi(
                    TAG, "transactionId = $transactionId; transactionClassifyId = $transactionClassifyId" +
                            "; transactionClassifyTypeId = $transactionClassifyTypeId" +
                            "; transactionTime = $transactionTime; noteTime = $noteTime" +
                            "; transactionAmount = $transactionAmount; userFrom = $userFrom" +
                            "; userTo = $userTo; transactionChannelId = $transactionChannelId" +
                            "; inout = $inout; syncState = $syncState" +
                            "; longitude = $longitude; latitude = $latitude "
                )


                // The existing record is looked up by the transactionId from the file, and the
                // result decides between insert and update.
                val newDetail = transactionDbOperate.queryById(transactionId)
                if (newDetail == null) {
                    transactionDbOperate.insert(
                        SdTransactionDetail(
                            null,
                            transactionId,
                            transactionClassifyId,
                            transactionClassifyTypeId,
                            transactionTime,
                            noteTime,
                            transactionAmount,
                            userFrom,
                            userTo,
                            inout,
                            transactionChannelId,
                            syncState,
                            longitude,
                            latitude,
                            billBookId,
                            desc
                        ), null
                    )
                } else {
                    // A true baseOnLocal always keeps the local record, and false always
                    // overwrites it. With null, noteTimes are compared: local 1000 vs file 900
                    // keeps local, local 900 vs file 1000 overwrites, and equal values keep local.
                    val keepLocal = if (baseOnLocal != null) {
                        baseOnLocal
                    } else {
                        //默认保留noteTime最新的
                        newDetail.noteTime >= noteTime
                    }

                    // Overwrites every field on the loaded entity in place and then saves it with
                    // update.
                    if (!keepLocal) {
                        newDetail.transactionId = transactionId
                        newDetail.classificationId = transactionClassifyId
                        newDetail.classificationTypeId = transactionClassifyTypeId
                        newDetail.transactionTime = transactionTime
                        newDetail.noteTime = noteTime
                        newDetail.transactionAmount = transactionAmount
                        newDetail.transactionUserFrom = userFrom
                        newDetail.transactionUserTo = userTo
                        newDetail.inOut = inout

                        newDetail.transactionChannelId = transactionChannelId
                        newDetail.synchronizeState = syncState
                        newDetail.longitude = longitude
                        newDetail.latitude = latitude
                        newDetail.billBookId = billBookId
                        newDetail.desc = desc

                        transactionDbOperate.update(newDetail, null)
                    }
                }
                // Inserted, overwritten and kept rows all count here; only skipped rows do not.
                // For example, 10 data rows with 2 invalid finish as (8, 10).
                success++
                runOnUi {
                    recoverListener?.onProgress(i, max)
                }
            }
            runOnUi {
                recoverListener?.onFinish(success, max, null)
            }
        } catch (e: Exception) {
            // Any exception, such as a missing file or sheet or an unparsable workbook, reports 0
            // of 0, even if some rows were already processed before it.
            e.printStackTrace()
            runOnUi {
                recoverListener?.onFinish(0, 0, null)
            }
        } finally {
            // The workbook is closed before the stream it was read from, and each close is skipped
            // if that object was never created.
            wb?.close()
            input?.close()
        }
    }

}
