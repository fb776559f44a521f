/*
 * Event holding a single integer operation code, compared by value.
 */
package com.taldevan.smalldata.event

data class BillBookEvent(
    val operate: Int
)
