/*
 * Screen for editing an existing bill book. It stores the KEY_BILL_BOOK_ID intent extra in
 * viewModel.billBookId. When the view model's billBook emits, it fills the name and description
 * fields and preselects the matching cover. On Complete the edited values go to updateBillBook.
 * updateResult is handled like the add screen's result, except that success posts
 * BillBookEvent(2).
 */
package com.taldevan.smalldata.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.taldevan.smalldata.R
import com.taldevan.smalldata.bean.BillBookCoverUtil
import com.taldevan.smalldata.greendao.SdBillBook
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.string
import com.taldevan.smalldata.viewmodel.BillBookViewModel
import org.greenrobot.eventbus.EventBus

/**  
 * @Description: 编辑账本界面，负责编辑账本显示与交互
*/  
class BillBookEditActivity : BaseBillBookActivity() {

    override fun getTitleName() = string(R.string.txt_bill_book_edit)
    override fun processLogic() {
        super.processLogic()
        // getStringExtra returns null when the extra is missing, so billBookId can be null. It is
        // set only after the base listeners are installed.
        viewModel.billBookId = intent.getStringExtra(KEY_BILL_BOOK_ID)
    }

    override fun onCompleteClick() {
        val etBillBookName =
            viewDataBinding.etBillBookName.text.toString()
        val billBookCoverData = billBookCoverAdapter.getCheckedData()
        // Only the first checked cover's iconId is used; with nothing checked, an empty icon id is
        // passed to updateBillBook.
        var billBookIcon = if (billBookCoverData.isEmpty()) {
            "";
        } else {
            billBookCoverData[0].iconId
        }
        val etBillBookDesc =
            viewDataBinding.etBillBookDesc.text.toString()
        viewModel.updateBillBook(etBillBookName, billBookIcon, etBillBookDesc)
    }

    override fun createViewModel(): BillBookViewModel = ViewModelProvider(this).get(
        BillBookViewModel::class.java
    )

    override fun observerData() {
        super.observerData()
        viewModel.updateResult.observe(this, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                when (t) {
                    viewModel.EC_IMAGE_NULL -> {
                        showToast(string(R.string.txt_please_choose_bill_book_cover))
                    }
                    viewModel.EC_NAME_NULL -> {
                        showToast(string(R.string.txt_input_bill_book_name))
                    }
                    viewModel.EC_UNKONWN -> {
                        showToast(string(R.string.txt_common_error))
                    }
                    viewModel.EC_SUCCESS -> {
                        EventBus.getDefault().post(
                            com.taldevan.smalldata.event.BillBookEvent(
                                2
                            )
                        )
                        finish()
                    }
                }
            }
        })
        // setText fires the text watchers added in the base processLogic, so the counters follow
        // the loaded text, for example "4/15" for a four-letter name.
        viewModel.billBook.observe(this, Observer<SdBillBook> {
            viewDataBinding.etBillBookName.setText(it.name)
            viewDataBinding.etBillBookDesc.setText(it.desc)
            updateDefaultCover()
        })
    }

    /**
     * Called only from the billBook observer. It does nothing unless both the book and a non-empty
     * cover list are present at that moment, so the `!!` cannot meet null.
     */
    private fun updateDefaultCover() {
        val billBook = viewModel.billBook.value
        val billBookCoverList = viewModel.billBookCoverList.value
        billBook?.let {
            if (!billBookCoverList.isNullOrEmpty()) {
                // Checks the position that BillBookCoverUtil.getPosition returns for the book's
                // imageIconId within the current cover list.
                billBookCoverAdapter.setDefaultChecked(
                    BillBookCoverUtil.getPosition(
                        it.imageIconId,
                        billBookCoverList!!
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Callers put the book id under this key; processLogic reads it back.
         */
        const val KEY_BILL_BOOK_ID = "BILL_BOOK_ID"
    }

}
