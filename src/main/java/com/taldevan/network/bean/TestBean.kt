package com.taldevan.network.bean

/**
 * The raw reply of the deprecated INetApi.IApplication.getAppTokenBean, data still encrypted.
 */
data class TestBean(
    var code: String? = null,
    var msg: String? = null,
    var data: String? = null,
    var timestamp: Long? = null
)
