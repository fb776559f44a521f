/*
 * Screen for creating a new bill book. On Complete it reads the name, the icon id of the first
 * checked cover and the description, and passes them to addBillBook. The view model's addResult
 * code then decides between an error toast and posting BillBookEvent(1) before closing.
 */
package com.taldevan.smalldata.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.taldevan.smalldata.R
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.string
import com.taldevan.smalldata.viewmodel.BillBookViewModel
import org.greenrobot.eventbus.EventBus

/**  
 * @Description: 新增账本界面，负责新增账本交互与显示
*/  
class BillBookAddActivity : BaseBillBookActivity() {

    override fun getTitleName() = string(R.string.txt_bill_book_create)

    override fun initView() {
        super.initView()
        // Runs after super.initView because the adapter is created there; position 0 is checked
        // before any user choice.
        billBookCoverAdapter.setDefaultChecked(0)
    }

    override fun onCompleteClick() {
        val etBillBookName =
            viewDataBinding.etBillBookName.text.toString()
        val billBookCoverData = billBookCoverAdapter.getCheckedData()
        // Only the first checked item's iconId is used; with nothing checked, an empty icon id is
        // passed on.
        var billBookIcon = if (billBookCoverData.isEmpty()) {
            "";
        } else {
            billBookCoverData[0].iconId
        }
        val etBillBookDesc =
            viewDataBinding.etBillBookDesc.text.toString()
        viewModel.addBillBook(etBillBookName, billBookIcon, etBillBookDesc)
    }

    override fun createViewModel(): BillBookViewModel = ViewModelProvider(this).get(BillBookViewModel::class.java)

    override fun observerData() {
        super.observerData()
        viewModel.addResult.observe(this, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                // Only the four listed codes act; null or any other value leaves the screen as it
                // is.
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
                        // The event is posted before finish so subscribers hear about the new
                        // book; this screen sends 1, the edit screen sends 2.
                        EventBus.getDefault().post(
                            com.taldevan.smalldata.event.BillBookEvent(
                                1
                            )
                        )
                        finish()
                    }
                }
            }
        })
    }
}
