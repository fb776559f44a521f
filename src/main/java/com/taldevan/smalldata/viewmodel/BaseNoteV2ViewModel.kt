/*
 * Loads expense and income classifications with their sub-types, and the transaction channels,
 * from the greenDAO session into in-memory caches, and inserts, reads and updates single
 * transaction details. Classification ids matching "1%" fill sdClassList and sdTypeList, and ids
 * matching "2%" fill sdInClassList and sdInTypeList, with each sub-type list at the same index as
 * its classification. Each init method queries only while its cache is empty, then runs its
 * callback synchronously on the calling thread. Inserts and updates post an EventBus event after
 * the database call so other listeners can refresh.
 */
package com.taldevan.smalldata.viewmodel

import androidx.lifecycle.MutableLiveData

import com.taldevan.smalldata.event.DetailInsertEvent
import com.taldevan.smalldata.event.DetailUpdateEvent
import com.taldevan.smalldata.greendao.autogenerate.DaoSession
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdClassification
import com.taldevan.smalldata.greendao.autogenerate.SdClassificationDao
import com.taldevan.smalldata.greendao.SdClassificationType
import com.taldevan.smalldata.greendao.SdTransactionChannel
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionDetailDao
import com.taldevan.smalldata.greendao.builder.TransactionDetailBuilder

import org.greenrobot.eventbus.EventBus

import java.util.TreeMap

class BaseNoteV2ViewModel : BaseViewModel() {
    //消费大类
    val sdClassList = MutableLiveData<MutableList<SdClassification>>()

    //消费大类下的所有小类
    var sdTypeList: ArrayList<MutableList<SdClassificationType>> = arrayListOf()

    //所有消费channel
    var sdChannelList: ArrayList<SdTransactionChannel> = arrayListOf()

    //收入大类
    val sdInClassList = MutableLiveData<MutableList<SdClassification>>()

    //收入大类下的所有小类
    var sdInTypeList: ArrayList<MutableList<SdClassificationType>> = arrayListOf()

    var detailBuilder: TransactionDetailBuilder = TransactionDetailBuilder()

    var dataMap: MutableLiveData<TreeMap<SdClassification, List<SdClassificationType>>> =
        MutableLiveData()


    /**
     *  获取消费类型
     */
    fun initClassTypeData(success: (() -> Unit)? = null) {
        // Reloads when either the sub-type cache or the classification list is missing or empty,
        // so both are rebuilt together and stay paired by index; when both are filled the database
        // is not touched. Because this assigns LiveData.value, it must run on the main thread.
        if (sdTypeList.size <= 0 || sdClassList.value == null || sdClassList.value!!.size <= 0) {
            sdTypeList.clear()
            // Clears, in place, the list that observers already hold before the new list replaces
            // it.
            sdClassList.value?.clear()
            var daoSession = GreenDaoHelper.daoSession!!
            // LIKE "1%" matches ids that begin with 1, for example "101" but not "201".
            var list = daoSession.sdClassificationDao.queryBuilder()
                .where(SdClassificationDao.Properties.Id.like("1%")).list()
            for (classification in list) {
                var subTypeList = classification.typeList
                var subList = mutableListOf<SdClassificationType>()
                // Copies each classification's typeList into a fresh list, so sdTypeList[i] holds
                // the sub-types of list[i].
                for (subItem in subTypeList) {
                    subList.add(subItem)
                }
                sdTypeList.add(subList)
            }
            sdClassList.value = list
        }
        success?.invoke()
    }

    /**
     *  获取收入类型
     */
    fun initInClassTypeData(success: (() -> Unit)? = null) {
        if (sdInTypeList.size <= 0 || sdInClassList.value == null || sdInClassList.value!!.size <= 0) {
            sdInTypeList.clear()
            sdInClassList.value?.clear()
            var daoSession = GreenDaoHelper.daoSession!!
            var list = daoSession.sdClassificationDao.queryBuilder()
                .where(SdClassificationDao.Properties.Id.like("2%")).list()
            for (classification in list) {
                var subTypeList = classification.typeList
                var subList = mutableListOf<SdClassificationType>()
                for (subItem in subTypeList) {
                    subList.add(subItem)
                }
                sdInTypeList.add(subList)
            }
            sdInClassList.value = list
        }
        success?.invoke()
    }

    /**
     *  获取消费渠道
     */
    fun initChannelData(success: (() -> Unit)? = null) {

        // An empty channel table leaves the cache empty, so the next call queries again. The cast
        // needs the query result to be an ArrayList.
        if (sdChannelList.size <= 0) {
            val daoSession: DaoSession = GreenDaoHelper.daoSession!!
            sdChannelList =
                daoSession.sdTransactionChannelDao.queryBuilder().list() as ArrayList<SdTransactionChannel>
        }
        success?.invoke()
    }


    fun insertDetail(sdTransactionDetail: SdTransactionDetail): Long {
        val daoSession = GreenDaoHelper.daoSession!!
        // greenDAO's insert returns the new row id. The event is posted only after the insert
        // returns.
        var insert = daoSession.sdTransactionDetailDao.insert(sdTransactionDetail)
        EventBus.getDefault().post(DetailInsertEvent())
        return insert
    }

    fun queryDetail(transactionId: String, success: ((bean: SdTransactionDetail?) -> Unit)) {
        val daoSession: DaoSession = GreenDaoHelper.daoSession!!
        // Both where clauses must hold, so rows in the delete synchronize state are excluded.
        val list: List<SdTransactionDetail> = daoSession.sdTransactionDetailDao.queryBuilder()
            .where(SdTransactionDetailDao.Properties.SynchronizeState.notEq(SdTransactionDetail.SYNCHRONIZE_STATE_DELETE))
            .where(SdTransactionDetailDao.Properties.TransactionId.eq(transactionId)).list()
        // No ordering is applied, so when several rows match, the first one the query returns is
        // passed on; no match passes null.
        if (list.size > 0) {
            success.invoke(list[0])
        } else {
            success.invoke(null)
        }
    }


    fun updateDetail(sdTransactionDetail: SdTransactionDetail) {
        val daoSession = GreenDaoHelper.daoSession!!
        daoSession.sdTransactionDetailDao.update(sdTransactionDetail)
        // The event carries the transactionId so that listeners know which detail changed.
        EventBus.getDefault().post(DetailUpdateEvent(sdTransactionDetail.transactionId))
    }


}
