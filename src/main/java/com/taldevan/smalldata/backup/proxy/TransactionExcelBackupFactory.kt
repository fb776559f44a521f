/*
 * Maps a backup version code to its transaction backup: 1 gives TransactionExcelBackup, 2 gives
 * TransactionExcelBackupV2, and any other code gives null.
 */
package com.taldevan.smalldata.backup.proxy

import com.taldevan.smalldata.backup.BaseExcelBackup
import com.taldevan.smalldata.greendao.SdTransactionDetail

class TransactionExcelBackupFactory {
    companion object {
        fun createExcelBackup(versionCode: Int): BaseExcelBackup<SdTransactionDetail>? {
            return when (versionCode) {
                1 -> TransactionExcelBackup()
                2 -> TransactionExcelBackupV2()
                else -> null
            }
        }
    }
}
