/*
 * Manages saved transaction templates through the GreenDao session: paged listing into LiveData,
 * insertion, deletion, lookup by template id and bill book lookup. refreshTemplates reads page
 * currPage, pageSize rows long, on a background thread. It then publishes the rows to templates on
 * the UI thread. Deletion posts a TemplateDeleteEvent so other screens can react. The save, delete
 * and template lookup calls run on the caller's thread.
 */
package com.taldevan.smalldata.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.taldevan.smalldata.bean.TemplateBean
import com.taldevan.smalldata.dbcenter.BillBookDbOperate
import com.taldevan.smalldata.event.TemplateDeleteEvent
import com.taldevan.smalldata.greendao.GreenDaoHelper
import com.taldevan.smalldata.greendao.SdBillBook
import com.taldevan.smalldata.greendao.SdTransactionTemplate
import com.taldevan.smalldata.greendao.autogenerate.SdTransactionTemplateDao
import com.taldevan.smalldata.utils.createTemplateId

import java.util.Date

import kotlin.concurrent.thread

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class TemplateViewModel : BaseViewModel() {

    var templates: MutableLiveData<List<SdTransactionTemplate>> = MutableLiveData();

    /**
     * Zero-based page index. For example, page 2 skips 2 × 15 = 30 rows and loads up to 15.
     */
    var currPage: Int = 0
    val pageSize: Int = 15

    private var billBookDbOperate: BillBookDbOperate = BillBookDbOperate(this)

    /**
     * Deletes by the primary key and not by templateId. The event carries no id, so listeners must
     * reload.
     */
    fun deleteTemplate(id: Long) {
        GreenDaoHelper.daoSession!!.sdTransactionTemplateDao!!.deleteByKey(id);

        EventBus.getDefault().post(TemplateDeleteEvent());
    }

    /**
     * Returns -1 when the bean is null, and otherwise the row id that insert returns. The null
     * first argument lets GreenDao assign the key, and createTemplateId supplies a new template
     * id.
     */
    fun saveTemplate(
        templateName: String,
        templateBean: TemplateBean?
    ): Long {
        if (null == templateBean) {
            return -1;
        }
        //存储模板
        val sdTransactionTemplate = SdTransactionTemplate(
            null, createTemplateId(), templateName,
            templateBean.classificationId, templateBean.classificationTypeId,
            -1L, Date().time,
            templateBean.amount,
            templateBean.transactionUserFrom, templateBean.transactionUserTo, templateBean.inOut, templateBean.transactionChannelId, 1,
            -1.0, -1.0, templateBean.billBookId, templateBean.desc
        );
        return GreenDaoHelper.daoSession!!.sdTransactionTemplateDao.insert(sdTransactionTemplate);
    }

    fun refreshTemplates() {
        // The query runs off the main thread, and the result is set through runOnUi because
        // LiveData.value may only be set on the main thread.
        thread {
            val loadedTemplates =
                GreenDaoHelper.daoSession!!.sdTransactionTemplateDao.queryBuilder()
                    .offset(currPage * pageSize)
                    .limit(pageSize)
                    .list();

            //更新LiveData
            runOnUi {
                // Replaces the whole list, so loading a new page does not keep the earlier pages.
                templates.value = loadedTemplates;
            }
        }
    }

    /**
     * Synchronous lookup. If several rows share the templateId, the first one is used, and an
     * empty result yields null.
     */
    fun queryTemplate(templateId: String, success: (SdTransactionTemplate?) -> Unit) {
        val templates = GreenDaoHelper.daoSession!!.sdTransactionTemplateDao
            .queryBuilder().where(SdTransactionTemplateDao.Properties.TemplateId.eq(templateId))
            .list();
        if (null == templates || templates.size <= 0) {
            success(null);
        } else {
            val template = templates[0];
            success(template);
        }
    }

    fun queryBillBook(billBookId: String?, success: (SdBillBook?) -> Unit) {
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared, and
        // success is not called after that.
        viewModelScope.launch {
            val sdBillBook = billBookDbOperate.getById(billBookId);
            success(sdBillBook);
        }
    }

}
