/*
 * Reads and writes SdBudget rows through the greenDAO session held by GreenDaoHelper. Each write
 * has a callback form and a blocking form. The callback form rejects null input at once, runs the
 * blocking form inside launchIO, and hands the result to the callback inside launchMain. Every
 * method dereferences GreenDaoHelper.daoSession with !!, so the session must be set before any
 * call or a NullPointerException is thrown. Single lookups return null when nothing matches, and
 * list lookups return an empty list.
 */
package com.taldevan.smalldata.dbcenter

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdBudget
import com.taldevan.smalldata.greendao.autogenerate.SdBudgetDao

/**
 * Passes the optional ViewModel to BaseDbOperate, which provides launchIO and launchMain.
 */
class BudgetDbOperate constructor(vm: ViewModel?) : BaseDbOperate(vm) {

  val TAG = "BudgetDbOperate"

  fun insert(data: SdBudget?, callback: ((isSuccess: Boolean) -> Unit)?) {
    // A null record reports false directly to the caller, without launching any work.
    if (data == null) {
      callback?.invoke(false)
      return
    }
    launchIO {
      val isSuccess = insert(data)
      if (callback != null) {
        launchMain {
          callback(isSuccess)
        }
      }
    }
  }

  fun insert(data: SdBudget?): Boolean {
    if (data == null)
      return false

    val daoSession = GreenDaoHelper.daoSession
    // greenDAO insert returns the new row id, so any id above zero counts as success, and the
    // callback form passes this result through.
    return daoSession!!.sdBudgetDao.insert(data) > 0
  }

  fun update(data: SdBudget?, callback: ((isSuccess: Boolean) -> Unit)? = null) {
    if (data == null) {
      callback?.invoke(false)
      return
    }
    launchIO {
      update(data)
      if (callback != null) {
        launchMain {
          // Reports true whenever update returned without throwing, just as the blocking update
          // returns true for any non-null record.
          callback(true)
        }
      }
    }
  }

  fun update(data: SdBudget?): Boolean {
    if (data == null)
      return false

    val daoSession = GreenDaoHelper.daoSession
    daoSession!!.sdBudgetDao.update(data)
    return true
  }

  fun delete(data: SdBudget?, callback: ((isSuccess: Boolean) -> Unit)?) {
    if (data == null) {
      callback?.invoke(false)
      return
    }
    launchIO {
      delete(data)
      if (callback != null) {
        launchMain {
          callback(true)
        }
      }
    }
  }

  fun delete(data: SdBudget?): Boolean {
    if (data == null)
      return false

    val daoSession = GreenDaoHelper.daoSession
    daoSession!!.sdBudgetDao.delete(data)
    return true
  }

  fun queryById(budgetId: String?): SdBudget? {
    // isEmpty treats both null and "" as no id and returns null without querying.
    if (TextUtils.isEmpty(budgetId))
      return null

    val daoSession = GreenDaoHelper.daoSession
    val query = daoSession!!.sdBudgetDao.queryBuilder()
      .where(SdBudgetDao.Properties.BudgetId.eq(budgetId))
      .list()
    // If several rows share the id, only the first in query order is returned.
    return if (query != null && query.isNotEmpty()) query[0] else null
  }

  fun queryByTime(year: Int, month: Int, callback: (result: SdBudget?) -> Unit) {
    launchIO {
      val daoSession = GreenDaoHelper.daoSession
      val query = daoSession!!.sdBudgetDao.queryBuilder()
        .where(SdBudgetDao.Properties.Year.eq(year))
        .where(SdBudgetDao.Properties.Month.eq(month))
        .list()
      // Both where clauses must match, so year and month together select the row; the first match
      // wins and no match yields null.
      val result = if (query != null && query.isNotEmpty()) query[0] else null

      launchMain {
        callback(result)
      }
    }
  }

  /**
   * 查询未同步数据
   */
  fun queryUnsyncList(callback: (result: List<SdBudget?>) -> Unit) {
    launchIO {
      Log.i(TAG, "queryUnSyncList: ${Thread.currentThread().name}")
      val daoSession = GreenDaoHelper.daoSession
      var query = daoSession!!.sdBudgetDao.queryBuilder()
        .where(SdBudgetDao.Properties.SynchronizeState.notEq(0))
        .list()

      // Ensures the callback always receives a list, empty when nothing matches.
      if (query == null) {
        query = ArrayList()
      }
      launchMain {
        callback(query)
        Log.i(TAG, "queryUnSyncList: ${Thread.currentThread().name}")
      }
    }
  }

  /**
   * 查询未同步数据
   */
  fun queryUnsyncList(): List<SdBudget?> {
    val daoSession = GreenDaoHelper.daoSession
    var query = daoSession!!.sdBudgetDao.queryBuilder()
      .where(SdBudgetDao.Properties.SynchronizeState.notEq(0))
      .list()
    if (query == null) {
      query = ArrayList()
    }
    return query
  }

  /**
   * 查询全部记录
   */
  fun queryAllList(): List<SdBudget?> {
    val daoSession = GreenDaoHelper.daoSession
    var query = daoSession!!.sdBudgetDao.queryBuilder()
      .list()
    if (query == null) {
      query = ArrayList()
    }
    return query
  }

}
