/*
 * Uploads a file through the IFile service and returns the id string the server assigns. On
 * success, the decrypted response is read as a map and its guid entry goes to the caller. On
 * failure the caller's onFailure result is returned after onFinish runs.
 */
package com.taldevan.network.api

import com.taldevan.network.IApiCallback
import com.taldevan.network.SdNetwork
import com.taldevan.network.api.base.BaseApi
import com.taldevan.network.api.base.BaseRetrofitCallback
import com.taldevan.network.api.base.INetApi
import com.taldevan.network.bean.BaseResponse

class ApiFile : BaseApi() {


    fun uploadFile(
        fileName: String,
        fileDesc: String,
        filePath: String,
        fileType: String,
        callback: IApiCallback<String>

    ) {
        SdNetwork.getInstance()
            .getService(INetApi.IFile::class.java)
            .uploadImage(
                fileName = fileName,
                fileDesc = fileDesc,
                fileType = fileType,
                filePath = filePath
            )
            .enqueue(object : BaseRetrofitCallback() {
                override fun onFailure(code: String, message: String): Boolean {
                    return callback.onFailure(code, message).also {
                        callback.onFinish()
                    }
                }

                override fun onSuccess(code: String, response: BaseResponse) {
                    // The body is decoded as a raw Map, so values are untyped and the guid entry
                    // is cast to String.
                    val decryptData: Map<String?, Any?>? =
                        response.getDecryptData(Map::class.java) as Map<String?, Any?>?
                    val guid: String = decryptData?.get("guid") as String
                    // The guid is handed to the caller first; onFinish follows it.
                    callback.onSuccess(guid)
                    callback.onFinish()
                }
            })
    }

}
