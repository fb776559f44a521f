/*
 * Must run before any request: init keeps the app info for later lookups such as
 * getCommonParameter and passes the context and base URL to SdNetwork.
 */
package com.taldevan.network

import android.content.Context

class NetworkManage {
    companion object {
        lateinit var iApplicationInfo: IApplicationInfo
        fun init(context: Context, iApplicationInfo: IApplicationInfo) {
            this.iApplicationInfo = iApplicationInfo
            SdNetwork.instance.init(context, iApplicationInfo.getBaseUrl())
        }
    }

}
