/*
 * Plugs into Retrofit to encrypt outgoing request data and decrypt response data. On the request
 * side, the value's toString() is parsed as a JSON object. Its "data" string is encrypted with a
 * secret taken from ConfigUtils.getParamsDataSecret(timestamp), then rewrapped as
 * BaseParamsBean(timestamp, encrypted data) JSON. On the response side, the body is read as a
 * BaseResponse envelope, its data is decrypted with a secret from the envelope's timestamp, and
 * the result is parsed by the Gson adapter for the target type. If a request converter fails, it
 * falls back to the unencrypted toString(); the response converter rethrows.
 */
package com.taldevan.network.converter

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.taldevan.network.bean.BaseParamsBean
import com.taldevan.network.bean.BaseResponse
import com.taldevan.network.security.gm.SM4Util
import com.taldevan.network.utils.ConfigUtils
import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * The Gson instance both parses envelopes and supplies the TypeAdapter handed to each converter.
 */
class JsonConverterFactory(var gson: Gson) : Converter.Factory() {

    val TAG = "JsonConverterFactory"

    override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, String>? {
        val adapter: TypeAdapter<*> = gson.getAdapter(TypeToken.get(type))
        return StringRequestBodyConverter<Any>(gson, adapter)
    }

    /**
     * This never returns null, so Retrofit picks this converter for every response type and never
     * consults factories added after it.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        val adapter: TypeAdapter<*> = gson.getAdapter(TypeToken.get(type))
        return JsonResponseBodyConverter<Any>(gson, adapter)
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        val adapter: TypeAdapter<*> = gson.getAdapter(TypeToken.get(type))
        return JsonRequestBodyConverter<Any>(gson, adapter)
    }

    /**
     * 返回JsonResponseBodyConverter对象, 重写convert()方法, 定义返回数据的解密逻辑, 转换为实体类对象
     * 注意: 每次获取data将data以及其他字段分开
     * 解密后的data如果为空, 直接返回原始字符串
     */
    class JsonResponseBodyConverter<T>(var gson: Gson, var adapter: TypeAdapter<*>) : Converter<okhttp3.ResponseBody, T> {
        override fun convert(value: ResponseBody): T? {
            try {
                // string() consumes the body, which can be read only once, so the raw text is kept
                // in a variable for the empty-data fallback.
                val responseString = value.string()
                val baseResponse = gson.fromJson(responseString, BaseResponse::class.java)
                // The secret depends on the response's own timestamp field, so each response is
                // decrypted with a key matching that timestamp.
                var decryptedData = SM4Util.getSm4DecryptECB(baseResponse.data, ConfigUtils.getParamsDataSecret(baseResponse.timestamp))
                // If decryption yields null or an empty string, the whole raw body text is
                // returned as T without any parsing.
                if (android.text.TextUtils.isEmpty(decryptedData)) {
                    return responseString as T?
                }
                val reader = decryptedData?.reader()
                val jsonReader = gson.newJsonReader(reader)
                try {
                    // The adapter for the declared return type parses only the decrypted data
                    // payload, not the envelope fields around it.
                    return adapter.read(jsonReader) as T?
                } finally {
                    reader!!.close()
                    jsonReader.close()
                }
            } catch (e: Exception) {
                // Parse and decryption failures are logged and rethrown, so Retrofit reports them
                // to the caller as call failures.
                e.printStackTrace()
                throw e
            }
            return null
        }
    }

    /**
     * 返回JsonRequestBodyConverter对象, 重写convert()方法, 定义Part请求数据的加密逻辑, 转换为请求体对象
     */
    class JsonRequestBodyConverter<T>(var gson: Gson, var adapter: TypeAdapter<*>) : Converter<T, RequestBody> {
        private val MEDIAT_TYPE: MediaType = ConfigUtils.getDefaultMediaType()
        override fun convert(value: T): RequestBody? {
            try {
                // Precondition: toString() must produce a JSON object with string fields "data"
                // and "timestamp". If either is missing, get() returns null, the cast throws, and
                // the catch falls back to plain text.
                val jsonStr = value.toString();
                val jsonParser = JsonParser()
                val jsonObject = jsonParser.parse(jsonStr).asJsonObject
                val data = jsonObject.get("data")
                val timestamp = jsonObject.get("timestamp")

                var dataStr = data.asString as String
                var timestampStr = timestamp.asString as String
                dataStr = SM4Util.getSm4EncryptECB(dataStr, ConfigUtils.getParamsDataSecret(timestampStr))

                // The timestamp is sent in clear next to the encrypted data, so the receiver can
                // derive the same secret.
                var baseParamsStr = GsonUtils.toJson(BaseParamsBean(timestampStr, dataStr))
                return RequestBody.create(MEDIAT_TYPE, baseParamsStr)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached only after an exception, sending the untouched toString() text.
            return RequestBody.create(MEDIAT_TYPE, value.toString())
        }
    }

    /**
     * 返回StringRequestBodyConverter对象, 重写convert()方法, 定义Param请求数据的加密逻辑, 转换为字符串对象
     */
    class StringRequestBodyConverter<T>(var gson: Gson, var adapter: TypeAdapter<*>) : Converter<T, String> {
        private val MEDIAT_TYPE: MediaType = ConfigUtils.getDefaultMediaType()
        override fun convert(value: T): String? {
            try {
                val jsonStr = value.toString();
                val jsonParser = JsonParser()
                val jsonObject = jsonParser.parse(jsonStr).asJsonObject
                val data = jsonObject.get("data")
                val timestamp = jsonObject.get("timestamp")

                var dataStr = data.asString as String
                var timestampStr = timestamp.asString as String
                dataStr = SM4Util.getSm4EncryptECB(dataStr, ConfigUtils.getParamsDataSecret(timestampStr))

                var baseParamsStr = GsonUtils.toJson(BaseParamsBean(timestampStr, dataStr))
                return baseParamsStr
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached only after an exception, returning the untouched toString() text.
            return value.toString()
        }
    }

    /**
     * create() with no argument uses a default Gson configuration.
     */
    companion object {
        fun create(): JsonConverterFactory {
            return create(Gson())
        }

        fun create(gson: Gson): JsonConverterFactory {
            return JsonConverterFactory(gson)
        }
    }
}
