/*
 * Reads transaction channels through the GreenDao session. queryById is a suspend lookup that runs
 * on IO. queryList loads every row on IO and passes the result to a callback on the main thread.
 * GreenDaoHelper.daoSession must already be set up, or the non-null assertion throws.
 */
package com.taldevan.smalldata.dbcenter

import androidx.lifecycle.ViewModel
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionChannel
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionChannelDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * With a ViewModel, launchIO uses viewModelScope; without one (null), GlobalScope.
 */
class ChannelDbOperate(vm: ViewModel?) : BaseDbOperate(vm) {
    val TAG = ChannelDbOperate::class.java.simpleName
    /**
     * A null id returns null without querying. An id with no row also gives null, and if several
     * rows match, the first one is returned.
     */
    suspend fun queryById(channelId: Long?): SdTransactionChannel? =
        withContext(Dispatchers.IO) {
            if (channelId == null) {
                return@withContext null
            }
            val transactionTypes: MutableList<SdTransactionChannel>? =
                GreenDaoHelper.daoSession!!.sdTransactionChannelDao.queryBuilder()
                    .where(SdTransactionChannelDao.Properties.Id.eq(channelId))
                    .list()
            return@withContext if (transactionTypes != null && transactionTypes.isNotEmpty()) {
                transactionTypes[0]
            } else {
                null
            }
        }

    fun queryList(callback: (list: List<SdTransactionChannel>) -> Unit) {
        launchIO {
            val transactionTypes: MutableList<SdTransactionChannel> =
                GreenDaoHelper.daoSession!!.sdTransactionChannelDao.queryBuilder()
                    .list() ?: ArrayList()
            // The callback runs on the main thread, so it can update views directly.
            launchMain {
                callback.invoke(transactionTypes)
            }
        }
    }

}
