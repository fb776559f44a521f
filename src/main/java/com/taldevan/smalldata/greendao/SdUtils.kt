/*
 * Maps one counterparty onto the from and to fields of a transaction, choosing the side by whether
 * inOut counts as income.
 */
package com.taldevan.smalldata.greendao

import com.taldevan.smalldata.utils.isIncome

fun SdTransactionDetail?.getCounterparty(): String {
    //收入时从transactionUserFrom读取交易对象，支出时从transactionUserTo读取
    if(this == null){
        // A null receiver yields the literal text "NULL", never null.
        return "NULL"
    }
    return if (isIncome(inOut)) {
        transactionUserFrom
    } else {
        transactionUserTo
    }
}

fun SdTransactionDetail?.setCounterparty(counterparty: String) {
    //往transactionUserFrom和transactionUserTo写入交易对象
    if(this == null){
        return
    }
    // The setter writes the same side that getCounterparty reads, so the value reads back only
    // while inOut is unchanged.
    if (isIncome(inOut)) {
        transactionUserFrom = counterparty
        transactionUserTo = "我"
    } else {
        transactionUserFrom = "我"
        transactionUserTo = counterparty
    }
}
