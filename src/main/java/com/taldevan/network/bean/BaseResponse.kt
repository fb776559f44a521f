/*
 * Holds the backend's common reply fields. The two getters pass timestamp and data to the
 * GsonHelper singleton, which builds a typed result from either a Class or a reflective Type.
 */
package com.taldevan.network.bean

import com.taldevan.network.utils.GsonHelper
import java.lang.reflect.Type

/**
 * 后端接口通用返回格式
 */
data class BaseResponse(
    var code: String = "",
    var msg: String = "",
    var data: String = "",
    var timestamp: Long = -1

){       //用来获取解密后的数据
    fun <D> getDecryptData(clazz: Class<D>):D{
        return GsonHelper.getInstance().parseDataSm4ECB(timestamp, data, clazz)
    }

    fun <D> getDecryptDataByType(type: Type?):D{
        return GsonHelper.getInstance().parseDataSm4ECBByType(timestamp, data, type)
    }
}
