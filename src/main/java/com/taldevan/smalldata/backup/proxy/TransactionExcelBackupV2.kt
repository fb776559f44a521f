/*
 * A version-2 transaction backup that overrides nothing, so it behaves exactly like
 * TransactionExcelBackup.
 */
package com.taldevan.smalldata.backup.proxy

class TransactionExcelBackupV2 : TransactionExcelBackup()
