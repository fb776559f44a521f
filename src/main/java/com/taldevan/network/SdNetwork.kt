/*
 * Builds Retrofit services over one shared OkHttpClient whose interceptors turn each outgoing
 * request into a POST carrying a timestamp and an SM4Util-produced data field, then log the
 * exchange with its data decoded. init must run first, because it supplies the context for the
 * HTTP cache and the base URL; NetworkManage.init does this. getService goes through getRetrofit,
 * which gets the client from getOkHttpClient. A form field named KEY_FILE_LOCAL_PATH turns the
 * request into a multipart upload, and getCommonParameter adds the user token, user id and device
 * id to form requests.
 */
package com.taldevan.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taldevan.network.bean.BaseResponse
import com.taldevan.network.interceptor.CommonRequestInterceptor
import com.taldevan.network.interceptor.CommonResponseInterceptor
import com.taldevan.network.security.gm.SM4Util
import com.taldevan.network.utils.ConfigUtils
import com.taldevan.network.utils.GsonHelper
import com.taldevan.network.utils.NetworkPreferencesHelper

import java.io.File
import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import okhttp3.Cache
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import okio.Buffer

import org.apache.commons.lang3.StringEscapeUtils
import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SdNetwork private constructor() {

    /**
     * 服务 代理类型  retrofit 会根据类型 返回 实例化类
     *
     * @param service
     * @param <T>
     * @return
    </T> */
    fun <T> getService(service: Class<T>): T {
        // Retrofit generates the interface's implementation from its annotations; init must
        // already have set the base URL, which getRetrofit reads.
        return getRetrofit(service).create(service)
    }

    /**
     * 根据 basrUrl 和服务类型 返回 实例 retrofit
     *
     * @param service
     * @param <T>
     * @return
    </T> */
    private fun <T> getRetrofit(service: Class<T>): Retrofit {
        val retrofit: Retrofit
        // The key joins the base URL and the fully qualified interface name, so one interface
        // under two base URLs gets two entries.
        val url = mBaseUrl + service.name
        retrofit = if (retrofitMap[url] != null) {
            retrofitMap[url]!!
        } else {
            val builder = Retrofit.Builder()
                .baseUrl(mBaseUrl)
                // Callbacks run on the main thread, as Retrofit does by itself only on a device
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            // The client is built on first use and reused afterwards, so every Retrofit shares one
            // cache, connection pool and interceptor chain.
            val okHttpClient = getOkHttpClient()
            if (okHttpClient != null) {
                builder.client(okHttpClient)
            }
            builder.addConverterFactory(GsonConverterFactory.create(Gson()))
            builder.build()
        }
        return retrofit
    }

    /**
     * 获取OKHttpClient
     *
     * @return
     */
    private var mOkHttpClient: OkHttpClient? = null

    private fun getOkHttpClient(): OkHttpClient? {
        // Built only once; the cache directory needs the context from init, so calling this before
        // init fails on the uninitialized lateinit field.
        if (mOkHttpClient == null) {
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(20, TimeUnit.SECONDS)
            builder.readTimeout(60, TimeUnit.SECONDS)
            builder.writeTimeout(40, TimeUnit.SECONDS)
            //设置缓存 100M
            val cacheDir: File = context.getCacheDir()
            // 100 * 1024 * 1024 = 104,857,600 bytes of disk cache in the app cache directory.
            builder.cache(Cache(cacheDir, 100 * 1024 * 1024.toLong()))
            // OkHttp runs application interceptors in the order added, so the response interceptor
            // sees the request already rewritten into the timestamp/data form, which is why it can
            // parse that JSON back.
            builder.addInterceptor(CommonRequestInterceptor())
            builder.addInterceptor(getRequestInterceptor())
            builder.addInterceptor(CommonResponseInterceptor())
            builder.addInterceptor(getResponseInterceptor())

            //添加okhttp 日志
            val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { s -> Log.i(TAG, s) })
            logging.level = HttpLoggingInterceptor.Level.BODY
            // Added last, so at BODY level it logs the final rewritten request and the full
            // response through Log.i.
            builder.addInterceptor(logging)
            mOkHttpClient = builder.build()
        }
        return mOkHttpClient
    }

    private fun getRequestInterceptor(): Interceptor {
        return object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request: Request = chain.request()
                val paramMap: MutableMap<String, Any> = HashMap<String, Any>()
                // The same timestamp goes into the body and into the key from
                // ConfigUtils.getParamsDataSecret; the response interceptor reads it back from the
                // body to call parseDataSm4ECB.
                val timestamp = System.currentTimeMillis()
                val fileParamMap: MutableMap<String, String> = HashMap<String, String>()
                paramMap[API_KEY_TIMESTAMP] = timestamp
                // With an empty form no data field is added, leaving only the timestamp in the
                // body.
                if (request.body is FormBody) {
                    val body = request.body as FormBody
                    val bodySize = body.size
                    if (bodySize > 0) {
                        val formParamMap: MutableMap<String, String> = HashMap<String, String>()
                        for (i in 0 until bodySize) {
                            val key = body.name(i)
                            // Since the map is keyed by this field name, a second such field
                            // replaces the first, so at most one file is attached.
                            if (KEY_FILE_LOCAL_PATH == key) {
                                val value = body.value(i)
                                fileParamMap[key] = value
                            } else {
                                val value = body.value(i)
                                formParamMap[key] = value
                            }
                        }
                        // Common parameters are merged after the form fields, so they win on a
                        // clash: a form field userId=5 is replaced by the stored user id.
                        formParamMap.putAll(getCommonParameter())
                        // The whole merged map becomes one JSON string, which is passed with the
                        // timestamp-derived key to SM4Util.getSm4EncryptECB; the result is sent
                        // under data.
                        val paramJson: String = GsonUtils.toJson(formParamMap)
                        val data = SM4Util.getSm4EncryptECB(
                            paramJson, ConfigUtils.getParamsDataSecret(
                                timestamp
                            )
                        )
                        paramMap[API_KEY_DATA] = data as Any
                    }
                } else {
                    // Any other body, such as JSON from a converter, is read whole and unescaped;
                    // it must be present, and common parameters are not added on this path.
                    val buffer = Buffer()
                    request.body!!.writeTo(buffer)
                    val currentRequestJson: String = StringEscapeUtils.unescapeJava(buffer.readUtf8())
                    if (!TextUtils.isEmpty(currentRequestJson)) {
                        val data = SM4Util.getSm4EncryptECB(
                            currentRequestJson,
                            ConfigUtils.getParamsDataSecret(timestamp)
                        )
                        paramMap[API_KEY_DATA] = data as Any
                    }
                }
                val body: RequestBody
                // A file path switches to multipart: first a paramJson part holding the
                // timestamp/data JSON, then one file part per path; the response interceptor
                // relies on that JSON being part 0.
                if (!fileParamMap.isEmpty()) {
                    val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    builder.addFormDataPart(API_KEY_PARAM_JSON, GsonUtils.toJson(paramMap))
                    for ((key, value1) in fileParamMap) {
                        val file = File(value1)
                        val body1 = RequestBody.create(MultipartBody.FORM, file)
                        builder.addFormDataPart(API_KEY_FILE, file.name, body1)
                    }
                    body = builder.build()
                } else {
                    // Otherwise the body is just the JSON object with timestamp and, when set,
                    // data, sent with ConfigUtils' default media type.
                    body = RequestBody.create(ConfigUtils.getDefaultMediaType(), GsonUtils.toJson(paramMap))
                }
                // The original headers are kept, but the method is always set to POST with the new
                // body, whatever the service declared.
                return chain.proceed(
                    request.newBuilder().headers(request.headers).post(body).build()
                )
            }
        }
    }

    private fun getResponseInterceptor(): Interceptor {
        return Interceptor { chain ->
            //请求时间
            val requestTime = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss.SSS"))
            val response: Response = chain.proceed(chain.request())
            //响应时间
            val responseTime = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss.SSS"))
            try {
                //请求参数
                var currentRequestJson: String
                val buffer = Buffer()
                // For multipart requests only part 0, the paramJson part, is read; file parts are
                // skipped.
                if (chain.request().body is MultipartBody) {
                    (chain.request().body as MultipartBody).parts[0].body.writeTo(buffer)
                } else {
                    chain.request().body!!.writeTo(buffer)
                }
                currentRequestJson = StringEscapeUtils.unescapeJava(buffer.clone().readUtf8())
                // If data is absent, as for an empty form, getString below throws and the catch
                // skips the log.
                val currentRequestJsonObject: JSONObject = JSONObject(currentRequestJson)
                //响应参数
                val responseBody: ResponseBody = response.body!!
                // The response is read from a clone of the source's buffer, so the body handed
                // back to the caller is not consumed.
                val source = responseBody.source()
                val buffer1 = source.buffer().clone()
                val responseResult = StringEscapeUtils.unescapeJava(buffer1.readUtf8())
                val baseDataBaseResponse: BaseResponse? =
                    GsonHelper.getInstance().parseByType(responseResult, object : TypeToken<BaseResponse?>() {}.type)

                //按解密 实体类不同 返回
                val currentRequestData: Any? = GsonHelper.getInstance().parseDataSm4ECB<Any>(
                    currentRequestJsonObject.getLong(API_KEY_TIMESTAMP),
                    currentRequestJsonObject.getString(API_KEY_DATA),
                    Any::class.java)

                //获取请求 响应日志
                LogUtils.d(
                    "请求时间：" + requestTime + " " + "\n" +
                            "响应时间：" + responseTime + " " + "\n" +
                            "地址：" + chain.request().url + " " + "\n" +
                            "参数 Json：" + currentRequestJson + " " + "\n" +
                            "参数 data：" + GsonHelper.getInstance().toJson(currentRequestData) + " " + "\n" +
                            "结果 Json：" + GsonHelper.getInstance()
                        .toJson(baseDataBaseResponse) + " " + "\n" +
                            "结果 data：" + GsonHelper.getInstance().toJson(
                        baseDataBaseResponse?.getDecryptData(Any::class.java))
                )
            } catch (e: java.lang.Exception) {
                // A failure here only prints its stack trace; the response is returned unchanged
                // either way.
                e.printStackTrace()
            }
            response
        }
    }

    /**
     * 获取全局 paramMap 参数
     *
     * @return
     */
    fun getCommonParameter(): Map<String, String> {
        // Built on every form request, so a changed user token or id is picked up without
        // rebuilding the client.
        val paramMap: MutableMap<String, String> = HashMap<String, String>()
        paramMap["userToken"] = NetworkPreferencesHelper.instance.getUserToken()
        paramMap["userId"] = NetworkPreferencesHelper.instance.getUserId()
        paramMap["SystemType"] = "Android"
        // Needs NetworkManage.init to have set iApplicationInfo; without privacy consent the
        // literal NONE is sent instead of the device id.
        if (NetworkManage.iApplicationInfo.isAgreePrivacy()) {
            paramMap["DeviceId"] = DeviceUtils.getUniqueDeviceId()
        } else {
            paramMap["DeviceId"] = "NONE"
        }
        return paramMap
    }


    /**
     * Joins entries as key=value pairs separated by &, e.g. {a=1, b=2} gives a=1&b=2 in the map's
     * iteration order; an empty map gives an empty body.
     */
    fun convertRequestBody(map: Map<String, String>): RequestBody {
        val strEntity = StringBuffer()
        if (map.isNotEmpty()) {
            for (entry in map) {
                val key = entry.key
                val value = entry.value
                strEntity.append(key).append("=").append(value).append("&")
            }
        }
        // Drops the & appended after the last pair.
        val strParam: String = if (strEntity.isEmpty()) "" else strEntity.substring(0, strEntity.length - 1)
        //然后用RequestBody.create(MediaType,strParam);返回RequestBody对象
        return RequestBody.create("application/x-www-form-urlencoded; charset=utf-8".toMediaTypeOrNull(), strParam)
    }


    /**
     * 获取 retrofit context
     */
    private lateinit var context: Context
    private lateinit var mBaseUrl: String
    /**
     * Keyed by base URL plus service class name, as getRetrofit looks it up.
     */
    private val retrofitMap: HashMap<String, Retrofit> = HashMap<String, Retrofit>()
    private val TAG = "SdNetwork"

    /**
     * Called from NetworkManage.init; both fields are lateinit, so getService before this throws.
     */
    fun init(context: Context, mBaseUrl: String) {
        this.context = context
        this.mBaseUrl = mBaseUrl
    }

    companion object {
        /**
         * Public so callers can name the form field that carries a local file path to upload.
         */
        const val KEY_FILE_LOCAL_PATH = "fileLocalPath"
        private const val API_KEY_PARAM_JSON = "paramJson"
        private const val API_KEY_FILE = "file"
        private const val API_KEY_DATA = "data"
        private const val API_KEY_TIMESTAMP = "timestamp"

        /**
         * One instance per process, created on first access under a lock.
         */
        val instance: SdNetwork by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SdNetwork() }
        /** Kotlin callers write getInstance(); another JVM name avoids the getter of instance */
        @JvmName("obtainInstance") fun getInstance() = instance
    }

}
