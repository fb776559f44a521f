/*
 * Contract for parsers that read a transaction file and pass each parsed SdTransactionDetail to a
 * suspend process callback, with caller-supplied start and finish hooks and a shared amount
 * parser.
 */
package com.taldevan.smalldata.importtrade

import com.taldevan.smalldata.greendao.SdTransactionDetail

interface IFileParse {

    /**
     * 解析金额
     * @param amountStr 金额字符串
     * @return 解析后的金额
     */
    fun parseAmount(amountStr: String): Double?{
        return try {
            // Keeps only digits, dots and minus signs, so "¥1,234.50" becomes "1234.50" and gives
            // 1234.5, while leftovers such as "1.2.3" or "-" give null.
            amountStr.replace("[^\\d.-]".toRegex(), "").toDoubleOrNull()
        } catch (e: Exception) {
            null
        }
    }

    suspend fun parseFile(
        filePath: String,
        preCount:Int,
        start:()->Unit,
        process:suspend (SdTransactionDetail?)->Unit,
        finish:()->Unit
    )
}
