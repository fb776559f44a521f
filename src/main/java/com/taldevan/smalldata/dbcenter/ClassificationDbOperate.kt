/*
 * Gives read-only access to the SdClassification table through the GreenDao session held by
 * GreenDaoHelper. Each callback method runs its query inside launchIO and passes the result to its
 * callback inside launchMain, both inherited from BaseDbOperate. The plain queryOut, queryIn and
 * queryByName run on the calling thread instead. Every query uses daoSession!!, so GreenDaoHelper
 * must have created the session before any call, or a NullPointerException is thrown.
 */
package com.taldevan.smalldata.dbcenter

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdClassification
import com.taldevan.smalldata.greendao.autogenerate.SdClassificationDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClassificationDbOperate(vm: ViewModel?) : BaseDbOperate(vm) {

    fun queryAll(callback: (List<SdClassification>) -> Unit) {
        launchIO {
            // Falls back to an empty list if list() yields null, so the callback never receives
            // null.
            val list = GreenDaoHelper.daoSession!!.sdClassificationDao
                .queryBuilder()
                .list() ?: listOf()

            launchMain {
                callback(list)
            }
        }
    }

    /**
     * LIKE compares the Id as text, so "1%" matches any id whose digits start with 1: 1, 12 and
     * 105 match, while 21 does not.
     */
    fun queryOut(): MutableList<SdClassification> =
        GreenDaoHelper.daoSession!!
            .sdClassificationDao
            .queryBuilder()
            .where(SdClassificationDao.Properties.Id.like("1%"))
            .list() ?: mutableListOf()

    fun queryOut(callback: (List<SdClassification>) -> Unit) {
        launchIO {
            val list = GreenDaoHelper.daoSession!!
                .sdClassificationDao
                .queryBuilder()
                .where(SdClassificationDao.Properties.Id.like("1%"))
                .list() ?: emptyList()

            launchMain {
                callback(list)
            }
        }
    }

    /**
     * Same prefix match as queryOut with "2%": 2 and 201 match, while 12 does not.
     */
    fun queryIn(): MutableList<SdClassification> =
        GreenDaoHelper.daoSession!!
            .sdClassificationDao
            .queryBuilder()
            .where(SdClassificationDao.Properties.Id.like("2%"))
            .list() ?: mutableListOf()

    fun queryIn(callback: (List<SdClassification>) -> Unit) {
        launchIO {
            val list = GreenDaoHelper.daoSession!!
                .sdClassificationDao
                .queryBuilder()
                .where(SdClassificationDao.Properties.Id.like("2%"))
                .list() ?: emptyList()
            launchMain {
                callback(list)
            }
        }
    }

    /**
     * A null classId returns null without querying. Otherwise it returns the first matching row,
     * or null if none match.
     */
    suspend fun queryById(classId: Long?) =
        withContext(Dispatchers.IO) {
            if (classId == null)
                return@withContext null
            GreenDaoHelper.daoSession!!.sdClassificationDao
                .queryBuilder()
                .where(SdClassificationDao.Properties.Id.eq(classId))
                .list()?.let {
                    return@withContext if (it.isNotEmpty()) {
                        it[0]
                    } else {
                        null
                    }
                }
        }

    fun queryByName(searchKey: String?): List<SdClassification> {
        // Both a null and an empty searchKey return an empty list without querying.
        if (TextUtils.isEmpty(searchKey)) return mutableListOf()
        GreenDaoHelper.daoSession!!.sdClassificationDao
            .queryBuilder()
            .where(SdClassificationDao.Properties.Name.like("%$searchKey%"))
            .list()?.let {
                return it
            }
        return mutableListOf()
    }
}
