/*
 * Exports transaction detail records as spreadsheet rows and restores them from an Excel workbook
 * into the local greenDAO table. getDetailTitle and getBackupData define the same fourteen-column
 * order, and recoverData reads the cells back by column index, so the three must change together.
 * Recovery reads one sheet and skips its header row. It then validates each row's cells, fills in
 * defaults, and either inserts a new record or, unless local data is preferred, overwrites the
 * existing record with the same transaction id. Progress and final counts go to the optional
 * listener through runOnUi, and the workbook is closed in finally whether or not recovery
 * succeeds.
 */
package com.taldevan.smalldata.backup

import android.text.TextUtils
import com.taldevan.smalldata.excel.ProgressListener
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.greendao.SdTransactionDetailDao
import com.taldevan.smalldata.utils.convertToStringNone
import com.taldevan.smalldata.utils.logi
import java.io.File
import jxl.Workbook

/**
 * Specialises the generic Excel backup for SdTransactionDetail rows.
 */
class TransactionExcelBackup : BaseExcelBackup<SdTransactionDetail>() {
    /**
     * Header row; position n here names column n in both getBackupData and recoverData, for
     * example index 5 is the amount and index 13 the description.
     */
    override fun getDetailTitle(): Array<String> {
        return arrayOf("交易Id", "消费分类Id", "消费类型Id", "交易时间", "记录时间", "交易金额",
            "支出方", "收入方", "交易渠道Id", "进出帐", "同步状态", "经度",
            "纬度", "备注")
    }

    /**
     * Builds one row per record in dataList, which must already be set, since the !! throws on
     * null. Each cell is converted with convertToStringNone, in exactly the title order, so
     * recoverData can parse it back by the same index.
     */
    override fun getBackupData(): List<List<String>> {
        val res = mutableListOf<List<String>>()
        for (transactionDetail in dataList!!) {
            val itemData: MutableList<String> = mutableListOf()
            itemData.add(transactionDetail.transactionId.convertToStringNone())
            itemData.add(transactionDetail.classificationId.convertToStringNone())
            itemData.add(transactionDetail.classificationTypeId.convertToStringNone())
            itemData.add(transactionDetail.transactionTime.convertToStringNone())
            itemData.add(transactionDetail.noteTime.convertToStringNone())
            itemData.add(transactionDetail.transactionAmount.convertToStringNone())
            itemData.add(transactionDetail.transactionUserFrom.convertToStringNone())
            itemData.add(transactionDetail.transactionUserTo.convertToStringNone())
            // The channel id goes in column 8, before in/out in column 9, because recoverData
            // reads those column positions; the entity constructor takes inout before the channel
            // id, so the columns do not follow that order.
            itemData.add(transactionDetail.transactionChannelId.convertToStringNone())
            itemData.add(transactionDetail.inOut.convertToStringNone())
            itemData.add(transactionDetail.synchronizeState.convertToStringNone())
            itemData.add(transactionDetail.longitude.convertToStringNone())
            itemData.add(transactionDetail.latitude.convertToStringNone())
            itemData.add(transactionDetail.desc.convertToStringNone())
            res.add(itemData)
        }
        return res
    }

    /**
     * Restores records from the workbook at fileName. When baseOnLocal is true, an existing record
     * with the same transaction id is left unchanged; otherwise the file's values replace it. Any
     * exception, including a NumberFormatException from a non-numeric cell in a numeric column,
     * ends the whole run and reports onFinish(0, 0, null), even if earlier rows were already
     * written.
     */
    override fun recoverData(
        fileName: String,
        progressListener: ProgressListener?,
        baseOnLocal: Boolean
    ) {
        var workbook: Workbook? = null
        try {
            // use closes the file stream as soon as the workbook is built; the workbook itself is
            // closed later, in finally.
            workbook = File(fileName).inputStream().use { Workbook.getWorkbook(it) }
            // jxl sheet indices start at 0, so the default value 2 selects the third sheet.
            val sheet = workbook.getSheet(SHEET_INDEX_2)
            val totalRowCount = sheet.rows
            // Example: a sheet with 11 rows gives totalSize 10, read as rows i = 1 through 10.
            val totalSize = totalRowCount - 1 //第一行是title
            // An empty or header-only sheet finishes at once with zero counts; an empty sheet
            // gives totalSize -1 and also lands here.
            if (totalSize <= 0) {
                runOnUi { progressListener?.onFinish(0, 0, null) }
                return
            }
            //从第二行开始第一行是标题
            var successCount = 0
            // loop per row
            for (i in 1 until totalRowCount) {
                //交易Id
                val transactionId = sheet.getCell(0, i).contents
                //消费分类Id
                val transactionClassifyId = sheet.getCell(1, i).contents?.takeUnless { it.isEmpty() }?.toLong()
                //消费类型Id
                val transactionClassifyTypeId = sheet.getCell(2, i).contents?.takeUnless { it.isEmpty() }?.toLong()
                //交易时间
                val transactionTime = sheet.getCell(3, i).contents?.takeUnless { it.isEmpty() }?.toLong()
                //记录时间
                var noteTime = sheet.getCell(4, i).contents?.takeUnless { it.isEmpty() }?.toLong()
                //交易金额
                val transactionAmount: Double? = sheet.getCell(5, i).contents?.takeUnless { it.isEmpty() }?.toDouble()
                //支出方
                val userFrom = sheet.getCell(6, i).contents
                // 收入方
                val userTo = sheet.getCell(7, i).contents
                // 交易渠道Id
                val transactionChannelId = sheet.getCell(8, i).contents?.takeUnless { it.isEmpty() }?.toLong()
                //进出帐
                val inout = sheet.getCell(9, i).contents?.takeUnless { it.isEmpty() }?.toInt()
                //同步状态
                val syncState = sheet.getCell(10, i).contents?.takeUnless { it.isEmpty() }?.toInt()
                //经度
                var longitude: Double? = sheet.getCell(11, i).contents?.takeUnless { it.isEmpty() }?.toDouble()
                //纬度
                var latitude: Double? = sheet.getCell(12, i).contents?.takeUnless { it.isEmpty() }?.toDouble()
                //备注
                val desc = sheet.getCell(13, i).contents
                // A blank transaction id, or a blank classification, type or time cell, skips the
                // row without counting it or reporting progress.
                when {
                    TextUtils.isEmpty(transactionId) -> {
                        logi(TAG, "transactionId 无效")
                        continue
                    }
                    transactionClassifyId == null -> {
                        logi(TAG, "transactionClassifyId 无效")
                        continue
                    }
                    transactionClassifyTypeId == null -> {
                        logi(TAG, "transactionClassifyTypeId 无效")
                        continue
                    }
                    transactionTime == null -> {
                        logi(TAG, "transactionTime 无效")
                        continue
                    }
                }
                // A missing record time does not reject the row; it falls back to the current time
                // in milliseconds.
                if (noteTime == null) {
                    noteTime = System.currentTimeMillis()
                    logi(TAG, "noteTime 变更")
                }
                // The amount is required; unlike the coordinates, it gets no default.
                if (transactionAmount == null) {
                    logi(TAG, "transactionAmount 无效")
                    continue
                }
                // Blank parties and a blank description are only logged and are stored exactly as
                // read.
                if (TextUtils.isEmpty(userFrom)) {
                    logi(TAG, "userFrom 为空")
                }
                if (TextUtils.isEmpty(userTo)) {
                    logi(TAG, "userTo 为空")
                }
                when {
                    // The channel id, in/out flag and sync state are all required; a blank cell in
                    // any of them skips the row.
                    transactionChannelId == null -> {
                        logi(TAG, "transactionChannelId 无效")
                        continue
                    }
                    inout == null -> {
                        logi(TAG, "inout 无效")
                        continue
                    }
                    syncState == null -> {
                        logi(TAG, "syncState 无效")
                        continue
                    }
                }
                // Missing coordinates default to 0.0 instead of rejecting the row.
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
                    TAG,
                    "transactionId = $transactionId; " +
                            "transactionClassifyId = $transactionClassifyId; " +
                            "transactionClassifyTypeId = $transactionClassifyTypeId; " +
                            "transactionTime = $transactionTime; " +
                            "noteTime = $noteTime; " +
                            "transactionAmount = $transactionAmount; " +
                            "userFrom = $userFrom; " +
                            "userTo = $userTo; " +
                            "transactionChannelId = $transactionChannelId; " +
                            "inout = $inout; " +
                            "syncState = $syncState; " +
                            "longitude = $longitude; " +
                            "latitude = $latitude" +
                            " "
                )
                // 数据去重
                val transactionDetail = GreenDaoHelper.getDaoSession()!!.sdTransactionDetailDao.queryBuilder()
                    .where(
                        SdTransactionDetailDao.Properties.TransactionId.eq(
                            transactionId
                        )
                    )
                    .list().firstOrNull()
                // Rows are matched on transactionId, not the primary key. A new record passes null
                // as its key and takes all other values from the sheet.
                if (transactionDetail == null) {
                    // 数据库不存在
                    val newDetail = SdTransactionDetail(
                        null, transactionId,
                        transactionClassifyId,
                        transactionClassifyTypeId,
                        transactionTime,
                        noteTime,
                        transactionAmount,
                        userFrom, userTo, inout, transactionChannelId, syncState, longitude, latitude, desc
                    )
                    GreenDaoHelper.getDaoSession()!!.sdTransactionDetailDao.insert(newDetail)
                } else if (!baseOnLocal) {
                    // 以文件备份数据为准
                    transactionDetail.transactionId = transactionId
                    transactionDetail.classificationId = transactionClassifyId
                    transactionDetail.classificationTypeId = transactionClassifyTypeId
                    transactionDetail.transactionTime = transactionTime
                    transactionDetail.noteTime = noteTime
                    transactionDetail.transactionAmount = transactionAmount
                    transactionDetail.transactionUserFrom = userFrom
                    transactionDetail.transactionUserTo = userTo
                    transactionDetail.inOut = inout
                    transactionDetail.transactionChannelId = transactionChannelId
                    transactionDetail.synchronizeState = syncState
                    transactionDetail.longitude = longitude
                    transactionDetail.latitude = latitude
                    transactionDetail.desc = desc
                    // update writes the changed entity back under its existing local key, which
                    // the overwrite above does not touch.
                    GreenDaoHelper.getDaoSession()!!.sdTransactionDetailDao.update(transactionDetail)
                }
                // This counts the row even when baseOnLocal left an existing record untouched.
                // Progress reports the sheet row index, so skipped rows leave gaps; for example,
                // row 7 of 10 reports onProgress(7, 10).
                successCount++
                runOnUi { progressListener?.onProgress(i, totalSize) }
            }
            // With 10 data rows of which 2 were skipped, this reports onFinish(8, 10, null).
            runOnUi { progressListener?.onFinish(successCount, totalSize, null) }
        } catch (e: Exception) {
            e.printStackTrace()
            runOnUi { progressListener?.onFinish(0, 0, null) }
        } finally {
            workbook?.close()
        }
    }

    companion object {
        /**
         * This is a var, so a caller can change which sheet recoverData reads before calling it.
         */
        var SHEET_INDEX_2 = 2
    }
}
