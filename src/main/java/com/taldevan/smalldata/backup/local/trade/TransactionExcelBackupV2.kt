package com.taldevan.smalldata.backup.local.trade

/**
 * 交易excel操作：备份和恢复
 */
open class TransactionExcelBackupV2 : TransactionExcelBackup() {

}
