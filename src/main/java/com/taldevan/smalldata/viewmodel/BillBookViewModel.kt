/*
 * Backs the screen that adds or edits one bill book. onCreate loads the cover choices and, on an
 * IO coroutine, the book with billBookId. addBillBook and updateBillBook first check the name and
 * the icon, then save through BillBookDbOperate. Each outcome reaches the UI as an integer code on
 * addResult or updateResult, taken from the EC_ values.
 */
package com.taldevan.smalldata.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taldevan.smalldata.bean.BillBookCoverBean
import com.taldevan.smalldata.bean.BillBookCoverUtil
import com.taldevan.smalldata.dbcenter.BillBookDbOperate
import com.taldevan.smalldata.greendao.SdBillBook
import com.taldevan.smalldata.utils.createBillBookId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillBookViewModel : BaseViewModel() {
    /**
     * Stays 0 and is the code posted when the insert or update callback reports failure.
     */
    var EC_UNKONWN = 0
        private set

    /**
     * Must be set before onCreate runs, because onCreate looks the book up by this id; if that
     * lookup returns null, billBook is never posted.
     */
    var billBookId: String? = null

    val EC_SUCCESS = 1
    val EC_NAME_NULL = 2
    val EC_IMAGE_NULL = 3
    private var billBookDbOperate: BillBookDbOperate = BillBookDbOperate(this)
    var billBook = MutableLiveData<SdBillBook>()
    var billBookCoverList = MutableLiveData<List<BillBookCoverBean>>()
    var addResult = MutableLiveData<Int>()
    var updateResult = MutableLiveData<Int>()

    override fun onCreate(owner: LifecycleOwner) {
        viewModelScope.launch(Dispatchers.IO) {
            billBookCoverList.postValue(BillBookCoverUtil.getList())
            billBookDbOperate.getById(billBookId)?.let {
                billBook.postValue(it)
            }
        }
    }

    fun addBillBook(name: String, imageIconId: String, desc: String) {
        if (TextUtils.isEmpty(name)) {
            addResult.postValue(EC_NAME_NULL)
            return
        }
        if (TextUtils.isEmpty(imageIconId)) {
            addResult.postValue(EC_IMAGE_NULL)
            return
        }
        // A new book gets a fresh id, state 1, type 1 and synchronizeState 1; createTime and
        // updateTime come from separate clock reads.
        val book = SdBillBook().apply {
            billBookId = createBillBookId()
            this.name = name
            state = 1
            this.imageIconId = imageIconId
            createTime = System.currentTimeMillis()
            type = 1
            synchronizeState = 1
            this.desc = desc
            updateTime = System.currentTimeMillis()
        }
        billBookDbOperate.insert(book) {
            addResult.postValue(if (it) EC_SUCCESS else EC_UNKONWN)
        }
    }

    fun updateBillBook(name: String, imageIconId: String, desc: String) {
        if (TextUtils.isEmpty(name)) {
            updateResult.postValue(EC_NAME_NULL)
            return
        }
        if (TextUtils.isEmpty(imageIconId)) {
            updateResult.postValue(EC_IMAGE_NULL)
            return
        }
        // Edits the already loaded book in place and marks it synchronizeState 2; if onCreate has
        // not posted a book yet, book is null here.
        val book = billBook.getValue()?.apply {
            this.name = name
            this.imageIconId = imageIconId
            synchronizeState = 2
            this.desc = desc
            updateTime = System.currentTimeMillis()
        }
        billBookDbOperate.update(book) {
            updateResult.postValue(if (it) EC_SUCCESS else EC_UNKONWN)
        }

    }
}
