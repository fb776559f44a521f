/*
 * Mutable record of a bill book; every field is required, none has a default.
 */
package com.taldevan.network.bean

data class ApiBillBookBean(
    var billBookId: String,
    var name: String,
    var state: Int,
    var imageIconId: String,
    var createTime: Long,
    var type: Int,
    var updateTime: Long,
    var desc: String)
