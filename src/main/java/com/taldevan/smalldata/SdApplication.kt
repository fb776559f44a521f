/*
 * Application entry point that sets up shared helpers in order and serves app details to the
 * network layer through IApplicationInfo. It also counts started activities so it can ask for the
 * app lock after a return from the background. onCreate stores the context first, since the
 * companion's colour getters and other helpers read SdApplication.context.
 */
package com.taldevan.smalldata

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import com.blankj.utilcode.util.Utils
import com.taldevan.network.IApplicationInfo
import com.taldevan.network.NetworkManage
import com.taldevan.network.utils.NetworkPreferencesHelper
import com.taldevan.smalldata.broadcast.LockBroadcastReceiver
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.commit
import com.zhy.changeskin.SkinManager

class SdApplication : Application(), IApplicationInfo, Configuration.Provider {

    companion object {
        /**
         * Set in onCreate; reading it before then throws.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

        /** 账单列表样式："0" 经典，"1" 卡片 */
        val billType: String get() = SharedPreferencesHelper.instance.getBillType()

        /** 收入、支出的颜色资源：默认支出绿色、收入红色 */
        val colorInRes: Int? get() = if (SharedPreferencesHelper.instance.getGreenOut()) R.color.colorRed else R.color.colorGreen
        /**
         * When getGreenOut() is true, income is red and expense green; when false the two swap.
         * The getters resolve the resource on every read, so a changed setting shows at once.
         */
        val colorOutRes: Int? get() = if (SharedPreferencesHelper.instance.getGreenOut()) R.color.colorGreen else R.color.colorRed
        val colorIn: Int? get() = ContextCompat.getColor(context, colorInRes!!)
        val colorOut: Int? get() = ContextCompat.getColor(context, colorOutRes!!)

        /** 服务器地址的设置项：系统属性 sd.baseUrl，否则取资源 base_url */
        const val PROPERTY_BASE_URL = "sd.baseUrl"
    }

    /** 前台的界面数；从后台回到前台且设了应用锁时，要求解锁 */
    private var startedCount = 0
    private var wentBackground = false

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        Utils.init(this)
        SharedPreferencesHelper.instance.init()
        NetworkPreferencesHelper().init(this)
        GreenDaoHelper.instance.initGreenDao(this, "")
        // Passing this as IApplicationInfo is where ConfigUtils later gets the secret, through
        // getSmallDataSecret.
        NetworkManage.init(this, this)
        SkinManager.getInstance().init(this)
        SharedPreferencesHelper.instance.getAlarmLevel().commit(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
                ActivityManager.getInstance().addActivity(activity)

            override fun onActivityStarted(activity: Activity) {
                // startedCount++ == 0 compares the count before the increment, so only the first
                // activity started after none were running can trigger the lock. At cold start
                // wentBackground is still false, so no lock is broadcast.
                if (startedCount++ == 0 && wentBackground && SharedPreferencesHelper.instance.hasAppLock()) {
                    sendBroadcast(Intent(this@SdApplication, LockBroadcastReceiver::class.java)
                        .putExtra("lastActivity", activity.javaClass.name))
                }
            }

            override fun onActivityStopped(activity: Activity) {
                // Example: pressing Home with one activity open takes the count from 1 to 0 and
                // sets wentBackground to true. A stop caused by rotation is excluded by
                // isChangingConfigurations, so the recreated activity does not trigger the lock.
                if (--startedCount == 0) wentBackground = !activity.isChangingConfigurations
            }

            override fun onActivityDestroyed(activity: Activity) =
                ActivityManager.getInstance().removeActivity(activity)

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /** WorkManager starts on first use with this configuration (the library's own start-up provider isn't merged) */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun getAppVersionName(): String = packageManager.getPackageInfo(packageName, 0).versionName ?: ""

    @Suppress("DEPRECATION")
    override fun getAppVersionCode(): Int = packageManager.getPackageInfo(packageName, 0).versionCode

    override fun getAppChannel(): String = getString(R.string.app_channel)

    /**
     * A sd.baseUrl system property overrides the base_url resource; getIP and getPort parse
     * whichever URL wins.
     */
    override fun getBaseUrl(): String = System.getProperty(PROPERTY_BASE_URL) ?: getString(R.string.base_url)

    override fun getIP(): String = Uri.parse(getBaseUrl()).host ?: ""

    /**
     * Uri.getPort gives -1 when the URL names no port, so this then returns "-1".
     */
    override fun getPort(): String = Uri.parse(getBaseUrl()).port.toString()

    override fun getSmallDataId(): String = getString(R.string.small_data_id)

    override fun getSmallDataSecret(): String = getString(R.string.small_data_secret)

    override fun isAgreePrivacy(): Boolean = SharedPreferencesHelper.instance.hadAgreePrivacy()
}
