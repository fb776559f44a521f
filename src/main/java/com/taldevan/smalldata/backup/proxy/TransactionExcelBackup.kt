/*
 * Converts transaction detail records to and from rows of an Excel sheet through the
 * BaseExcelBackup contract. For export, getDetailTitle supplies fourteen header cells and
 * getBackupData turns each record from getDataList into fourteen strings in the same column order.
 * For import, recoverData opens a workbook file and reads the sheet at SHEET_INDEX_2 row by row in
 * that same column order. It checks or defaults each field, then inserts the row or merges it into
 * an existing database record with the same transactionId. Progress and the final counts go to an
 * optional RecoverListener through runOnUi.
 */
package com.taldevan.smalldata.backup.proxy

import android.text.TextUtils
import com.taldevan.smalldata.backup.BaseExcelBackup
import com.taldevan.smalldata.excel.RecoverListener
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.greendao.SdTransactionDetailDao
import com.taldevan.smalldata.utils.convertToStringNone
import com.taldevan.smalldata.utils.logi
import java.io.File
import java.io.FileInputStream
import jxl.Workbook

open class TransactionExcelBackup : BaseExcelBackup<SdTransactionDetail>() {

    companion object {
        /**
         * Zero-based jxl sheet index, so the third sheet is read; as a companion var it is shared
         * by every instance and subclass, and changing it redirects all later recoveries.
         */
        var SHEET_INDEX_2 = 2
    }

    /**
     * Header cells for the export sheet; their order must match the value order in getBackupData
     * and the column indices read back in recoverData.
     */
    override fun getDetailTitle(): Array<String> {
        return arrayOf<String>(
            "交易Id",
            "消费分类Id",
            "消费类型Id",
            "交易时间",
            "记录时间",
            "交易金额",
            "支出方",
            "收入方",
            "交易渠道Id",
            "进出帐",
            "同步状态",
            "经度",
            "纬度",
            "备注"
        )
    }

    override fun getBackupData(): List<List<String>> {
        val contentData = ArrayList<List<String>>()
        val details = getDataList()
        // The !! throws a NullPointerException if getDataList returns null; an empty list yields
        // no rows.
        details!!.forEach {
            val content = ArrayList<String>()
            // Each value goes through convertToStringNone in header order, giving fourteen strings
            // per record.
            content.add(convertToStringNone(it.transactionId))
            content.add(convertToStringNone(it.classificationId))
            content.add(convertToStringNone(it.classificationTypeId))
            content.add(convertToStringNone(it.transactionTime))
            content.add(convertToStringNone(it.noteTime))
            content.add(convertToStringNone(it.transactionAmount))
            content.add(convertToStringNone(it.transactionUserFrom))
            content.add(convertToStringNone(it.transactionUserTo))
            content.add(convertToStringNone(it.transactionChannelId))
            content.add(convertToStringNone(it.inOut))
            content.add(convertToStringNone(it.synchronizeState))
            content.add(convertToStringNone(it.longitude))
            content.add(convertToStringNone(it.latitude))
            content.add(convertToStringNone(it.desc))
            contentData.add(content)
        }

        return contentData
    }

    /**
     * Imports transactions from the workbook at fileName; baseOnLocal decides which side wins when
     * a transactionId already exists, and every path, including failure, reports through onFinish.
     */
    override fun recoverData(
        fileName: String,
        recoverListener: RecoverListener?,
        baseOnLocal: Boolean?
    ) {
        var wb: Workbook? = null
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(File(fileName))
            wb = Workbook.getWorkbook(inputStream)

            val sheetTransaction = wb.getSheet(SHEET_INDEX_2)
            // Row 0 holds the headers, so a sheet with 4 rows gives count 3 and the loop reads
            // rows 1, 2 and 3; a header-only or empty sheet reports onFinish(0, 0, null) at once,
            // and the finally block still closes the files.
            val count = sheetTransaction.rows - 1
            if (count <= 0) {
                runOnUi { recoverListener?.onFinish(0, 0, null) }
                return
            }

            var successCount = 0
            for (index in 1 until count + 1) {
                // jxl getCell takes column then row; toLongOrNull and the similar parsers turn
                // empty or non-numeric cells into null, which the checks below treat as invalid or
                // replace with defaults.
                val transactionId = sheetTransaction.getCell(0, index).contents
                val classificationId = sheetTransaction.getCell(1, index).contents?.toLongOrNull()
                val classificationTypeId = sheetTransaction.getCell(2, index).contents?.toLongOrNull()
                val transactionTime = sheetTransaction.getCell(3, index).contents?.toLongOrNull()
                var noteTime = sheetTransaction.getCell(4, index).contents?.toLongOrNull()

                val transactionAmount = sheetTransaction.getCell(5, index).contents?.toDoubleOrNull()
                val transactionUserFrom = sheetTransaction.getCell(6, index).contents
                val transactionUserTo = sheetTransaction.getCell(7, index).contents
                val transactionChannelId = sheetTransaction.getCell(8, index).contents?.toLongOrNull()
                val inOut = sheetTransaction.getCell(9, index).contents?.toIntOrNull()
                val synchronizeState = sheetTransaction.getCell(10, index).contents?.toIntOrNull()
                var longitude = sheetTransaction.getCell(11, index).contents?.toDoubleOrNull()
                var latitude = sheetTransaction.getCell(12, index).contents?.toDoubleOrNull()
                val desc = sheetTransaction.getCell(13, index).contents

                // A missing id, classification id, classification type id, transaction time,
                // amount, channel id, inOut or sync state skips the row with no onProgress call
                // and no success count. A missing noteTime becomes the current time and missing
                // coordinates become 0.0. Empty parties or desc are only logged.
                if (TextUtils.isEmpty(transactionId)) {
                    getTAG().logi("transactionId 无效")
                    continue
                }
                if (null == classificationId) {
                    getTAG().logi("transactionClassifyId 无效")
                    continue
                }
                if (null == classificationTypeId) {
                    getTAG().logi("transactionClassifyTypeId 无效")
                    continue
                }
                if (null == transactionTime) {
                    getTAG().logi("transactionTime 无效")
                    continue
                }
                if (null == noteTime) {
                    noteTime = System.currentTimeMillis()
                    getTAG().logi("noteTime 变更")
                }
                if (null == transactionAmount) {
                    getTAG().logi("transactionAmount 无效")
                    continue
                }
                if (TextUtils.isEmpty(transactionUserFrom)) {
                    getTAG().logi("userFrom 为空")
                }
                if (TextUtils.isEmpty(transactionUserTo)) {
                    getTAG().logi("userTo 为空")
                }
                if (null == transactionChannelId) {
                    getTAG().logi("transactionChannelId 无效")
                    continue
                }
                if (null == inOut) {
                    getTAG().logi("inout 无效")
                    continue
                }
                if (null == synchronizeState) {
                    getTAG().logi("syncState 无效")
                    continue
                }
                if (null == longitude) {
                    longitude = 0.0
                    getTAG().logi("longitude 变更")
                }
                if (null == latitude) {
                    latitude = 0.0
                    getTAG().logi("latitude 变更")
                }
                if (TextUtils.isEmpty(desc)) {
                    getTAG().logi("desc 为空")
                }
                getTAG().logi(
                    "" +
                            "transactionId = $transactionId; " +
                            "transactionClassifyId = $classificationId; " +
                            "transactionClassifyTypeId = $classificationTypeId; " +
                            "transactionTime = $transactionTime; " +
                            "noteTime = $noteTime; " +
                            "transactionAmount = $transactionAmount; " +
                            "userFrom = $transactionUserFrom; " +
                            "userTo = $transactionUserTo; " +
                            "transactionChannelId = $transactionChannelId; " +
                            "inout = $inOut; " +
                            "syncState = $synchronizeState; " +
                            "longitude = $longitude; " +
                            "latitude = $latitude" +
                            " "
                )

                // Looks up an existing record by transactionId and uses only the first match if
                // there are duplicates.
                val transactionList = GreenDaoHelper.getDaoSession()!!.sdTransactionDetailDao
                    .queryBuilder().apply {
                        where(
                            SdTransactionDetailDao.Properties.TransactionId.eq(
                                transactionId
                            )
                        )
                    }.list()
                var transactionDetail =
                    if (transactionList.isNullOrEmpty()) null else transactionList[0]
                if (null == transactionDetail) {
                    // A new record gets a null first constructor argument; the constructor takes
                    // inOut before transactionChannelId, the reverse of the sheet column order.
                    transactionDetail = SdTransactionDetail(
                        null,
                        transactionId,
                        classificationId,
                        classificationTypeId,
                        transactionTime,
                        noteTime,
                        transactionAmount,
                        transactionUserFrom,
                        transactionUserTo,
                        inOut,
                        transactionChannelId,
                        synchronizeState,
                        longitude,
                        latitude,
                        desc
                    )
                    GreenDaoHelper.getDaoSession()!!.sdTransactionDetailDao.insert(transactionDetail)
                } else {
                    // Keep the local record when local data is preferred, or when unspecified and the local one is not older
                    if (!(baseOnLocal ?: (transactionDetail.noteTime >= noteTime))) {
                        // Example with baseOnLocal null: local noteTime 1000 and sheet noteTime
                        // 2000 make 1000 >= 2000 false, so every field is overwritten from the
                        // sheet and saved with update.
                        transactionDetail.transactionId = transactionId
                        transactionDetail.classificationId = classificationId
                        transactionDetail.classificationTypeId = classificationTypeId
                        transactionDetail.transactionTime = transactionTime
                        transactionDetail.noteTime = noteTime
                        transactionDetail.transactionAmount = transactionAmount
                        transactionDetail.transactionUserFrom = transactionUserFrom
                        transactionDetail.transactionUserTo = transactionUserTo
                        transactionDetail.inOut = inOut
                        transactionDetail.transactionChannelId = transactionChannelId
                        transactionDetail.synchronizeState = synchronizeState
                        transactionDetail.longitude = longitude
                        transactionDetail.latitude = latitude
                        transactionDetail.desc = desc
                        GreenDaoHelper.getDaoSession()!!.sdTransactionDetailDao.update(transactionDetail)
                    }
                }
                // Counted as a success whether the row was inserted, overwritten or left as the
                // local copy; with three data rows and one invalid amount, onFinish receives (2,
                // 3, null).
                successCount++
                runOnUi { recoverListener?.onProgress(index, count) }
            }

            runOnUi { recoverListener?.onFinish(successCount, count, null) }
        } catch (e: Exception) {
            // Any failure, such as a missing or unreadable file, reports (0, 0, null), though rows
            // already inserted or updated before the failure stay in the database.
            e.printStackTrace()

            runOnUi { recoverListener?.onFinish(0, 0, null) }
        } finally {
            // Closes the workbook before the stream; both are null-checked because either open
            // step may have failed.
            wb?.close()
            inputStream?.close()
        }
    }
}
