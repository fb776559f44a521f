/*
 * Reads the ro.build.version.emui system property by reflection on the hidden SystemProperties
 * class; a missing class, method or value gives false.
 */
package com.taldevan.smalldata

/**
 * 手机系统（ROM）的判断
 */
object RomUtils {
    /** 是否为华为 EMUI：系统属性 ro.build.version.emui 非空 */
    @JvmStatic
    fun isEmui(): Boolean = try {
        val get = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
        !(get.invoke(null, "ro.build.version.emui") as String?).isNullOrEmpty()
    } catch (e: Exception) {
        false
    }
}
