/*
 * Converts transaction records to and from rows of an Excel sheet for local backup. For backup,
 * getBackupData turns each record of the inherited dataList into fourteen strings, in the same
 * column order as getDetailTitle. For restore, recoverData opens the workbook with jxl and reads
 * the sheet at TransactionExcelBackupFactory.SHEET_INDEX_2. It checks each data row, then inserts
 * or updates the matching local record through a TradeDetailDbOperate created with the object.
 * Progress and final counts go to the optional RecoverListener through runOnUi.
 */
package com.taldevan.smalldata.backup.local.trade

import android.text.TextUtils
import com.taldevan.smalldata.backup.BaseExcelBackup
import com.taldevan.smalldata.dbcenter.DbManager
import com.taldevan.smalldata.dbcenter.TradeDetailDbOperate
import com.taldevan.smalldata.excel.RecoverListener
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.convertToStringNone
import com.taldevan.smalldata.utils.logi
import jxl.Workbook
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * 交易excel操作：备份和恢复
 */
open class TransactionExcelBackup : BaseExcelBackup<SdTransactionDetail>() {

    private val TAG = "TransactionExcelBackup"

    /**
     * Created once per instance; recoverData uses it to look up each row's transactionId and then
     * insert or update.
     */
    private var transactionDbOperate: TradeDetailDbOperate = DbManager.createTradeOperate()

    /**
     * 获取交易数据表表头
     */
    override fun getDetailTitle():Array<String>{
        // This order is the column order: getBackupData writes values in it and recoverData reads
        // columns 0 to 13 by the same positions, so reordering one means changing all three.
        return arrayOf("交易Id", "消费分类Id", "消费类型Id", "交易时间",
            "记录时间", "交易金额", "支出方","收入方", "交易渠道Id",
            "进出帐", "同步状态", "经度", "纬度", "备注")
    }

    /**
     * 把交易记录构造成Excel的数据
     */
    override fun getBackupData(): List<List<String>> {
        val dataList = ArrayList<List<String>>()
        // dataList must be set before this runs, since the !! throws on null.
        for(item:SdTransactionDetail in this.dataList!!){
            val subList = ArrayList<String>()
            subList.add(item.transactionId.convertToStringNone())
            subList.add(item.classificationId.convertToStringNone())
            subList.add(item.classificationTypeId.convertToStringNone())
            subList.add(item.transactionTime.convertToStringNone())
            subList.add(item.noteTime.convertToStringNone())
            subList.add(item.transactionAmount.convertToStringNone())
            subList.add(item.transactionUserFrom.convertToStringNone())
            subList.add(item.transactionUserTo.convertToStringNone())
            subList.add(item.transactionChannelId.convertToStringNone())
            subList.add(item.inOut.convertToStringNone())
            subList.add(item.synchronizeState.convertToStringNone())
            subList.add(item.longitude.convertToStringNone())
            subList.add(item.latitude.convertToStringNone())
            subList.add(item.desc.convertToStringNone())
            dataList.add(subList)
        }
        return dataList
    }

    /**
     * 从Excel文件恢复交易数据到本地
     */
    override fun recoverData(fileName: String, recoverListener: RecoverListener?, baseOnLocal: Boolean?) {
        var workBook: Workbook? = null
        var inputStream: InputStream? = null
        try {
            val workFile = File(fileName)
            inputStream = FileInputStream(workFile)
            workBook = Workbook.getWorkbook(inputStream)
            // Reads the third sheet (index 2); row 0 is taken as the header, so data starts at row
            // 1.
            val sheet = workBook.getSheet(TransactionExcelBackupFactory.SHEET_INDEX_2)
            val rowNum = sheet.rows
            // total counts data rows only: a header-only sheet gives 0 and an empty sheet gives
            // -1, and both finish at once with zero counts.
            val total = rowNum - 1
            if(total <= 0){
                runOnUi { recoverListener?.onFinish(0, 0, null) }
                return
            }

            var successNum = 0
            for(i in 1 until rowNum){
                val progress = i
                val transactionId = sheet.getCell(0,i).contents
                val transactionClassifyId = sheet.getCell(1,i).contents?.toLong()
                val transactionClassifyTypeId = sheet.getCell(2,i).contents?.toLong()
                val transactionTime = sheet.getCell(3,i).contents?.toLong()
                var noteTime = sheet.getCell(4,i).contents?.toLong()
                val transactionAmount = sheet.getCell(5,i).contents?.toDouble()
                val userFrom = sheet.getCell(6,i).contents
                val userTo = sheet.getCell(7,i).contents
                val transactionChannelId = sheet.getCell(8,i).contents?.toLong()
                val inout = sheet.getCell(9,i).contents?.toInt()
                val syncState = sheet.getCell(10,i).contents?.toInt()
                var longitude = sheet.getCell(11,i).contents?.toDoubleOrNull()
                var latitude = sheet.getCell(12,i).contents?.toDoubleOrNull()
                val desc = sheet.getCell(13,i).contents

                //判断交易信息是否能直接恢复
                if(TextUtils.isEmpty(transactionId)){
                    // A row missing a required field is skipped with a log line, is not counted in
                    // successNum and sends no progress.
                    logi(TAG, "transactionId 无效")
                    continue
                }
                if(transactionClassifyId == null){
                    logi(TAG, "transactionClassifyId 无效")
                    continue
                }
                if(transactionClassifyTypeId == null){
                    logi(TAG, "transactionClassifyTypeId 无效")
                    continue
                }
                if(transactionTime == null){
                    logi(TAG, "transactionTime 无效")
                    continue
                }
                // A missing noteTime becomes the current time, so when baseOnLocal is null this
                // row wins over an older local copy.
                if(noteTime == null){
                    noteTime = System.currentTimeMillis()
                    logi(TAG, "noteTime 变更")
                }
                if(transactionAmount == null){
                    logi(TAG, "transactionAmount 无效")
                    continue
                }
                // Empty userFrom, userTo and desc are only logged; the row is still restored with
                // those values.
                if(TextUtils.isEmpty(userFrom)){
                    logi(TAG, "userFrom 为空")
                }
                if(TextUtils.isEmpty(userTo)){
                    logi(TAG, "userTo 为空")
                }
                if(transactionChannelId == null){
                    logi(TAG, "transactionChannelId 无效")
                    continue
                }
                if(inout == null){
                    logi(TAG, "inout 无效")
                    continue
                }
                if(syncState == null){
                    logi(TAG, "syncState 无效")
                    continue
                }
                if(longitude == null){
                    longitude = 0.0
                    logi(TAG, "longitude 变更")
                }
                if(latitude == null){
                    latitude = 0.0
                    logi(TAG, "latitude 变更")
                }
                if(TextUtils.isEmpty(desc)){
                    logi(TAG, "desc 为空")
                }

                logi(TAG, "transactionId = $transactionId; transactionClassifyId = $transactionClassifyId; " +
                        "transactionClassifyTypeId = $transactionClassifyTypeId; " +
                        "transactionTime = $transactionTime; noteTime = $noteTime; " +
                        "transactionAmount = $transactionAmount; userFrom = $userFrom; " +
                        "userTo = $userTo; transactionChannelId = $transactionChannelId; " +
                        "inout = $inout; syncState = $syncState; longitude = $longitude; " +
                        "latitude = $latitude ")

                //判断交易信息是否有变更：如果没有变更，则不恢复，否则重新恢复
                val oldTransactionDetail = transactionDbOperate.queryById(transactionId)
                // With no local record for this id, a new record is built; the constructor takes
                // inout before transactionChannelId, unlike the sheet columns.
                if(null == oldTransactionDetail){
                    val transactionDetail = SdTransactionDetail(
                        null, transactionId, transactionClassifyId, transactionClassifyTypeId,
                        transactionTime, noteTime, transactionAmount, userFrom, userTo,
                        inout, transactionChannelId, syncState,
                        longitude, latitude, "", desc)
                    transactionDbOperate.insert(transactionDetail, null)
                }else if(!(baseOnLocal?:(oldTransactionDetail.noteTime >= noteTime))){
                    oldTransactionDetail.transactionId = transactionId
                    oldTransactionDetail.classificationId = transactionClassifyId
                    oldTransactionDetail.classificationTypeId = transactionClassifyTypeId
                    oldTransactionDetail.transactionTime = transactionTime
                    oldTransactionDetail.noteTime = noteTime
                    oldTransactionDetail.transactionAmount = transactionAmount
                    oldTransactionDetail.transactionUserFrom = userFrom
                    oldTransactionDetail.transactionUserTo = userTo
                    oldTransactionDetail.inOut = inout
                    oldTransactionDetail.transactionChannelId = transactionChannelId
                    oldTransactionDetail.synchronizeState = syncState
                    oldTransactionDetail.longitude = longitude
                    oldTransactionDetail.latitude = latitude
                    oldTransactionDetail.desc = desc
                    transactionDbOperate.update(oldTransactionDetail, null)
                }

                // Counted even when the local copy was kept; progress passes row index i, so a
                // valid last row reports total of total.
                successNum++
                runOnUi { recoverListener?.onProgress(progress, total) }
            }

            runOnUi { recoverListener?.onFinish(successNum, total, null) }

        } catch (e: Exception) {
            // Any failure reports 0 of 0, not the count reached before it.
            e.printStackTrace()
            runOnUi { recoverListener?.onFinish(0, 0, null) }
        } finally {
            // Both are closed whether or not reading succeeded; an error closing the stream is
            // only printed.
            workBook?.close()
            try {
                inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
