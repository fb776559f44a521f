package com.taldevan.network.bean

/**
 * 类简介：后端返回结果分页实体类
 */
data class ApiPageInfoBean<T>(

    var pageNum: Int,

    var pageSize: Int,

    var size: Int,

    var startRow: Int,

    var endRow: Int,

    var pages: Int,

    var prePage: Int,

    var nextPage: Int,

    var isFirstPage: Boolean,

    var isLastPage: Boolean,

    var hasPreviousPage: Boolean,

    var hasNextPage: Boolean,

    var navigatePages: Int,

    var navigatepageNums: List<Int>?,

    var navigateFirstPage: Int,

    var navigateLastPage: Int,

    var total: Int,

    var list: List<T>?,
)
