/*
 * Looks up a single classification type by id through GreenDao on the IO dispatcher. The
 * constructor takes a non-null ViewModel, so the inherited launchIO always runs in that
 * ViewModel's scope.
 */
package com.taldevan.smalldata.dbcenter

import androidx.lifecycle.ViewModel
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdClassificationType
import com.taldevan.smalldata.greendao.autogenerate.SdClassificationTypeDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClassTypeDbOperate(vm: ViewModel) : BaseDbOperate(vm) {


    /**
     * A null id returns null without querying. Otherwise the first matching row is returned, or
     * null when none exists; for example, id 5 with no stored row gives null.
     */
    suspend fun queryById(classTypeId: Long?): SdClassificationType? =
        withContext(Dispatchers.IO) {
            if (classTypeId == null) {
                return@withContext null
            }
            val classificationTypes: MutableList<SdClassificationType>? =
                GreenDaoHelper.daoSession!!.sdClassificationTypeDao.queryBuilder()
                    .where(SdClassificationTypeDao.Properties.Id.eq(classTypeId))
                    .list()
            return@withContext if (classificationTypes != null && classificationTypes.isNotEmpty()) {
                classificationTypes[0]
            } else {
                null
            }
        }

}
