/*
 * Picks the budget Excel backup for a backup format version: 1 gives BudgetExcelBackup, 2 gives
 * BudgetExcelBackupV2, and any other value returns null, so callers must handle an unsupported
 * version.
 */
package com.taldevan.smalldata.backup.proxy

import com.taldevan.smalldata.backup.BaseExcelBackup
import com.taldevan.smalldata.greendao.SdBudget

class BudgetExcelBackupFactory {
    companion object {
        fun createExcelBackup(versionCode: Int): BaseExcelBackup<SdBudget>? {
            var baseExcelBackup: BaseExcelBackup<SdBudget>? = null
            when (versionCode) {
                1 -> {
                    baseExcelBackup = BudgetExcelBackup()
                }

                2 -> {
                    baseExcelBackup = BudgetExcelBackupV2()
                }
            }

            return baseExcelBackup
        }
    }
}
