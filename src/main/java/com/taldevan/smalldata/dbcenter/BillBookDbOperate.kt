/*
 * Wraps greenDAO access to the SdBillBook table behind add, update, delete and query calls. Each
 * write has a blocking form and a callback form. The callback form runs the blocking form inside
 * launchIO and posts its result back through launchMain. The lookups and lists differ in how they
 * treat SynchronizeState: -1 is skipped by getById and queryList, queryUnsyncList keeps every row
 * not at 0, and queryById and queryAllList ignore it. Every method forces
 * GreenDaoHelper.getDaoSession() with !!, so a null session throws.
 */
package com.taldevan.smalldata.dbcenter

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdBillBook
import com.taldevan.smalldata.greendao.autogenerate.SdBillBookDao

class BillBookDbOperate(vm: ViewModel?) : BaseDbOperate(vm) {

    companion object {
        private const val TAG = "BillBookDbOperate"

        // Bill book states in which no new entries may be added
        private val NOT_ADD_STATE = arrayOf(2, 3)
    }

    /**
     * Null data reports false straight away on the calling thread, without launching any work;
     * otherwise the callback, if given, runs later inside launchMain.
     */
    fun insert(data: SdBillBook?, callback: ((Boolean) -> Unit)? = null) {
        if (data == null) {
            callback?.invoke(false)
            return
        }
        launchIO {
            val isSuccess = insert(data)
            callback?.also {
                launchMain {
                    callback(isSuccess)
                }
            }
        }
    }
    /**
     * Counts as success only when the DAO returns a row id greater than 0.
     */
    fun insert(data: SdBillBook?): Boolean {
        if (data == null) {
            return false
        }
        val daoSession = GreenDaoHelper.getDaoSession()!!
        val id = daoSession.sdBillBookDao.insert(data)
        return id > 0
    }

    fun update(data: SdBillBook?, callback: ((Boolean) -> Unit)? = null) {
        if (data == null) {
            callback?.invoke(false)
            return
        }
        launchIO {
            val isSuccess = update(data)
            callback?.also {
                launchMain {
                    callback(isSuccess)
                }
            }
        }
    }
    /**
     * Returns true for any non-null data, because no affected-row count is read back.
     */
    fun update(data: SdBillBook?): Boolean {
        if (data == null) {
            return false
        }
        val daoSession = GreenDaoHelper.getDaoSession()!!
        daoSession.sdBillBookDao.update(data)
        return true
    }

    fun delete(data: SdBillBook?, callback: ((Boolean) -> Unit)? = null) {
        if (data == null) {
            callback?.invoke(false)
            return
        }
        // The callback receives true without reading the result of the blocking delete.
        launchIO {
            delete(data)
            callback?.also {
                launchMain {
                    callback(true)
                }
            }
        }
    }
    fun delete(data: SdBillBook?): Boolean {
        if (data == null) {
            return false
        }
        val daoSession = GreenDaoHelper.getDaoSession()!!
        daoSession.sdBillBookDao.delete(data)
        return true
    }

    /**
     * Skips rows with SynchronizeState -1 and returns the first match or null; a null or empty id
     * returns null without running a query.
     */
    fun getById(billBookId: String?): SdBillBook? {
        if (TextUtils.isEmpty(billBookId)) {
            return null
        }
        val daoSession = GreenDaoHelper.getDaoSession()!!
        val list = daoSession.sdBillBookDao.queryBuilder()
            .where(SdBillBookDao.Properties.SynchronizeState.notEq(-1))
            .where(SdBillBookDao.Properties.BillBookId.eq(billBookId))
            .list()
        return list?.let {
            if (list.isNotEmpty()) {
                list[0]
            } else {
                null
            }
        }
    }

    fun queryList(isTimeDesc: Boolean? = null, isAddable: Boolean? = null, callback: (List<SdBillBook>) -> Unit) {
        launchIO {
            val list = queryList(isTimeDesc, isAddable)
            launchMain {
                callback(list)
            }
        }
    }
    /**
     * Both filters are optional, and passing null for either leaves that clause off the query.
     */
    private fun queryList(isTimeDesc: Boolean? = null, isAddable: Boolean? = null): List<SdBillBook> {
        val daoSession = GreenDaoHelper.getDaoSession()!!
        val builder = daoSession.sdBillBookDao.queryBuilder()
            .where(SdBillBookDao.Properties.SynchronizeState.notEq(-1))
        // true sorts by CreateTime newest first, false oldest first, and null adds no ORDER BY, so
        // row order is left to the database.
        when (isTimeDesc) {
            true -> {
                builder.orderDesc(SdBillBookDao.Properties.CreateTime)
            }
            false -> {
                builder.orderAsc(SdBillBookDao.Properties.CreateTime)
            }
            null -> {}
        }
        // true keeps books whose State is neither 2 nor 3, false keeps only those two states. For
        // example, a book with State 3 is listed only when isAddable is false or null.
        when (isAddable) {
            true -> {
                builder.where(SdBillBookDao.Properties.State.notIn(*NOT_ADD_STATE))
            }
            false -> {
                builder.where(SdBillBookDao.Properties.State.`in`(*NOT_ADD_STATE))
            }
            null -> {}
        }
        val list = builder.list()
        // A null result from the builder becomes an empty mutable list, so callers never receive
        // null.
        return list ?: mutableListOf()
    }

    /**
     * Keeps every row whose SynchronizeState is not 0, which includes rows marked -1.
     */
    fun queryUnsyncList(): List<SdBillBook> {
        val daoSession = GreenDaoHelper.getDaoSession()!!
        val list = daoSession.sdBillBookDao.queryBuilder()
            .where(SdBillBookDao.Properties.SynchronizeState.notEq(0))
            .list()
        return list ?: mutableListOf()
    }

    /**
     * Unlike getById, this lookup does not skip rows whose SynchronizeState is -1.
     */
    fun queryById(billBookId: String?): SdBillBook? {
        if (TextUtils.isEmpty(billBookId)) {
            return null
        }
        val daoSession = GreenDaoHelper.getDaoSession()!!
        val list = daoSession.sdBillBookDao.queryBuilder()
            .where(SdBillBookDao.Properties.BillBookId.eq(billBookId))
            .list()
        return list?.let {
            if (list.isNotEmpty()) {
                list[0]
            } else {
                null
            }
        }
    }

    /**
     * Returns every row with no filter or ordering.
     */
    fun queryAllList(): List<SdBillBook> {
        val daoSession = GreenDaoHelper.getDaoSession()!!
        val list = daoSession.sdBillBookDao.queryBuilder().list()
        return list ?: mutableListOf()
    }

}
