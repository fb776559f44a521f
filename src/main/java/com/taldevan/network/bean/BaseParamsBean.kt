/*
 * Gson-mapped request body that pairs a timestamp string with a data string.
 */
package com.taldevan.network.bean

import com.google.gson.annotations.SerializedName

data class BaseParamsBean(
    @SerializedName("timestamp")
    var timestamp: String,
    @SerializedName("data")
    var data: String,
)
