/*
 * Pairs a success flag with a message; the factories supply a default message when none is given.
 */
package com.taldevan.smalldata.bean

/**
 * 通用返回参数
 */
data class CommonResult(var isSuccess: Boolean, var message: String) {
    companion object {
        fun success(message: String = "成功"): CommonResult {
            return CommonResult(true, message)
        }

        fun failed(message: String = "失败"): CommonResult {
            return CommonResult(false, message)
        }
    }

}
