/*
 * Shows a receipt list for a time range with three logo images drawn in grayscale. processLogic
 * copies the start and end times from the launching intent into ReceiptViewModel, and whenever the
 * view model's dataList emits, the adapter's data is replaced with the new list.
 */
package com.taldevan.smalldata.activity

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.recycleviewadapter.ItemReceiptAdapter
import com.taldevan.smalldata.base.BaseBindingActivity
import com.taldevan.smalldata.databinding.ActivityReceiptBinding
import com.taldevan.smalldata.viewmodel.ReceiptViewModel

class ActivityReceipt : BaseBindingActivity<ActivityReceiptBinding, ReceiptViewModel>() {
    private lateinit var itemReceiptAdapter: ItemReceiptAdapter

    override fun getLayoutId(): Int = R.layout.activity_receipt

    override fun observerData() {
        // itemReceiptAdapter is lateinit and set in initView, so initView must have run before
        // dataList first emits or reading it throws.
        viewModel.dataList.observe(this, Observer {
            itemReceiptAdapter.setNewData(it)
        })
    }
    override fun initView() {
        val colorMatrix = ColorMatrix()
        // Saturation 0 turns every pixel into its gray level; the one filter instance is shared by
        // all three images.
        colorMatrix.setSaturation(0f)
        val grayColorFilter = ColorMatrixColorFilter(colorMatrix)
        viewDataBinding.imgAli.colorFilter = grayColorFilter
        viewDataBinding.imgLogo.colorFilter = grayColorFilter
        viewDataBinding.imgDownload.colorFilter = grayColorFilter

        itemReceiptAdapter = ItemReceiptAdapter(this)
        itemReceiptAdapter.bindRecycleVew(viewDataBinding.rvData)
        viewDataBinding.rvData.adapter = itemReceiptAdapter
        viewDataBinding.rvData.layoutManager = LinearLayoutManager(this)

    }

    override fun processLogic() {
        // A caller that omits either extra leaves that time at 0.
        viewModel.startTime = intent.getLongExtra(RPK_START_TIME,0)
        viewModel.endTime = intent.getLongExtra(RPK_END_TIME,0)
    }

    companion object {
        /**
         * Extra keys a caller must use to pass the time range when starting this activity.
         */
        const val RPK_START_TIME = "START_TIME"
        const val RPK_END_TIME = "END_TIME"
    }
}
