/*
 * Loads classifications with their types, and transaction channels, from the greenDAO session into
 * lists, and inserts, looks up and updates transaction detail rows. Each method gets the DAO
 * session from GreenDaoHelper itself, so no database handle is kept between calls. Inserts and
 * updates post an EventBus event after the write so subscribers can refresh. Lookups hand their
 * result to a callback instead of returning it. detailBuilder holds a TransactionDetailBuilder for
 * callers to fill in.
 */
package com.taldevan.smalldata.viewmodel

import com.taldevan.smalldata.event.DetailInsertEvent
import com.taldevan.smalldata.event.DetailUpdateEvent
import com.taldevan.smalldata.greendao.autogenerate.DaoSession
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdClassification
import com.taldevan.smalldata.greendao.autogenerate.SdClassificationDao
import com.taldevan.smalldata.greendao.SdClassificationType
import com.taldevan.smalldata.greendao.SdTransactionChannel
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionChannelDao
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionDetailDao
import com.taldevan.smalldata.greendao.builder.TransactionDetailBuilder
import org.greenrobot.eventbus.EventBus

class NoteViewModel : BaseViewModel() {

    var sdClassList: ArrayList<SdClassification> = ArrayList()
    /**
     * Kept parallel to sdClassList: entry i holds the types of sdClassList[i], as filled by
     * initClassTypeData.
     */
    var sdTypeList: ArrayList<List<SdClassificationType>> = ArrayList()

    var sdChannelList: ArrayList<SdTransactionChannel> = ArrayList()

    var detailBuilder = TransactionDetailBuilder()

    fun initClassTypeData(success: (() -> Unit)? = null) {

        val daoSession: DaoSession = GreenDaoHelper.getDaoSession()!!
        val classDao: SdClassificationDao = daoSession.sdClassificationDao


        sdClassList = classDao.queryBuilder().list() as ArrayList<SdClassification>
        sdClassList.forEach {
            val typeList: MutableList<SdClassificationType> = ArrayList()
            // Copies each classification's typeList into a new list, in sdClassList order, so each
            // classification gets its own list in sdTypeList.
            it.typeList.forEach { type ->
                typeList.add(type)
            }
            sdTypeList.add(typeList)
        }
        // Runs synchronously on the calling thread, after both lists are filled.
        success?.invoke()
    }


    fun initChannelData(success: (() -> Unit)? = null) {

        val daoSession: DaoSession = GreenDaoHelper.getDaoSession()!!
        val channeldao: SdTransactionChannelDao = daoSession.sdTransactionChannelDao


        sdChannelList = channeldao.queryBuilder().list() as ArrayList<SdTransactionChannel>

        success?.invoke()
    }

    /**
     * Returns the row id that greenDAO's insert gives the new row. DetailInsertEvent is posted
     * only after the insert returns.
     */
    fun insertDetail(sdTransactionDetail: SdTransactionDetail): Long {

        val daoSession: DaoSession = GreenDaoHelper.getDaoSession()!!
        val sdTransactionDetailDao: SdTransactionDetailDao =
            daoSession.sdTransactionDetailDao
        val result = sdTransactionDetailDao.insert(sdTransactionDetail)

        EventBus.getDefault().post(DetailInsertEvent())

        return result

    }

    /**
     * Skips rows whose synchronizeState marks them deleted. When several rows match, the first one
     * returned goes to the callback, and null goes to it when none match. The callback runs before
     * this method returns.
     */
    fun queryDetail(transactionId: String, success: ((SdTransactionDetail?) -> Unit)) {

        val daoSession: DaoSession = GreenDaoHelper.getDaoSession()!!
        val sdTransactionDetailDao: SdTransactionDetailDao =
            daoSession.sdTransactionDetailDao

        val list = sdTransactionDetailDao.queryBuilder()
            .where(SdTransactionDetailDao.Properties.SynchronizeState.notEq(SdTransactionDetail.SYNCHRONIZE_STATE_DELETE))
            .where(SdTransactionDetailDao.Properties.TransactionId.eq(transactionId)).list()

        if ((list != null) and (list.size > 0)) {
            success.invoke(list[0])
        } else {
            success.invoke(null)
        }
    }


    fun updateDetail(sdTransactionDetail: SdTransactionDetail) {

        val daoSession: DaoSession = GreenDaoHelper.getDaoSession()!!
        val sdTransactionDetailDao: SdTransactionDetailDao =
            daoSession.sdTransactionDetailDao

        sdTransactionDetailDao.update(sdTransactionDetail)

        // The event carries the transactionId so subscribers can tell which detail changed.
        EventBus.getDefault().post(DetailUpdateEvent(sdTransactionDetail.transactionId))
    }
}
