/*
 * Loads every stored transaction channel on a background thread and, when at least one exists,
 * puts a "recently" channel in front of them. It then finds the position whose id equals the
 * default channel id from shared preferences. The list and that position are passed to the caller
 * on the UI thread.
 */
package com.taldevan.smalldata.viewmodel

import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionChannel
import com.taldevan.smalldata.greendao.builder.ChannelUtils
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.logd
import kotlin.concurrent.thread

class SettingPayChannelViewModel : BaseViewModel() {
    val TAG = "SettingPayChannelViewModel"

    fun refreshChannel(callback: (defaultIndex: Int, List<SdTransactionChannel>) -> Unit) {
        thread {
            val channelList = GreenDaoHelper.daoSession!!.queryBuilder(SdTransactionChannel::class.java)
                    .list()

            if (channelList.size > 0) {
                // The inserted entry moves every stored channel up by one, so the default index is
                // searched only after insertion.
                channelList.add(0, ChannelUtils.createRecentlyChannel())
            }

            // 获取默认的项
            val defaultChannelId = SharedPreferencesHelper.instance.defaultChannel

            // Stays 0 when no id matches or the list is empty, which points at the "recently"
            // entry if there is one.
            var defaultIndex = 0
            for (k in 0 until channelList.size) {
                if (channelList[k].id != null && defaultChannelId == channelList[k].id) {
                    defaultIndex = k
                    logd(TAG, "第 $k 为 ${channelList[k].name}")
                    break
                }
            }

            runOnUi {
                // 在 UI 线程回调
                callback(defaultIndex, channelList)
            }
        }
    }
}
