/*
 * Keeps the app's settings in one private SharedPreferences file named "config", reached through a
 * lazily created singleton. init() must run before any other member, because every getter and
 * setter reads the companion's lateinit sp. Each setter opens an editor, writes one or two keys
 * and calls apply(), and each getter reads back with a fixed default. Several members share keys:
 * the number lock and the question answer both set the lock flag, alarm and alert level share one
 * int key, and the account methods delegate to the channel ones. Compound values are kept as
 * strings: the notice as JSON and the upgrade notice as "vc#flag".
 */
package com.taldevan.smalldata.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.taldevan.network.bean.ApiNoticeBean
import com.taldevan.network.utils.GsonHelper
import com.taldevan.network.utils.SecurityUtils
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.greendao.builder.ChannelUtils
import com.taldevan.smalldata.viewmodel.AlarmLevel
import kotlin.LazyThreadSafetyMode

class SharedPreferencesHelper {
    companion object {
        /**
         * Returned by lastChannel when no channel has been saved yet.
         */
        const val INVALID_CHANNEL_ID = -1L//无效的资产渠道id

        private const val SPLIT_SEPARATOR = "#"

        /**
         * Built on first access; SYNCHRONIZED makes threads racing on that first access share a
         * single instance.
         */
        val instance: SharedPreferencesHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SharedPreferencesHelper()
        }
        /** Kotlin 调用方写作 getInstance()；JVM 名另取，避开 instance 的 getter */
        @JvmName("obtainInstance") fun getInstance() = instance

        /**
         * Lives in the companion, so every instance shares it; reading it before init() throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sp: SharedPreferences

    }

    fun init() {
        sp = SdApplication.context.getSharedPreferences("config", Context.MODE_PRIVATE)
    }

    private val SP_TAG_HAS_LOCK = "hasLock"
    private val SP_TAG_LOCK_NUMBER = "numberLock"
    private val SP_TAG_HIDE_AMOUNT = "hideAmount"
    private val SP_TAG_PAY_IMG = "payImg" //收款
    private val SP_TAG_INOUT_COLOR = "inoutColor" //红绿色配色
    private val SP_TAG_SEARCH_RECORD = "searchRecord" //搜索历史
    private val SP_TAG_AGREE_PRIVACY = "agreePrivacy" //用户协议
    private val SP_TAG_DEFAULT_PAY_CHANNEL = "defaultPayChannel" //默认的提醒账户
    private val SP_TAG_LAST_PAY_CHANNEL = "lastPayChannel" //上次选择的提醒账户
    private val SP_TAG_ALERT_LEVEL = "alertLevel" //提醒方式的等级
    private val SP_TAG_MAIN_PAGE = "mainPage" //设置主页
    private val SP_TAG_BINDING_ACCOUNT = "bindingAccount"//用户绑定的账号

    private val SP_TAG_NOTICE = "notice"//公告
    private val SP_TAG_BILL_TYPE = "billType"//账单类型

    private val SP_TAG_UPGRADE_NOTICE = "upgradeNotice"//应用升级时，是否需要弹窗提醒


    fun putPayImgName(name: String) {
        val editor = sp.edit()
        editor.putString(SP_TAG_PAY_IMG, name)
        editor.apply()
    }

    val payImgName get() = sp.getString(SP_TAG_PAY_IMG, "")

    fun hasAppLock() = sp.getBoolean(SP_TAG_HAS_LOCK, false)


    /**
     * Only the MD5 digest is stored, so checkNumberLock compares digests, and saving a number also
     * turns the lock flag on.
     */
    fun putNumberLock(number: String) {
        val editor = sp.edit()
        editor.putString(SP_TAG_LOCK_NUMBER, SecurityUtils.getMD5(number))
        editor.putBoolean(SP_TAG_HAS_LOCK, true)
        editor.apply()
    }

    fun checkNumberLock(number: String) = checkInput(number, SP_TAG_LOCK_NUMBER)


    fun putQuestionAddress(address: String) {
        if (TextUtils.isEmpty(address)) return

        // An empty answer is ignored silently, and one longer than 6 characters only shows a
        // toast, so a 7-character answer leaves the previously stored digest unchanged.
        if (address.length > 6) {
            showToast("为了好记，输入少于6个字符吧( •̀ ω •́ )✧")
            return
        }

        val editor = sp.edit()
        editor.putString(SP_TAG_QUESTION_ADDRESS, SecurityUtils.getMD5(address))
        editor.putBoolean(SP_TAG_HAS_LOCK, true)
        editor.apply()
    }

    fun checkQuestionAddress(address: String) = checkInput(address, SP_TAG_QUESTION_ADDRESS)

    /**
     * Reads the digest stored under tag; when it is missing or was cleared to "", any input
     * passes, otherwise the input is hashed and the two digest strings are compared.
     */
    private fun checkInput(input: String, tag: String): Boolean {
        val pwd = sp.getString(tag, "")

        if (TextUtils.isEmpty(pwd)) {
            return true
        }

        val md5 = SecurityUtils.getMD5(input)
        return md5 == pwd
    }


    /**
     * Writes empty strings instead of removing keys; checkInput treats "" as no password, so both
     * checks return true afterwards.
     */
    fun clearrApplock() {
        val editor = sp.edit()
        editor.putBoolean(SP_TAG_HAS_LOCK, false)
        editor.putString(SP_TAG_QUESTION_ADDRESS, "")
        editor.putString(SP_TAG_LOCK_NUMBER, "")
        editor.apply()
    }

    fun putHideAmount(hide: Boolean) {
        val editor = sp.edit()
        editor.putBoolean(SP_TAG_HIDE_AMOUNT, hide)
        editor.apply()
    }

    /**
     * Defaults to true when never set, as does getGreenOut.
     */
    fun getHideAmount() = sp.getBoolean(SP_TAG_HIDE_AMOUNT, true)


    fun putGreenOut(greenOut: Boolean) {
        val editor = sp.edit()
        editor.putBoolean(SP_TAG_INOUT_COLOR, greenOut)
        editor.apply()
    }

    fun getGreenOut() = sp.getBoolean(SP_TAG_INOUT_COLOR, true)
    @get:JvmName("greenOut") val greenOut get() = getGreenOut()


    fun putSearchRecord(record: String) {
        val editor = sp.edit()
        editor.putString(SP_TAG_SEARCH_RECORD, record)
        editor.apply()
    }

    val searchRecord: String? get() = sp.getString(SP_TAG_SEARCH_RECORD, "")


    fun hadAgreePrivacy() = sp.getBoolean(SP_TAG_AGREE_PRIVACY, false)

    fun putAgreePrivacy(agree: Boolean) {
        val editor = sp.edit()
        editor.putBoolean(SP_TAG_AGREE_PRIVACY, agree)
        editor.apply()
    }


    /**
     * Matches the stored int against each AlarmLevel code; an unknown code falls back to
     * ALARM_LEVEL_NULL, while a missing key reads as NORMAL through the default in
     * getAlarmLevelValue.
     */
    fun getAlarmLevel(): AlarmLevel {
        val value = getAlarmLevelValue()
        return when {
            value == AlarmLevel.ALARM_LEVEL_NULL.code -> {
                AlarmLevel.ALARM_LEVEL_NULL
            }
            value == AlarmLevel.ALARM_LEVEL_NORMAL.code -> {
                AlarmLevel.ALARM_LEVEL_NORMAL
            }
            value == AlarmLevel.ALARM_LEVEL_STRONG.code -> {
                AlarmLevel.ALARM_LEVEL_STRONG
            }
            value == AlarmLevel.ALARM_LEVEL_CUSTOM.code -> {
                AlarmLevel.ALARM_LEVEL_CUSTOM
            }
            else -> AlarmLevel.ALARM_LEVEL_NULL

        }
    }

    @get:JvmName("alarmLevel") val alarmLevel get() = getAlarmLevel()

    private fun getAlarmLevelValue() = sp.getInt(SP_TAG_ALERT_LEVEL, AlarmLevel.ALARM_LEVEL_NORMAL.code)

    fun putAlarmLevel(alarmLevel: AlarmLevel) {
        val editor = sp.edit()
        editor.putInt(SP_TAG_ALERT_LEVEL, alarmLevel.code)
        editor.apply()
    }

    /** 华为推送的提醒等级，与 [getAlarmLevel] 同一个键、同一套取值 */
    fun getAlertLevel() = getAlarmLevelValue()

    /**
     * Stores the int unchecked, so a value matching no code reads back as ALARM_LEVEL_NULL from
     * getAlarmLevel but unchanged from getAlertLevel.
     */
    fun putAlertLevel(level: Int) = sp.edit().putInt(SP_TAG_ALERT_LEVEL, level).apply()


    fun getMainPage(): String? = sp.getString(SP_TAG_MAIN_PAGE, "")
    @get:JvmName("mainPage") val mainPage get() = getMainPage()

    fun putMainPage(mainPage: String) {
        val editor = sp.edit()
        editor.putString(SP_TAG_MAIN_PAGE, mainPage)
        editor.apply()
    }

    /**
     * The fallback ChannelUtils.getRecentlyChannelId() is evaluated on every read, even when a
     * channel is stored.
     */
    val defaultChannel get() = sp.getLong(SP_TAG_DEFAULT_PAY_CHANNEL, ChannelUtils.getRecentlyChannelId())

    fun putDefaultChannel(channelId: Long) {
        // Compares with the effective value, so if channelId only equals the fallback nothing is
        // persisted and later reads keep following the fallback.
        if (defaultChannel == channelId) return

        val editor = sp.edit()
        editor.putLong(SP_TAG_DEFAULT_PAY_CHANNEL, channelId)
        editor.apply()
    }

    val lastChannel get() = sp.getLong(SP_TAG_LAST_PAY_CHANNEL, INVALID_CHANNEL_ID)

    fun putLastChannel(channelId: Long?) {
        if (null == channelId) return

        // Null input and an unchanged id both skip the write.
        if (lastChannel == channelId) return

        val editor = sp.edit()
        editor.putLong(SP_TAG_LAST_PAY_CHANNEL, channelId)
        editor.apply()
    }

    /** 旧界面沿用的 account 叫法，即默认、上次的交易渠道 */
    fun putDefaultAccount(channelId: Long) = putDefaultChannel(channelId)

    @get:JvmName("defaultAccount") val defaultAccount get() = defaultChannel

    fun getDefaultAccount() = defaultChannel

    fun getLastAccount() = lastChannel

    fun putLastAccount(channelId: Long?) = putLastChannel(channelId)


    /**
     * Binds only once: it stores and returns true only while no account is saved and email is
     * non-empty, and any later call returns false, keeping the first account.
     */
    fun putBindingAccount(email: String): Boolean {
        if (TextUtils.isEmpty(sp.getString(SP_TAG_BINDING_ACCOUNT, "")) && email.isNotEmpty()) {
            val editor = sp.edit()
            editor.putString(SP_TAG_BINDING_ACCOUNT, email)
            editor.apply()
            return true
        }

        return false
    }

    val bindingAccount: String get() = sp.getString(SP_TAG_BINDING_ACCOUNT, "") ?: ""

    fun putNotice(noticeBean: ApiNoticeBean?): Boolean {
        // A null bean is written as "", which getNotice turns back into null, so passing null
        // clears the notice.
        val json = if (noticeBean == null) "" else GsonHelper.getInstance().toJson(noticeBean)
        val editor = sp.edit()
        editor.putString(SP_TAG_NOTICE, json)
        editor.apply()
        return true
    }

    fun getNotice(): ApiNoticeBean? {
        val json = sp.getString(SP_TAG_NOTICE, "")
        if (TextUtils.isEmpty(json)) return null
        return GsonHelper.getInstance().parse(json, ApiNoticeBean::class.java)
    }

    fun putBillType(type: String): Boolean {
        // An empty type is rejected with false and leaves the stored type unchanged.
        if (TextUtils.isEmpty(type)) return false

        val editor = sp.edit()
        editor.putString(SP_TAG_BILL_TYPE, type)
        editor.apply()
        return true
    }

    fun getBillType() = sp.getString(SP_TAG_BILL_TYPE, "")?:""
    @get:JvmName("billType") val billType get() = getBillType()


    fun putUpgradeNotice(vc: Long, isAlert: Boolean): Boolean {
        val editor = sp.edit()
        // For example, vc 120 with isAlert false is stored as "120#false".
        editor.putString(SP_TAG_UPGRADE_NOTICE, "$vc${SPLIT_SEPARATOR}$isAlert")
        editor.apply()
        return true
    }

    fun isNeedAlert(vc: Long): Boolean {
        try {
            val notice = sp.getString(SP_TAG_UPGRADE_NOTICE, "")?:""
            val split = notice.split(SPLIT_SEPARATOR)
            // Returns false only for an exact two-part match on vc whose second part is not "true"
            // in any case; "120#false" with vc 120 gives false, with vc 121 gives true, and an
            // empty entry splits into one part, giving true.
            if (split.size == 2 && split[0].toLong() == vc && !split[1].toBoolean()) return false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }
}

/**
 * A top-level property outside the class, used as the preference key for the question answer.
 */
val SP_TAG_QUESTION_ADDRESS = "您的出生地"
