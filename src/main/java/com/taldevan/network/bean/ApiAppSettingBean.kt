/*
 * Holds a nullable flag; only exact "1" is true, null false.
 */
package com.taldevan.network.bean

data class ApiAppSettingBean (
    var showReward : String?,
){
    val isShowReward: Boolean get() {
        return "1" == showReward
    }
}
