/*
 * Converts bill books to and from rows of an Excel workbook read through jxl. getBackupData turns
 * the entries of dataList, which must be set first, into string rows whose column order matches
 * getDetailTitle. recoverData reads sheet 3 of a file in that same column order, skips the header
 * row, and inserts or updates each bill book through billBookDbOperate. Per-row progress and the
 * final count reach the listener through runOnUi.
 */
package com.taldevan.smalldata.backup.local.billbook

import android.text.TextUtils
import com.taldevan.smalldata.backup.BaseExcelBackup
import com.taldevan.smalldata.dbcenter.BillBookDbOperate
import com.taldevan.smalldata.dbcenter.DbManager
import com.taldevan.smalldata.excel.RecoverListener
import com.taldevan.smalldata.greendao.SdBillBook
import com.taldevan.smalldata.utils.convertToStringNone
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.utils.toIntSafety
import com.taldevan.smalldata.utils.toLongSafety
import java.io.File
import java.io.FileInputStream
import jxl.Workbook

class BillBookExcelBackupV3: BaseExcelBackup<SdBillBook>(){

    val TAG = BillBookExcelBackupV3::class.java.simpleName

    private var billBookDbOperate:BillBookDbOperate = DbManager.createBillBookOperate()

    /**
     * Header row; its nine column positions are the cell indexes 0 to 8 that recoverData reads
     * back.
     */
    override fun getDetailTitle(): Array<String> = arrayOf("账本Id","账本名","账本状态","账本图片Id","账本创建时间","账本类型","账本更新时间","同步状态","备注")

    override fun getBackupData(): List<List<String>> {
        // dataList is inherited; calling this before it is set throws here instead of returning an
        // empty list.
        if (dataList == null){
            throw NullPointerException("必须调用initDataList()方法设置需要备份的数据")
        }
        val list = ArrayList<List<String>>()
        dataList?.forEach {
            val tmpList = ArrayList<String>()
            tmpList.add(it.billBookId.convertToStringNone())
            tmpList.add(it.name.convertToStringNone())
            tmpList.add(it.state.convertToStringNone())
            tmpList.add(it.imageIconId.convertToStringNone())
            tmpList.add(it.createTime.convertToStringNone())
            tmpList.add(it.type.convertToStringNone())
            tmpList.add(it.updateTime.convertToStringNone())
            tmpList.add(it.synchronizeState.convertToStringNone())
            tmpList.add(it.desc.convertToStringNone())
            list.add(tmpList)
        }
        return list
    }

    override fun recoverData(fileName: String, recoverListener: RecoverListener?,baseOnLocal:Boolean?){
        var readWorkbook:Workbook? = null
        try {
            val file = File(fileName)
            // use closes the stream once jxl has parsed it; the workbook itself is closed in
            // finally.
            val wb = FileInputStream(file).use { Workbook.getWorkbook(it) }
            readWorkbook = wb
            val sheet = wb.getSheet(BillBookExcelBackupFactory.SHEET_INDEX_3)
            val rows = sheet.rows
            // Row 0 is the header, so a sheet with 4 rows gives total 3; a sheet holding only the
            // header reports onFinish(0,0).
            val total = rows - 1
            if (total > 0){
                var successNum = 0
                for (i in 1 until rows){//(1 until rows)：左闭右开
                    //获取每个单元格中的值
                    //第几列，第几行

                    val billBookId = sheet.getCell(0,i).contents
                    val name = sheet.getCell(1,i).contents
                    val state = sheet.getCell(2,i).contents?.toIntSafety(1)
                    val imageIconId = sheet.getCell(3,i).contents
                    var createTime = sheet.getCell(4,i).contents?.toLongSafety()
                    val type = sheet.getCell(5,i).contents?.toIntSafety(1)
                    var updateTime = sheet.getCell(6,i).contents?.toLongSafety()
                    val synchronizeState = sheet.getCell(7,i).contents?.toIntSafety(1)
                    val desc = sheet.getCell(8,i).contents

                    // Rows without an id are skipped, not counted in successNum, and get no
                    // progress callback.
                    if (TextUtils.isEmpty(billBookId)){
                        logi(TAG,"billBookId 无效")
                        continue
                    }
                    // A null update time becomes now, so when baseOnLocal is null such a row
                    // counts as newer than any earlier local copy.
                    if (updateTime == null){
                        updateTime = System.currentTimeMillis()
                        logi(TAG,"updateTime 变更")
                    }
                    if (TextUtils.isEmpty(desc)){
                        logi(TAG,"desc 为空")
                    }

                    // Matching is by billBookId; a row with no match is inserted as a new
                    // SdBillBook.
                    var sdOb : SdBillBook? = billBookDbOperate.queryById(billBookId)
                    if(sdOb == null){
                        sdOb = SdBillBook(null,billBookId,name,state,imageIconId,createTime,type,synchronizeState,desc,updateTime)
                        billBookDbOperate.insert(sdOb)
                    }else{
                        // A non-null baseOnLocal decides for every row; when it is null the newer
                        // update time wins and a tie keeps local. Example: local 2000 and file
                        // 1500 keeps local, file 2500 overwrites.
                        val keepLocal = baseOnLocal ?: (sdOb.updateTime >= updateTime) //本地更新或相等，以本地为基准

                        //更新数据库
                        if(!keepLocal){
                            sdOb.billBookId = billBookId
                            sdOb.name = name
                            sdOb.state = state
                            sdOb.imageIconId = imageIconId
                            sdOb.createTime = createTime
                            sdOb.type = type
                            sdOb.updateTime = updateTime
                            // A null sync state is stored as 0 on update, while the insert path
                            // passes it through as read.
                            sdOb.synchronizeState = synchronizeState ?: 0
                            sdOb.desc = desc
                            billBookDbOperate.update(sdOb)
                        }
                    }
                    // Rows kept local still count as recovered.
                    successNum++
                    runOnUi {
                        recoverListener?.onProgress(i,total)
                    }
                }
                runOnUi {
                    recoverListener?.onFinish(successNum,total,null)
                }
            }else{
                runOnUi {
                    recoverListener?.onFinish(0,0,null)
                }
            }

        }catch (e:Exception){
            e.printStackTrace()
            runOnUi {
                recoverListener?.onFinish(0,0,null)
            }
        }finally {
            if (readWorkbook != null){
                readWorkbook.close();
            }
        }
    }

}
