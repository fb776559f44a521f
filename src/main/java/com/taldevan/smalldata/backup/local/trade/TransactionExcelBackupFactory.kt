/*
 * Chooses the backup and restore class for a format version code, returning null for any code but
 * 1, 2 or 3, and holds the sheet index that restore reads.
 */
package com.taldevan.smalldata.backup.local.trade

import com.taldevan.smalldata.backup.BaseExcelBackup
import com.taldevan.smalldata.greendao.SdTransactionDetail

/**
 * 交易备份、恢复构造器
 */
class TransactionExcelBackupFactory {

    companion object{
        const val SHEET_INDEX_2 = 2
        fun createExcelBackup(versionCode:Int): BaseExcelBackup<SdTransactionDetail>? {
            return when(versionCode){
                1 -> TransactionExcelBackup()
                2 -> TransactionExcelBackupV2()
                3 -> TransactionExcelBackupV3()
                else -> null
            }
        }
    }
}
