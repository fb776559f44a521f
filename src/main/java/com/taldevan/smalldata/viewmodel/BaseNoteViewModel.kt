/*
 * Holds the state used to record transaction details: an optional location, cached expense and
 * income classifications with their sub-types, the transaction channels, and a detail builder.
 * Classifications are read from greenDAO by id prefix, "1%" for expense and "2%" for income, and
 * each sub-type list sits at the same index as its classification. Each cache is queried only
 * while it is empty. Detail and template reads hand their result to a callback synchronously, and
 * writes post an EventBus event after the database call.
 */
package com.taldevan.smalldata.viewmodel

import android.location.Location

import androidx.lifecycle.MutableLiveData

import com.taldevan.smalldata.bean.LocationBean
import com.taldevan.smalldata.event.DetailInsertEvent
import com.taldevan.smalldata.event.DetailUpdateEvent
import com.taldevan.smalldata.event.TemplateUpdateEvent
import com.taldevan.smalldata.greendao.autogenerate.DaoSession
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdClassification
import com.taldevan.smalldata.greendao.autogenerate.SdClassificationDao
import com.taldevan.smalldata.greendao.SdClassificationType
import com.taldevan.smalldata.greendao.SdTransactionChannel
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionDetailDao
import com.taldevan.smalldata.greendao.SdTransactionTemplate
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionTemplateDao
import com.taldevan.smalldata.greendao.builder.TransactionDetailBuilder

import org.greenrobot.eventbus.EventBus

class BaseNoteViewModel : BaseViewModel() {
    /**
     * Null means no location is stored. setLocation and setLocationDefault set this value.
     */
    var locationBean: LocationBean? = null
    var isNeedNoteLocation: Boolean = true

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

    /**
     * Keeps only the latitude and longitude from the Android Location. A null location clears the
     * stored value instead of leaving the previous one in place.
     */
    fun setLocation(location: Location?) {
        this.locationBean = if (location == null) null else LocationBean(
            location.latitude,
            location.longitude
        )
    }

    /**
     * Stores the given bean as it is, including null, with no conversion.
     */
    fun setLocationDefault(location: LocationBean?) {
        this.locationBean = location
    }

    /**
     *  获取消费类型
     */
    fun initClassTypeData(success: (() -> Unit)? = null) {
        // Reloads when the type cache is empty or the classification list is null or empty, which
        // keeps the two lists index-aligned. Because this assigns LiveData.value, it must run on
        // the main thread.
        if (sdTypeList.size <= 0 || sdClassList.value.isNullOrEmpty() || sdClassList.value!!.size <= 0) {
            sdTypeList.clear()
            // Empties the list that observers already hold before the new list is posted.
            sdClassList.value?.clear()
            var daoSession = GreenDaoHelper.daoSession!!
            // Matches ids that begin with 1, such as "105" but not "205".
            var list = daoSession.sdClassificationDao.queryBuilder()
                .where(SdClassificationDao.Properties.Id.like("1%")).list()
            for (classification in list) {
                var subTypeList = classification.typeList
                var subList = mutableListOf<SdClassificationType>()
                for (subItem in subTypeList) {
                    subList.add(subItem)
                }
                sdTypeList.add(subList)
            }
            sdClassList.value = list
        }
        success?.invoke()
    }

    fun initInClassTypeData(success: (() -> Unit)? = null) {
        // Uses the same rebuild rule for income: ids that begin with 2 fill sdInClassList, and
        // sdInTypeList[i] gets the sub-types of its i-th entry.
        if (sdInTypeList.size <= 0 || sdInClassList.value.isNullOrEmpty() || sdInClassList.value!!.size <= 0) {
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


    fun initChannelData(success: (() -> Unit)? = null) {
        if (sdChannelList.size <= 0) {
            val daoSession: DaoSession = GreenDaoHelper.daoSession!!
            // Loaded once and then kept; an empty table leaves the cache empty, so the next call
            // queries again.
            sdChannelList =
                daoSession.sdTransactionChannelDao.queryBuilder().list() as ArrayList<SdTransactionChannel>
        }
        success?.invoke()
    }


    fun insertDetail(sdTransactionDetail: SdTransactionDetail): Long {
        val daoSession = GreenDaoHelper.daoSession!!
        // Returns the row id from greenDAO. DetailInsertEvent carries no data, so listeners have
        // to reload to see the new row.
        var insert = daoSession.sdTransactionDetailDao.insert(sdTransactionDetail)
        EventBus.getDefault().post(DetailInsertEvent())

        return insert
    }

    fun queryDetail(transactionId: String, success: ((bean: SdTransactionDetail?) -> Unit)) {
        val daoSession: DaoSession = GreenDaoHelper.daoSession!!
        // Details in the delete synchronize state are skipped, so a deleted transaction gives
        // null.
        val list: List<SdTransactionDetail> = daoSession.sdTransactionDetailDao.queryBuilder()
            .where(SdTransactionDetailDao.Properties.SynchronizeState.notEq(SdTransactionDetail.SYNCHRONIZE_STATE_DELETE))
            .where(SdTransactionDetailDao.Properties.TransactionId.eq(transactionId)).list()
        if (list.size > 0) {
            success.invoke(list[0])
        } else {
            success.invoke(null)
        }
    }


    fun updateDetail(sdTransactionDetail: SdTransactionDetail) {
        val daoSession = GreenDaoHelper.daoSession!!
        daoSession.sdTransactionDetailDao.update(sdTransactionDetail)
        EventBus.getDefault().post(DetailUpdateEvent(sdTransactionDetail.transactionId))

    }


    fun queryTemplate(templateId: String, success: ((bean: SdTransactionTemplate?) -> Unit)) {
        val daoSession = GreenDaoHelper.daoSession!!
        // Unlike queryDetail, no synchronize state filter applies here. The first matching
        // template, or null, is passed to the callback.
        val list = daoSession.sdTransactionTemplateDao.queryBuilder()
            .where(SdTransactionTemplateDao.Properties.TemplateId.eq(templateId)).list()

        if (list.size > 0) {
            success.invoke(list[0])
        } else {
            success.invoke(null)
        }
    }


    fun updateTemplate(template: SdTransactionTemplate) {
        val daoSession = GreenDaoHelper.daoSession!!
        daoSession.sdTransactionTemplateDao.update(template)
        // The event carries the template id, so listeners can refresh just that template.
        EventBus.getDefault().post(TemplateUpdateEvent(template.templateId))
    }
}
