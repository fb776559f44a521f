package com.taldevan.network.bean

/**
 * 类简介：上傳圖片返回结果
 */
data class ApiImageBean(
    var id: String,
    var userId: String,
    var name: String,
    var path: String,
    var type: String,
    var updateTime: String,
    var desc: String
)
