/*
 * Shared editing screen for a bill book, used by the add and edit screens. It shows the covers
 * from the view model's billBookCoverList in a two-column grid, where a click marks that cover as
 * checked. It also shows a live character counter under the name and description fields. The
 * Complete button calls onCompleteClick, which each subclass overrides to read the fields and the
 * checked cover. processLogic and observerData both use billBookCoverAdapter, which exists only
 * once initView has run.
 */
package com.taldevan.smalldata.activity

import android.text.Editable
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.recycleviewadapter.ItemBillBookCoverAdapter
import com.taldevan.smalldata.base.BaseBindingActivity
import com.taldevan.smalldata.base.BaseBindingViewAdapter
import com.taldevan.smalldata.bean.BillBookCoverBean
import com.taldevan.smalldata.callback.DefaultTextWatcher
import com.taldevan.smalldata.databinding.ActivityBillBookBaseBinding
import com.taldevan.smalldata.viewmodel.BillBookViewModel

/**  
 * @Description: 账本编辑界面，负责账本编辑公共逻辑处理
*/  
abstract class BaseBillBookActivity : BaseBindingActivity<ActivityBillBookBaseBinding, BillBookViewModel>() {

    /**
     * The two limits are used only as the right-hand number of the counter text in this class, for
     * example "7/15" for the name.
     */
    private val MAX_LENGTH_NAME = 15
    private val MAX_LENGTH_DESC = 50
    private val COUNT_INDICATION = "%d/%d"

    /**
     * Created in initView and shared with subclasses, which set the default checked cover and read
     * the checked cover from it.
     */
    protected lateinit var billBookCoverAdapter: ItemBillBookCoverAdapter
    override fun getLayoutId() = R.layout.activity_bill_book_base

    override fun initView() {
        billBookCoverAdapter = ItemBillBookCoverAdapter(this)
        viewDataBinding.rvBillBookCover.let {
            it.layoutManager = GridLayoutManager(this, 2)
            it.adapter = billBookCoverAdapter
            billBookCoverAdapter.bindRecycleVew(viewDataBinding.rvBillBookCover)
        }
    }

    override fun processLogic() {
        billBookCoverAdapter.setOnItemClickListener(object :
            BaseBindingViewAdapter.OnItemClickListener<BillBookCoverBean> {
            override fun onItemClick(
                adapter: BaseBindingViewAdapter<*, *>,
                data: BillBookCoverBean,
                position: Int
            ) {
                // Marks the clicked cover through the adapter; subclasses later read it back with
                // getCheckedData when Complete is pressed.
                adapter.setChecked(position)
            }
        })
        viewDataBinding.tvComplete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onCompleteClick()
            }
        })
        viewDataBinding.etBillBookName.addTextChangedListener(object : DefaultTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                viewDataBinding.tvIndicatorName.let {
                    // A null Editable counts as length 0, so clearing the field shows "0/15". The
                    // length counts UTF-16 characters, not visible symbols.
                    val length = s?.toString()?.length ?: 0
                    it.text = String.format(COUNT_INDICATION, length, MAX_LENGTH_NAME)
                }
            }
        })

        viewDataBinding.etBillBookDesc.addTextChangedListener(object : DefaultTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                viewDataBinding.tvIndicatorDesc.let {
                    val length = s?.toString()?.length ?: 0
                    it.text = String.format(COUNT_INDICATION, length, MAX_LENGTH_DESC)
                }
            }
        })
    }

    /**
     * 点击完成按钮事件，由子类实现，根据具体情况进去新增账本还是更新账本的操作
     */
    open fun onCompleteClick() {}

    override fun observerData() {
        viewModel.billBookCoverList.observe(this, Observer<List<BillBookCoverBean>> {
            // Each emission replaces the adapter's whole list rather than appending to it.
            billBookCoverAdapter.setNewData(it)
        })

    }


}
