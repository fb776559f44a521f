package com.taldevan.smalldata.backup.local.budget

/**
 * 预算备份
 */
class BudgetExcelBackupV3 : BudgetExcelBackupV2() {

}
