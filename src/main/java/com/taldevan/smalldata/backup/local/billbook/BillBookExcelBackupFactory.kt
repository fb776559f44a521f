/*
 * Picks the bill-book Excel handler for a backup version: only 3 yields BillBookExcelBackupV3, any
 * other version returns null; SHEET_INDEX_3 is the sheet index that handler reads.
 */
package com.taldevan.smalldata.backup.local.billbook

import com.taldevan.smalldata.backup.BaseExcelBackup
import com.taldevan.smalldata.greendao.SdBillBook

class BillBookExcelBackupFactory {

    companion object{

        const val SHEET_INDEX_3 = 3

        /**
         * 版本3数据
         */
        fun createExcelBackup(versionCode:Int):BaseExcelBackup<SdBillBook>?{
            return when(versionCode){
                3 -> BillBookExcelBackupV3()
                else -> null
            }
        }
    }

}
