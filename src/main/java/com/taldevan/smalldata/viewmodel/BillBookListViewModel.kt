/*
 * Loads every bill book through BillBookDbOperate, pairs each with its cover from
 * BillBookCoverUtil and publishes the wrapped list as LiveData, refreshing on lifecycle create.
 */
package com.taldevan.smalldata.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.taldevan.smalldata.adapter.recycleviewadapter.ItemBillBookAdapter
import com.taldevan.smalldata.bean.BillBookCoverUtil
import com.taldevan.smalldata.dbcenter.BillBookDbOperate

class BillBookListViewModel : BaseViewModel() {
    private var billBookDbOperate = BillBookDbOperate(this)
    var billBookList = MutableLiveData<List<ItemBillBookAdapter.SdBillBookWrapper>>()

    /**
     * Index of the item being acted on; -1 means none, and resetOperateIndex and
     * operateIndexInvalid both depend on that value.
     */
    var operateIndex = -1

    override fun onCreate(owner: LifecycleOwner) {
        refreshList()
    }

    fun refreshList() {
        billBookDbOperate.queryList(true) {
            val list = ArrayList<ItemBillBookAdapter.SdBillBookWrapper>()
            for (book in it) {
                list.add(ItemBillBookAdapter.SdBillBookWrapper(book, BillBookCoverUtil.getBillBookCover(book.imageIconId)))
            }
            billBookList.value = list
        }
    }

    fun resetOperateIndex() {
        operateIndex = -1
    }

    fun operateIndexInvalid(): Boolean {
        return operateIndex == -1
    }
}
