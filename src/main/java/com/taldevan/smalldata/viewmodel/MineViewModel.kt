/*
 * Supports the "mine" screen by turning app-setting and user API results into LiveData, starting
 * cloud and Excel backup or recovery, and building the message shown after each one. onCreate
 * fetches the app setting once per creation to decide whether the reward entry shows. Work that
 * touches the database runs on a new thread and sends its results back through runOnUi. Cloud and
 * Excel work goes to a new helper on every call, and the result goes back through the listener the
 * caller passed in.
 */
package com.taldevan.smalldata.viewmodel

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.taldevan.network.BaseApiCallback
import com.taldevan.network.IApiCallback
import com.taldevan.network.api.ApiApp
import com.taldevan.network.api.ApiUser
import com.taldevan.network.bean.ApiAppSettingBean
import com.taldevan.network.bean.ApiUserBean
import com.taldevan.smalldata.backup.ExcelBackupHelper
import com.taldevan.smalldata.backup.cloud.BackupCloudHelper
import com.taldevan.smalldata.backup.cloud.BackupCloudHelper.SyncListener
import com.taldevan.smalldata.excel.BackupListener
import com.taldevan.smalldata.excel.RecoverListener
import com.taldevan.smalldata.excel.detailsToExcel
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionChannel
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionChannelDao
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionDetailDao
import com.taldevan.smalldata.greendao.builder.ChannelUtils
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import kotlin.concurrent.thread

class MineViewModel : BaseViewModel() {


    val TAG = "MineViewModel"
    private val apiUser: ApiUser = ApiUser()
    private val apiApp = ApiApp()

    /**
     * Set from the app-setting response. It stays null when the response carries no data, and it
     * becomes false when the request fails.
     */
    var showReward = MutableLiveData<Boolean>()
    /**
     * Filled by apiGetUserInfo, which sets null on failure, or by loadCachedUserInfo.
     */
    var userInfo = MutableLiveData<ApiUserBean>()

    override fun onCreate(owner: LifecycleOwner) {
        Log.d(TAG, "onCreate() called with: owner = $owner")
        super.onCreate(owner)
        apiApp.apiGetAppSetting(object : IApiCallback<ApiAppSettingBean> {
            override fun onSuccess(data: ApiAppSettingBean?) {
                showReward.value = data?.isShowReward
            }

            override fun onFailure(code: String, message: String): Boolean {
                showReward.value = false
                return true
            }

            override fun onFinish() {

            }
        })
    }

    fun isLogin():Boolean{
        return apiUser.isLogin
    }
    /**
     * The order of the branches matters. The 0/0 case is checked first, because 0 == 0 would
     * otherwise match the full-success branch and report success for zero records. A remote 0/0
     * counts as already synced. Example: success 3, total 5, isLocal true falls through to the
     * last branch, which reports 3 of 5 backed up.
     */
    fun getBackupResultTips(success: Int, total: Int, isLocal: Boolean): String? {
        return if (success == 0 && total == 0){
            if (isLocal) "备份失败，请检查是否有数据" else "数据已同步到服务器"
        } else if (success == total){
            if (isLocal) "备份成功，共" + total + "条数据，建议通过QQ等传输到电脑" else "同步成功，共" + total + "条数据"
        }else if (success == 0){
            if (isLocal) "备份失败，共" + total + "条数据，请稍后再试" else "同步失败，共" + total + "条数据，请稍后再试"
        }else{
            if (isLocal) "备份成功" + success + "条数据，共" + total + "条数据，建议通过QQ等传输到电脑" else "同步成功" + success + "条数据，共" + total + "条数据"
        }
    }
    /**
     * This uses the same branch order as the backup tips. For 0/0, a local result means the file
     * is damaged or belongs to another app, and a remote result means the server holds no data. In
     * the other cases isLocal does not change the text.
     */
    fun getRecoverResultTips(success: Int, total: Int, isLocal: Boolean): String? {
        return if (success == 0 && total == 0){
            if (isLocal) "备份文件损坏或不是该应用的备份文件" else "哎呀~服务器没有你的数据"
        } else if (success == total){
            "恢复成功，共" + total + "条数据"
        }else if (success == 0){
            "恢复失败，共" + total + "条数据"
        }else{
            "恢复成功" + success + "条数据，共" + total + "条数据"
        }
    }

    fun backupToCloud(listener: SyncListener) {
        BackupCloudHelper().apiUpload(listener)
    }

    /**
     * baseOnLocal is passed to the download unchanged, and it may be null.
     */
    fun recoverFromCloud(listener: SyncListener, baseOnLocal: Boolean?) {
        BackupCloudHelper().apiDownload(listener, baseOnLocal)
    }

    /**
     * This runs on its own thread. It exports every detail whose SynchronizeState is not -1,
     * newest TransactionTime first. Any exception, including a null DAO session from the !!,
     * reaches the listener on the UI thread.
     */
    fun detailListToExcel(backupListener: BackupListener) {
        thread {
            try {
                val sdTransactionDetails =
                        GreenDaoHelper.getDaoSession()!!
                                .sdTransactionDetailDao
                                .queryBuilder()
                                .where(
                                        SdTransactionDetailDao.Properties.SynchronizeState.notEq(
                                                -1
                                        )
                                )
                                .orderDesc(SdTransactionDetailDao.Properties.TransactionTime)
                                .list()

                detailsToExcel(sdTransactionDetails, backupListener)
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUi { backupListener.onException("哎呀~出问题了", e) }
            }
        }
    }

    /**
     * An exception thrown here is only printed, and the listener gets no callback for it.
     */
    fun backupToExcelV2(backupListener: BackupListener) {
        try {
            ExcelBackupHelper().backup(backupListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An exception thrown while the recovery starts is only printed, and recoverListener is not
     * told.
     */
    fun recoverByExcelV2(fileName: String, recoverListener: RecoverListener, baseOnLocal: Boolean?) {
        try {
            ExcelBackupHelper().recover(fileName, recoverListener, baseOnLocal)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 查询默认账本名称
     */
    fun queryDefaultChannelName(
            success: ((String) -> Unit)? = null
    ) {
        thread {
            val defaultChannel = SharedPreferencesHelper.getInstance().defaultChannel
            // The recently-used channel has no database row. Its name comes from a channel built
            // in code, so the query is skipped.
            if (defaultChannel == ChannelUtils.getRecentlyChannelId()){
                runOnUi {
                    val channel = ChannelUtils.createRecentlyChannel()
                    success?.invoke(channel.name)
                }
                return@thread
            }
            val list: List<SdTransactionChannel> =
                    GreenDaoHelper.getDaoSession()!!
                            .queryBuilder(SdTransactionChannel::class.java)
                            .where(SdTransactionChannelDao.Properties.Id.eq(defaultChannel))
                            .list()
            // When no channel matches the stored id, success is never called.
            if (list.isNotEmpty()) {
                runOnUi {
                    success?.invoke(list[0].name)
                }
            }
        }
    }

    /**
     * 获取用户信息
     */
    fun apiGetUserInfo() {
        apiUser.queryUserInfo(object : BaseApiCallback<ApiUserBean>() {
            override fun onSuccess(data: ApiUserBean?) {
                userInfo.value = data
            }

            // userInfo is cleared first, and the base class's return value then decides the
            // outcome.
            override fun onFailure(code: String, message: String): Boolean {
                userInfo.value = null
                return super.onFailure(code, message)
            }
        })
    }
    fun loadCachedUserInfo(){
        // This reads the cache synchronously, so it must be called where a direct value assignment
        // is allowed.
        userInfo.value = apiUser.cacheUserInfo
    }

}
