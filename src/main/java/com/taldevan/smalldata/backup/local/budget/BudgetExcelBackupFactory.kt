/*
 * Selects the budget spreadsheet backup class for a given code and holds the sheet index that the
 * restore code reads.
 */
package com.taldevan.smalldata.backup.local.budget

import com.taldevan.smalldata.backup.BaseExcelBackup
import com.taldevan.smalldata.greendao.SdBudget

class BudgetExcelBackupFactory {

    companion object {
        /**
         * jxl sheet indices start at zero, so this selects the second sheet.
         */
        val SHEET_INDEX_1 = 1

        /**
         * Codes 1, 2 and 3 each map to their own class, and any other code returns null, which
         * callers must handle.
         */
        fun createExcelBackup(versionCode: Int): BaseExcelBackup<SdBudget>? {
            return when (versionCode) {
                1 -> BudgetExcelBackup()
                2 -> BudgetExcelBackupV2()
                3 -> BudgetExcelBackupV3()
                else -> null
            }
        }
    }
}
