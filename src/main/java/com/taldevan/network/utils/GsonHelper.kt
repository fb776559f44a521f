package com.taldevan.network.utils

import com.google.gson.Gson
import com.taldevan.network.security.gm.SM4Util
import java.lang.reflect.Type

/**
 * The shared Gson, which also decrypts the data of API replies.
 *
 * The parse functions return null for null or empty JSON; their return type is a plain T so that
 * callers may ask for either a nullable or a non-null type.
 */
@Suppress("UNCHECKED_CAST")
class GsonHelper private constructor() {
    private val gson = Gson()

    fun toJson(any: Any?): String = gson.toJson(any)

    fun <T> parse(json: String?, clazz: Class<T>): T? = parseByType(json, clazz)

    fun <T> parseByType(json: String?, type: Type?): T =
        (if (json.isNullOrEmpty()) null else gson.fromJson<T>(json, type)) as T

    fun <T> parseDataSm4ECB(timestamp: Long, data: String?, clazz: Class<T>): T =
        parseDataSm4ECBByType(timestamp, data, clazz)

    /**
     * Decrypts data with the key of its timestamp, then parses it; null when data is empty or
     * cannot be decrypted or parsed.
     */
    fun <T> parseDataSm4ECBByType(timestamp: Long, data: String?, type: Type?): T = try {
        parseByType(if (data.isNullOrEmpty()) null else SM4Util.getSm4DecryptECB(data, ConfigUtils.getParamsDataSecret(timestamp)), type)
    } catch (e: Exception) {
        null as T
    }

    companion object {
        private val instance = GsonHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
