/*
 * Holds release details for an app version; every field defaults to zero or an empty string.
 */
package com.taldevan.network.bean

data class ApiAppVersionBean (
    var versionCode: Long = 0L,
    var versionName : String = "",
    var urlDownload : String = "",

    //应用宝
    var urlYyb : String = "",


    var updateLog : String = "",
    var updateTime: Long = 0L,
    var fileSize : Long = 0L,
    var md5 : String = "")
