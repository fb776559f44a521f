package com.taldevan.network.bean

data class ApiAppSettingBean (
    var showReward : String?,
){
    /**
     * Only the exact string "1" counts as shown; null, "0" or "true" give false.
     */
    fun isShowReward() : Boolean {
        return "1" == showReward
    }
}
