/*
 * Reads and writes SdTransactionTemplate rows through GreenDao for a caller built with a
 * ViewModel. Each write has a blocking overload that returns a success flag and a callback
 * overload that runs it inside launchIO, then passes the flag to the callback through launchMain.
 * The callback overloads answer false at once for null data and start no work. Every database
 * access dereferences GreenDaoHelper.daoSession with !!, so that session must exist before any
 * call.
 */
package com.taldevan.smalldata.dbcenter

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdTransactionTemplate
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionTemplateDao

class TradeTemplateDbOperate(vm: ViewModel?) : BaseDbOperate(vm) {

    fun insert(data: SdTransactionTemplate?, callback: ((Boolean) -> Unit )?) {
        if (data == null) {
            callback?.invoke(false)
            return
        }
        launchIO {
            val isSuccess = insert(data)
            callback?.let {
                launchMain { it.invoke(isSuccess) }
            }
        }
    }

    fun insert(data: SdTransactionTemplate?): Boolean {
        if (data == null)
            return false
        val daoSession = GreenDaoHelper.daoSession
        // GreenDao insert returns the new row id, so success means an id above zero.
        val insertResult = daoSession!!.sdTransactionTemplateDao.insert(data)
        return insertResult > 0
    }

    fun update(data: SdTransactionTemplate?, onResult: ((Boolean) -> Unit )?) {
        if (data == null) {
            onResult?.invoke(false)
            return
        }
        launchIO {
            val isSuccess = update(data)
            onResult?.let {
                launchMain { it.invoke(isSuccess) }
            }
        }
    }

    fun update(data: SdTransactionTemplate?): Boolean {
        if (data == null)
            return false
        val daoSession = GreenDaoHelper.daoSession
        daoSession!!.sdTransactionTemplateDao.update(data)
        // This returns true whenever update returns without throwing, and no affected-row count is
        // checked.
        return true
    }

    fun delete(data: SdTransactionTemplate?, callback: ((Boolean) -> Unit )?) {
        if (data == null) {
            callback?.invoke(false)
            return
        }
        launchIO {
            val isSuccess = delete(data)
            callback?.let {
                launchMain { it.invoke(isSuccess) }
            }
        }
    }

    fun delete(data: SdTransactionTemplate?): Boolean {
        if (data == null)
            return false
        val daoSession = GreenDaoHelper.daoSession
        daoSession!!.sdTransactionTemplateDao.delete(data)
        return true
    }

    fun queryById(templateId: String?, onResult: (SdTransactionTemplate?) -> Unit) {
        // A null or empty id returns without ever calling onResult.
        if (TextUtils.isEmpty(templateId)) {
            return
        }
        launchIO {
            val daoSession = GreenDaoHelper.daoSession
            val list = daoSession!!.sdTransactionTemplateDao.queryBuilder()
                .where(SdTransactionTemplateDao.Properties.TemplateId.eq(templateId))
                .list()
            // If several rows share the id, only the first in list order is passed on, and no
            // match yields null.
            val detail = list?.firstOrNull()
            launchMain { onResult(detail) }
        }

    }
}
