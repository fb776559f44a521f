/*
 * Loads the transaction channels on a background thread and puts a recently-used entry first when
 * any channels exist. It then hands the list and the index of the stored default channel to a
 * callback on the UI thread.
 */
package com.taldevan.smalldata.viewmodel

import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionChannel
import com.taldevan.smalldata.greendao.builder.ChannelUtils
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.logd

import kotlin.concurrent.thread

/**
 * Description:
 *  记账
 */
class AccountViewModel : BaseViewModel() {


    val TAG: String = "AccountViewModel"

    fun refreshChannel(callback: (Int, List<SdTransactionChannel>) -> Unit) {
        thread {
            val sdTransactionChannelDao = GreenDaoHelper.getDaoSession()

            // The !! throws on the worker thread if no DAO session is available.
            val list = sdTransactionChannelDao!!.queryBuilder(SdTransactionChannel::class.java).list()
            // An empty result stays empty, so the callback gets index 0 and an empty list.
            if (list.size > 0) {
                list.add(0, ChannelUtils.createRecentlyChannel())
            }

            // 设定默认交易渠道
            val defaultAccount = SharedPreferencesHelper.getInstance().defaultAccount
            // With no match the index stays 0, which selects the prepended recent entry. With ids
            // 7 and 9 and a default of 9, the list is recent, 7, 9 and the index is 2.
            var checkIndex = 0
            for (i in list.indices) {
                if (defaultAccount == list[i].id) {
                    checkIndex = i
                    logd(TAG, "第 $i 为 ${list[i].name}")
                    break
                }
            }
            // ui线程更新
            runOnUi {
                callback(checkIndex, list)
            }
        }
    }

}
