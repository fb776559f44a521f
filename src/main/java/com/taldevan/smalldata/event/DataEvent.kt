/*
 * Integer codes for insert, update and delete operations, numbered one to three.
 */
package com.taldevan.smalldata.event

object DataEvent {
    const val OPERATE_INSERT = 1
    const val OPERATE_UPDATE = 2
    const val OPERATE_DELETE = 3
}
