/*
 * Builds an SdBudget for a given outgoing amount, optionally at a time set through the chained
 * setTimestamp before build; the record stores the year and month read from that time by getField
 * and the raw milliseconds.
 */
package com.taldevan.smalldata.greendao.builder

import com.taldevan.smalldata.greendao.SdBudget
import com.taldevan.smalldata.utils.createBudgetId
import com.taldevan.smalldata.utils.getField
import java.util.Calendar
import java.util.Date

class BudgetBuilder(var amountOut:Double) {
    var timestamp :Long? = null
    private var state = 1
    fun setTimestamp(timestamp:Long):BudgetBuilder{
        this.timestamp = timestamp
        return this
    }

    fun build():SdBudget{
        var timestamp = Date()
        // A null or negative timestamp falls back to the current time, so calling build without
        // setTimestamp dates the budget now.
        if(this.timestamp != null && this.timestamp!! >= 0){
            timestamp = Date(this.timestamp!!)
        }
        return SdBudget(
            null,
            createBudgetId(),
            getField(timestamp.time, Calendar.YEAR).toLong(),
            getField(timestamp.time, Calendar.MONTH).toLong(),
            0.0,
            amountOut,
            timestamp.time,
            1,
            state,
            ""
        )
    }
}
