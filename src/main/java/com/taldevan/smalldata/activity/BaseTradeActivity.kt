/*
 * Shared base screen for entering a trade: it wires a channel dialog, a bill-book dialog, a
 * calculator keypad, class and type grids, an address line and a time picker so that user choices
 * are written into viewModel.inputTrade and shown in the bound views. initView builds these
 * widgets, and observerData then fills them from the view model's live data. defaultTradeLive
 * seeds the fields, sdClassList selects a class and triggers a type load, and sdTypeList selects a
 * type. Opening either dialog or the time picker closes the keypad, and the two dialogs close each
 * other. Subclasses reuse setLocation, fetchLocation, setDesc, setTemplateName and resetInput.
 */
package com.taldevan.smalldata.activity

import android.location.Location
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.hjq.permissions.permission.PermissionLists
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.recycleviewadapter.ItemClassAdapter
import com.taldevan.smalldata.adapter.recycleviewadapter.ItemClassTypeAdapter
import com.taldevan.smalldata.base.BaseBindingActivity
import com.taldevan.smalldata.base.BaseBindingViewAdapter
import com.taldevan.smalldata.databinding.ActivityTradeBaseBinding
import com.taldevan.smalldata.greendao.SdBillBook
import com.taldevan.smalldata.greendao.SdClassification
import com.taldevan.smalldata.greendao.SdClassificationType
import com.taldevan.smalldata.greendao.SdTransactionChannel
import com.taldevan.smalldata.utils.AddressUtils
import com.taldevan.smalldata.utils.addUriHead
import com.taldevan.smalldata.utils.decorateTimerPb
import com.taldevan.smalldata.utils.formatDouble
import com.taldevan.smalldata.utils.getDrawableFromUri
import com.taldevan.smalldata.utils.hideKeyboard
import com.taldevan.smalldata.utils.requestPermissionsXx
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.string
import com.taldevan.smalldata.utils.timeToString
import com.taldevan.smalldata.viewmodel.BaseTradeViewModel
import com.taldevan.smalldata.widget.BillBookListDialog
import com.taldevan.smalldata.widget.ChannelDialog
import com.taldevan.smalldata.widget.ConfirmDialog
import com.taldevan.smalldata.widget.views.CalcLayout
import java.util.Calendar
import java.util.Date

/**
 * Generic over the trade view model so subclasses can bring their own, while this class owns the
 * view wiring; the setters below write into viewModel.inputTrade and update the matching view.
 */
abstract class BaseTradeActivity<VM : BaseTradeViewModel> : BaseBindingActivity<ActivityTradeBaseBinding, VM>() {
    private val TAG: String = "BaseTradeActivity"
    private lateinit var channelDialog: ChannelDialog
    private lateinit var billBookDialog: BillBookListDialog
    private lateinit var classAdapter: ItemClassAdapter
    private lateinit var typeAdapter: ItemClassTypeAdapter
    /**
     * Built in initTime and null before that, which is why setDate calls elsewhere go through a
     * safe call.
     */
    private var pvTime: TimePickerView? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_trade_base
    }

    override fun processLogic() {

    }

    override fun getBarColor(): Int? {
        return R.color.colorWhite
    }

    override fun isLightMode(): Boolean {
        return true
    }

    /**
     * initChannel and initBillBook each refer to the other's lateinit dialog inside click
     * listeners; this works because both run here before any click can fire.
     */
    override fun initView() {
        viewDataBinding.vm = viewModel

        // Lets the user dismiss the loading dialog, which fetchLocation shows while waiting for a
        // position, by tapping outside it.
        loading.setCanceledOnTouchOutside(true)
        initChannel()
        initBillBook()
        initCalc()
        initClassTypeRecycle()
        initAddress()
        initTime()
        setViewListener()

    }


    /**
     * The bill-book dialog reports the chosen book through onChange, which may pass null.
     */
    private fun initBillBook() {
        billBookDialog = BillBookListDialog(this, true)
        billBookDialog.setBilLBookListener(object : BillBookListDialog.BillBookListener {
            override fun onChange(billBook: SdBillBook?) {
                Log.d(TAG, "kaia onChange() called with: billBook = ${billBook}")
                setBillBook(billBook)
            }
        })
        val listener = View.OnClickListener {
            hideKeyboard(it)
            billBookDialog.show()
            channelDialog.dismiss()
            viewDataBinding.calcLayout.dismissView()
        }
        viewDataBinding.tvBillBook.setOnClickListener(listener)
        viewDataBinding.tvBillBook.setOnClickListener(listener)
    }

    /**
     * A null book clears both the stored id and the shown name to empty strings.
     */
    private fun setBillBook(sdBillBook: SdBillBook?) {
        viewModel.inputTrade.billBookId = sdBillBook?.billBookId ?: ""
        viewDataBinding.tvBillBook.text = sdBillBook?.name ?: ""
    }

    /**
     * Both the channel text and its icon open the same dialog; opening it hides the keyboard, the
     * bill-book dialog and the keypad.
     */
    private fun initChannel() {
        channelDialog = ChannelDialog(this, true, 0)
        channelDialog.setChannelListener(object : ChannelDialog.ChannelListener {
            override fun onChannelChange(channel: SdTransactionChannel) {
                Log.d(TAG, "kaia onChannelChange() called with: channel = ${channel}")
                setChannel(channel)
            }
        })
        val listener = View.OnClickListener {
            hideKeyboard(it)
            channelDialog.show()
            billBookDialog.dismiss()
            viewDataBinding.calcLayout.dismissView()
        }
        viewDataBinding.tvChannel.setOnClickListener(listener)
        viewDataBinding.imgChannel.setOnClickListener(listener)
    }

    /**
     * The keypad reports the current number string, which goes through setAmount, and a record
     * string, which is only displayed; the underline under the result follows the keypad's
     * visibility.
     */
    private fun initCalc() {
        viewDataBinding.calcLayout.setInputListener(object : CalcLayout.InputListener {
            override fun onInputChange(input: String) {
                setAmount(input)
            }

            override fun onInputRecordChange(record: String) {
                viewDataBinding.includeInput.tvCalcRecord.text = record
            }
        })
        viewDataBinding.calcLayout.setVisibleListener(object : CalcLayout.VisibleListener {
            override fun onVisible(isVisible: Boolean) {
                viewDataBinding.includeInput.viewUnderLine.show(isVisible)

            }
        })
        // Starts with the keypad open so the amount can be typed at once.
        viewDataBinding.calcLayout.showView()
    }

    /**
     * Both grids use six columns, and their layout managers refuse vertical scrolling, so the
     * grids never scroll themselves.
     */
    private fun initClassTypeRecycle() {
        classAdapter = ItemClassAdapter(this)
        typeAdapter = ItemClassTypeAdapter(this)
        classAdapter.bindRecycleVew(viewDataBinding.rvClass)
        viewDataBinding.rvClass.layoutManager = object : GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }

        }
        viewDataBinding.rvClass.adapter = classAdapter

        classAdapter.setOnItemClickListener(object : BaseBindingViewAdapter.OnItemClickListener<SdClassification> {
            override fun onItemClick(
                    adapter: BaseBindingViewAdapter<*, *>,
                    data: SdClassification,
                    position: Int
            ) {
                // Tapping the class that is already checked does nothing, so the chosen type is
                // not reset.
                if (adapter.isChecked(position)) {
                    return
                }
                adapter.setChecked(position)
                setClass(data)
                // Resetting the type index before loading the new types keeps the sdTypeList
                // observer from reusing an index that belonged to the previous class.
                viewModel.resetDefaultClassTypeIndex()
                viewModel.updateTypeData(position, viewModel.inputTrade.inout)
            }

        })
        typeAdapter.bindRecycleVew(viewDataBinding.rvType)
        viewDataBinding.rvType.layoutManager = object : GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }

        }
        viewDataBinding.rvType.adapter = typeAdapter

        typeAdapter.setOnItemClickListener(object : BaseBindingViewAdapter.OnItemClickListener<SdClassificationType> {
            override fun onItemClick(
                    adapter: BaseBindingViewAdapter<*, *>,
                    data: SdClassificationType,
                    position: Int
            ) {
                // Unlike the class grid there is no early return, so tapping the checked type
                // simply stores it again.
                adapter.setChecked(position)
                setClassType(data)
            }

        })

    }

    private fun setClass(data: SdClassification) {
        viewModel.inputTrade.classification = data
    }

    private fun setClassType(data: SdClassificationType) {
        viewModel.inputTrade.classificationType = data
    }

    /**
     * The change listener always dismisses the loading dialog, but it only records a result while
     * isNeedNoteLocation is true. A null location shows the message s as a toast; otherwise the
     * longitude and latitude are stored.
     */
    private fun initAddress() {
        addressUtils = AddressUtils.getInstance(this)
        Log.i(TAG, "initAddress: $addressUtils")
        Log.i(TAG, "initAddress: ${AddressUtils.getInstance(this)}")
        Log.i(TAG, "initAddress: ${AddressUtils.getInstance(this)}")
        addressUtils?.setAddressChangeListener { location: Location?, s: String ->
            loading.dismiss()
            if (viewModel.isNeedNoteLocation) {
                if (location == null) {
                    showToast(s)
                } else {
                    setLocation(location.longitude, location.latitude)
                }
            }
        }
        viewDataBinding.imgQuestion.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ConfirmDialog.showConfirmDialog(this@BaseTradeActivity, "1.点击定位信息可刷新位置\n2.长按定位信息可删除位置\n3.更新时点击“地点”还原位置")
            }
        })
        // Asks for fine and coarse location permissions and fetches a position only through the
        // grant callback.
        viewDataBinding.tvAddress.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@BaseTradeActivity.requestPermissionsXx(string(R.string.txt_permission_get_location), arrayListOf(
                        PermissionLists.getAccessFineLocationPermission(), PermissionLists.getAccessCoarseLocationPermission(),
                        ),
                    {
                        fetchLocation()
                    })
            }

        })

        // Long press clears the stored coordinates and the text, and sets isNeedNoteLocation to
        // false so later location callbacks are ignored; returning true consumes the press so no
        // click follows.
        viewDataBinding.tvAddress.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {

                setLocation(null, null);
                viewDataBinding.tvAddress.text = ""
                viewModel.isNeedNoteLocation = false
                showToast("已删除交易地点");
                return true
            }

        })
    }

    /**
     * Null coordinates are stored as -1.0 each. If the address line is empty, it first shows the
     * getTips text; the getFeatureName callback then replaces it. Both helpers take latitude
     * before longitude.
     */
    protected fun setLocation(longitude: Double?, lat: Double?) {
        Log.d(TAG, "setLocation() called with: longitude = ${longitude}, latitude = ${lat}")
        viewModel.inputTrade.longitude = longitude ?: -1.0
        viewModel.inputTrade.latitude = lat ?: -1.0
        if (TextUtils.isEmpty(viewDataBinding.tvAddress.text)) {
            viewDataBinding.tvAddress.text = addressUtils?.getTips(lat, longitude)
        }
        addressUtils?.getFeatureName(lat, longitude) {
            viewDataBinding.tvAddress.text = it
        }
    }

    /**
     * Sets isNeedNoteLocation first so the listener from initAddress accepts the coming result;
     * the loading dialog can be skipped with false.
     */
    protected fun fetchLocation(isNeedShowLoading: Boolean = true) {
        Log.d(TAG, "fetchLocation() called with: isNeedShowLoading = $isNeedShowLoading addressUtils=$addressUtils")
        viewModel.isNeedNoteLocation = true
        if (isNeedShowLoading) {
            loading.show("获取位置...")
        }
        addressUtils?.requestLocation()
    }

    /**
     * Assigned in initAddress, so every use goes through a safe call.
     */
    private var addressUtils: AddressUtils? = null
    override fun onDestroy() {
        super.onDestroy()
        // Releases the location helper when the screen is destroyed.
        addressUtils?.clear()
    }

    /**
     * The picked date goes to setTime as epoch milliseconds.
     */
    private fun initTime() {
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            setTime(date.time)

        }).decorateTimerPb(this).build()
    }

    private fun setViewListener() {
        // Tapping the amount hides the soft keyboard, reopens the keypad and takes focus off the
        // three text fields, which also hides the template-name indicator.
        viewDataBinding.includeInput.tvCalcResult.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                hideKeyboard(v)
                viewDataBinding.calcLayout.showView()
                viewDataBinding.etOtherwise.clearFocus()
                viewDataBinding.etDesc.clearFocus()
                viewDataBinding.etTemplateName.clearFocus()
            }

        })
        // Switching to income sets inout to 1, resets both indexes and reloads classes; the
        // sdClassList observer then loads the matching types.
        viewDataBinding.rbIn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                setInOut(1)
                viewModel.resetDefaultClassIndex()
                viewModel.resetDefaultClassTypeIndex()
                viewModel.updateClassData(viewModel.inputTrade.inout)

            }
        })
        // Same as the income button, with inout set to 0.
        viewDataBinding.rbOut.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                setInOut(0)
                viewModel.resetDefaultClassIndex()
                viewModel.resetDefaultClassTypeIndex()
                viewModel.updateClassData(viewModel.inputTrade.inout)

            }
        })
        viewDataBinding.tvTime.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                hideKeyboard(view)
                //时间选择器
                pvTime!!.show()
                viewDataBinding.calcLayout.dismissView()

            }
        })
        // Any of these text fields gaining focus closes the keypad.
        val listener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                viewDataBinding.calcLayout.dismissView()
            }

        }
        viewDataBinding.etOtherwise.onFocusChangeListener = listener
        viewDataBinding.etDesc.onFocusChangeListener = listener
        // The template-name field also shows its indicator while focused and hides it when focus
        // leaves.
        viewDataBinding.etTemplateName.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    viewDataBinding.calcLayout.dismissView()
                    viewDataBinding.indicatorEtTemplateName.show()
                } else {
                    viewDataBinding.indicatorEtTemplateName.show(false)
                }

            }
        }
    }

    /**
     * defaultTradeLive fills every input from a stored trade, while the two list observers pick
     * the default class and then the default type.
     */
    override fun observerData() {
        viewModel.defaultTradeLive.observe(this, Observer {
            // A null trade leaves the current inputs unchanged.
            if (it == null) {
                return@Observer
            }
            channelDialog.setDefaultChannel(it.transactionChannel)
            billBookDialog.setDefaultChecked(it.billBookId)
            setInOut(it.inout)
            setAmount(it.amount)
            setOtherwise(it.otherwise.get() ?: "")
            //时间选择器
            val nowDate = Calendar.getInstance()
            nowDate.time = Date(it.transactionTime)
            setTime(nowDate.timeInMillis)
            pvTime?.setDate(nowDate)// 时间初始值
            setDesc(it.desc.get() ?: "")
            setTemplateName(it.templateName.get() ?: "")
            // Stored coordinates are passed as they are, so -1.0 values go through setLocation
            // unchanged.
            setLocation(it.longitude, it.latitude)
        })
        viewModel.sdClassList.observe(this, Observer {
            // The default index is given to the adapter before the list itself.
            classAdapter.setDefaultChecked(viewModel.defaultClassIndex)
            classAdapter.setNewData(it)
            // Indexing assumes the list is non-empty and that defaultClassIndex lies within it.
            setClass(it[viewModel.defaultClassIndex])
            // Chains straight into loading the types for the chosen class, which sdTypeList then
            // delivers.
            viewModel.updateTypeData(viewModel.defaultClassIndex, viewModel.inputTrade.inout)
        })
        viewModel.sdTypeList.observe(this, Observer {
            typeAdapter.setDefaultChecked(viewModel.defaultClassTypeIndex)
            typeAdapter.setNewData(it)
            // Like the class list, this assumes defaultClassTypeIndex is a valid index into the
            // new list.
            setClassType(it[viewModel.defaultClassTypeIndex])
        })
    }

    private fun setChannel(channel: SdTransactionChannel) {
        viewModel.inputTrade.transactionChannel = channel
        viewDataBinding.tvChannel.text = channel.name
        // The channel icon string gets a URI prefix from addUriHead before it is loaded as a
        // drawable.
        viewDataBinding.imgChannel.setImageDrawable(getDrawableFromUri(this, addUriHead(channel.icon)))
    }

    /**
     * 0 checks the expense button; any other value checks the income button.
     */
    private fun setInOut(data: Int) {
        Log.d(TAG, "setInOut() called with: data = ${data}")
        viewModel.inputTrade.inout = data
        if (data == 0) {
            viewDataBinding.rbOut.isChecked = true
        } else {
            viewDataBinding.rbIn.isChecked = true
        }
    }

    private fun setAmount(amount: Any?) {
        if (amount is Double) {
            viewDataBinding.includeInput.tvCalcResult.text = if (amount <= 0.0) "0" else amount.formatDouble()
            viewModel.inputTrade.amount = amount
        } else if (amount is String) {
            viewDataBinding.includeInput.tvCalcResult.text = amount
            viewModel.inputTrade.amount = amount.toDouble()
        } else {
            viewDataBinding.includeInput.tvCalcResult.text = "ERROR"
            viewModel.inputTrade.amount = 0.0
        }

    }

    private fun setOtherwise(data: String) {
        viewModel.inputTrade.otherwise.set(data)
    }

    /**
     * Keeps the label and the stored time together; every time change in this class goes through
     * here.
     */
    private fun setTime(time: Long) {
        viewDataBinding.tvTime.text = timeToString(time)
        viewModel.inputTrade.transactionTime = time
    }

    protected fun setTemplateName(name: String) {
        viewModel.inputTrade.templateName.set(name)
    }

    protected fun setDesc(data: String) {
        viewModel.inputTrade.desc.set(data)

    }

    /**
     * Clears the amount, record, other and description fields and sets the time to now, then
     * reopens the keypad. Channel, bill book, class, type, location and template name keep their
     * values.
     */
    protected fun resetInput() {
        viewDataBinding.includeInput.tvCalcResult.text = viewDataBinding.calcLayout.deleteCurrNum()
        viewDataBinding.includeInput.tvCalcRecord.text = ""
        // setAmount("0") overwrites the text set from deleteCurrNum with "0" and stores 0.0.
        setAmount("0")
        setOtherwise("")
        setDesc("")
        //时间选择器
        val nowDate = Calendar.getInstance()
        nowDate.time = Date()
        setTime(nowDate.timeInMillis)
        pvTime?.setDate(nowDate)// 时间初始值
        viewDataBinding.calcLayout.showView()
    }
}
