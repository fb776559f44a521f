/*
 * Mutable data holder for one cover: its icon id, name and icon string.
 */
package com.taldevan.smalldata.bean

data class BillBookCoverBean(
    var iconId: String,
    var name: String,
    var iconNormal: String
)
