package com.taldevan.network

import com.taldevan.network.bean.ApiUserTokenBean
import com.taldevan.network.bean.BaseResponse
import com.taldevan.network.security.gm.SM4Util
import com.taldevan.network.utils.ConfigUtils
import com.taldevan.network.utils.GsonHelper
import com.taldevan.network.utils.SecurityUtils
import com.taldevan.server.SdServer
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * The server replacement answers the app's wire format, built here with the app's own code
 * (SM4Util, ConfigUtils, GsonHelper, SecurityUtils): an e-mail code, a register with it, a login.
 */
class ServerApiTest {
    private val server = SdServer(0).start()
    private val gson = GsonHelper.getInstance()

    init {
        // Only the secret is read on this path; it is the app's string small_data_secret
        NetworkManage.iApplicationInfo = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IApplicationInfo::class.java)) { _, _, _ ->
            "smalldata-local-secret"
        } as IApplicationInfo
    }

    @After
    fun tearDown() = server.stop()

    private fun post(path: String, fields: Map<String, String>): BaseResponse {
        val ts = System.currentTimeMillis()
        val data = SM4Util.getSm4EncryptECB(gson.toJson(fields), ConfigUtils.getParamsDataSecret(ts))
        val body = gson.toJson(mapOf("timestamp" to ts, "data" to data)).toRequestBody(ConfigUtils.getDefaultMediaType())
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl + path).post(body).build()).execute().use {
            return gson.parse(it.body!!.string(), BaseResponse::class.java)!!
        }
    }

    @Test
    fun registerByEmailCodeThenLogin() {
        val email = "user@example.com"
        val password = SecurityUtils.getMD5("123456")
        assertEquals("200", post("mail/sendVerificationCode", mapOf("email" to email, "type" to "101")).code)
        val register = mapOf("email" to email, "password" to password, "verificationCode" to "000000")
        assertEquals("20001", post("user/registerByEmail", register).code)
        assertEquals("200", post("user/registerByEmail", register + ("verificationCode" to server.lastCode!!)).code)

        val login = post("user/login", mapOf("userName" to email, "password" to password))
        assertEquals("200", login.code)
        assertFalse(login.getDecryptData(ApiUserTokenBean::class.java).token.isNullOrEmpty())
        assertEquals("10002", post("user/login", mapOf("userName" to email, "password" to "x")).code)
    }
}
