/*
 * Abstract base screen for entering a bookkeeping record, or editing one or a template: subclasses
 * supply the starting values and the edit mode, and this class builds the form around them.
 * initView calls initDefaultData, reads the defaults into the widgets, then wires the time picker,
 * calculator, class/type grids and location lookup. initData feeds class lists and accounts from
 * the view model into the adapters. Choices made on screen go into the shared
 * viewModel.detailBuilder. The save listener fills in the rest and inserts the record. Location
 * results are kept only while viewModel.isNeedNoteLocation is true.
 */
package com.taldevan.smalldata.activity

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.recycleviewadapter.IconTextChannelAdapter
import com.taldevan.smalldata.adapter.recycleviewadapter.IconTextClassAdapter
import com.taldevan.smalldata.adapter.recycleviewadapter.IconTextTypeAdapter
import com.taldevan.smalldata.adapter.recycleviewadapter.TextChannelAdapter
import com.taldevan.smalldata.bean.BaseBean
import com.taldevan.smalldata.bean.LocationBean
import com.taldevan.smalldata.greendao.SdClassification
import com.taldevan.smalldata.utils.AddressUtils
import com.taldevan.smalldata.utils.CalculatorWrapper
import com.taldevan.smalldata.utils.DefaultCalculator
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.addUriHead
import com.taldevan.smalldata.utils.convertToString
import com.taldevan.smalldata.utils.decorateOptionsPb
import com.taldevan.smalldata.utils.decorateTimerPb
import com.taldevan.smalldata.utils.getDrawableFromUri
import com.taldevan.smalldata.utils.hideKeyboard
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.timeToString
import com.taldevan.smalldata.viewmodel.BaseNoteViewModel
import com.taldevan.smalldata.widget.ConfirmDialog
import java.util.Date
import kotlinx.android.synthetic.main.activity_note_base.*
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

abstract class BaseNoteActivity : BaseActivity<BaseNoteViewModel>(),
    EasyPermissions.PermissionCallbacks {
    /**
     * Built only when channelModel is CHANNEL_MODEL_PICKER; in the other modes it stays null.
     */
    private var pvChannel: OptionsPickerView<BaseBean>? = null
    private var pvTime: TimePickerView? = null
    /**
     * Assigned in initView before initListener runs, because the calculator and save listeners
     * call it.
     */
    private lateinit var calculatorWrapper: CalculatorWrapper
    //所有类别
    protected val noteClassAdapter = IconTextClassAdapter()
    //所有方式
    protected val noteTypeAdapter = IconTextTypeAdapter()
    //所有账户
    protected val noteChannelAdapter = TextChannelAdapter()
    /**
     * Serves the vertical sliding list rv_channel_v2, while noteChannelAdapter serves the grid
     * rv_channel; which one is live depends on channelModel.
     */
    protected val mNoteChannelAdapter = IconTextChannelAdapter()

    /**
     * Mode codes compared against channelModel in initChannel and in the save listener.
     */
    protected var CHANNEL_MODEL_PICKER = 0
        private set
    protected val CHANNEL_MODEL_GRID_RECYCLE = 1
    protected val CHANNEL_MODEL_LINEAR_RECYCLE = 2
    /**
     * Fixed at the linear mode, so initChannel takes its rv_channel_v2 branch and the save
     * listener reads the account from mNoteChannelAdapter.
     */
    protected val channelModel =
        CHANNEL_MODEL_LINEAR_RECYCLE

    /**
     * The provider is scoped to this activity, so the same BaseNoteViewModel instance is returned
     * for its lifetime.
     */
    final override fun createViewModel(): BaseNoteViewModel {
        return ViewModelProviders.of(this).get(BaseNoteViewModel::class.java)
    }

    override fun getBarColor(): Int {
        return R.color.colorWhite
    }

    override fun isLightMode(): Boolean {
        return true
    }

    final override fun initContainerView(): Int {
        return R.layout.activity_note_base
    }

    /**
     * Final, so subclasses shape the screen only through the abstract defaults and initListener.
     */
    final override fun initView() {
        loading.setCanceledOnTouchOutside(true)
        val context = this@BaseNoteActivity
        addressUtils = AddressUtils.createInstance(context)
        // The callback may be called when no location was asked for; the isNeedNoteLocation check
        // drops such results so they cannot overwrite a default or deleted location.
        addressUtils?.init { location, errorMessage ->
            if (!viewModel.isNeedNoteLocation) {
                //如果不需要设置位置直接返回,
                return@init
            }
            // A null location means the lookup failed, and errorMessage is shown instead.
            if (location == null) {
                showToast(errorMessage)
            } else {
                viewModel.setLocation(location)
                addressUtils?.getFeatureName(location) { tv_address.text = it }
            }
        }
        //初始化默认信息
        initDefaultData()
        // The defaults are read only after initDefaultData, so a subclass can compute them there;
        // 0 checks the expense button and any other value, e.g. 1, checks income.
        if (defaultInOut == 0) {
            rb_out.isChecked = true
        } else {
            rb_in.isChecked = true
        }
        tv_clac_result.text = defaultTransactionAmount
        et_otherwise.setText(defaultOtherwise)
        // Captured once so the same Date fills tv_time and the builder through setTimeSelection
        // and also preselects the time picker.
        val defaultTime = defaultTransactionTime
        setTimeSelection(defaultTime)
        et_desc.setText(defaultDesc)
        setDefaultLocation()
        // editTypeAdd null means template editing, true adding a bill, false updating one.
        initInsertButton(editTypeAdd)

        calculatorWrapper = CalculatorWrapper(DefaultCalculator())
        //初始化日期选择
        pvTime = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View) {//选中事件回调
                setTimeSelection(date)
            }
        })
            .decorateTimerPb(context, date = defaultTime)
            .build()
        // Runs after calculatorWrapper and pvTime exist, because the listeners it installs use
        // both.
        initListener()

        initRecycleView()

        // Only a new record fetches the current location at start, and only when permission is
        // already held; no loading dialog is shown then, and otherwise the user taps the address
        // to ask.
        if (editTypeAdd == true) {
            if (EasyPermissions.hasPermissions(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                fetchLocation(false)
            }
        }
    }

    //设置默认位置
    private fun setDefaultLocation() {
        // Writes the subclass's default location to the view model and shows its place name; when
        // the default is null, null coordinates are passed on.
        val defaultLocation = defaultLocation
        viewModel.setLocationDefault(defaultLocation)
        addressUtils?.getFeatureName(
            defaultLocation?.latitude, defaultLocation?.longitude
        ) { tv_address.text = it }
    }

    private fun initRecycleView() {
        //初始化component
        val context = this@BaseNoteActivity
        noteClassAdapter.bindToRecyclerView(rv_class)
        // Six columns, and the grid itself never scrolls vertically.
        rv_class.layoutManager = object : GridLayoutManager(context, 6, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rv_class.adapter = noteClassAdapter
        //resource都加载完毕后调用,设置选择状态
        rv_class.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Runs after the first layout, when item views exist to be checked: it selects the
            // default class and loads that class's types for defaultInOut; it relies on the view
            // model's type lists being filled already.
            override fun onGlobalLayout() {
                val position = defaultClassIndex
                noteClassAdapter.setViewChecked(position)
                //不更新data的话，type不更新
                updateTypeData(position, defaultInOut)
                // Removing itself makes this run once; otherwise every later layout pass would
                // reset the chosen class and its types.
                rv_class.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Types are reloaded only when setViewChecked returns true, using the income lists when
        // rb_in is checked and the expense lists when rb_out is.
        noteClassAdapter.setOnItemClickListener { adapter, view, position ->
            if (noteClassAdapter.setViewChecked(position)) {
                if (rb_in.isChecked) {
                    updateTypeData(position, 1)
                } else if (rb_out.isChecked) {
                    updateTypeData(position, 0)
                }
            }
        }

        noteTypeAdapter.bindToRecyclerView(rv_type)
        // Same six-column, non-scrolling grid as the class list.
        rv_type.layoutManager = object : GridLayoutManager(context, 6, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rv_type.setAdapter(noteTypeAdapter)
        rv_type.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // One-shot selection of defaultTypeIndex after the first layout, removed at once so
            // later layouts keep the user's choice.
            override fun onGlobalLayout() {
                noteTypeAdapter.setViewChecked(defaultTypeIndex)
                rv_type.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        noteTypeAdapter.setOnItemClickListener { adapter, view, position ->
            noteTypeAdapter.setViewChecked(position)
        }
    }

    /**
     * Passing results to EasyPermissions makes it call onPermissionsGranted or onPermissionsDenied
     * below.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Open for subclasses; an override that does not call super leaves the calculator, save
     * buttons, address and radio buttons without listeners.
     */
    protected open fun initListener() {
        setCalcListener()

        tv_time.setOnClickListener { v ->
            hideKeyboard(v)
            // The keyboard is hidden first so it does not cover the picker.
            pvTime?.show() ?: throw NullPointerException()
        }
        tv_clac_result.setOnClickListener { v ->
            //弹出计算器
            showCalc(true)
            //隐藏软键盘
            hideKeyboard(v)
        }
        // All three buttons share one listener; only tv_continue keeps the screen open after a
        // successful save.
        tv_continue.setOnClickListener(saveClickListener)
        tv_confirm.setOnClickListener(saveClickListener)
        tv_save.setOnClickListener(saveClickListener)

        EasyPermissions.hasPermissions(this@BaseNoteActivity)
        tv_address.setOnClickListener {
            // Request code 24 is the one onPermissionsGranted and onPermissionsDenied check; when
            // both permissions are already held EasyPermissions reports them granted at once, so
            // every tap refreshes the location.
            EasyPermissions.requestPermissions(
                this@BaseNoteActivity,
                "需要定位权限获取位置", 24,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
        // Clearing isNeedNoteLocation makes the initView callback drop any late result, so the
        // deleted place stays empty; returning true consumes the long press.
        tv_address.setOnLongClickListener {
            viewModel.setLocation(null)
            tv_address.text = ""
            viewModel.isNeedNoteLocation = false
            showToast("已删除交易地点")
            return@setOnLongClickListener true
        }

        // Restoring the stored place only makes sense when editing, because a new record has no
        // stored location.
        tips_address.setOnClickListener {
            //addTransaction时候不允许还原位置
            if (editTypeAdd == true) {
                return@setOnClickListener
            }
            // Sets the default back and then turns off isNeedNoteLocation, so a lookup still
            // running cannot replace the restored place.
            setDefaultLocation()
            //不需要当前定位
            viewModel.isNeedNoteLocation = false
            ConfirmDialog.showConfirmDialog(this@BaseNoteActivity, "已还原交易地点")
        }

        img_question.setOnClickListener {
            ConfirmDialog.showConfirmDialog(
                this@BaseNoteActivity,
                "1.点击定位信息可刷新位置\n2.长按定位信息可删除位置\n3.更新时点击“地点”还原位置"
            )
        }

        // Switching to income clears the class selection, loads the income classes and shows the
        // types of the first class; the `!!` requires sdInClassList to hold a value.
        rb_in.setOnClickListener {
            //切换后重置选择状态
            noteClassAdapter.resetSelectPosition()
            noteClassAdapter.setNewData(viewModel.sdInClassList.value!!)
            noteClassAdapter.loadMoreEnd()
            updateTypeData(0, 1)
        }

        // Mirror of the income switch using the expense lists; sdClassList must hold a value.
        rb_out.setOnClickListener {
            //切换后重置选择状态
            noteClassAdapter.resetSelectPosition()
            noteClassAdapter.setNewData(viewModel.sdClassList.value!!)
            noteClassAdapter.loadMoreEnd()
            updateTypeData(0, 0)
        }

        // Tapping the dimmed area around the account list closes it.
        cl_channel.setOnClickListener {
            //点击外围则隐藏
            showChannel(false)
        }

        // Focus on any text field slides the calculator away; showCalc(true) in turn clears these
        // fields' focus.
        et_otherwise.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showCalc(false)
            }
        }
        et_desc.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showCalc(false)
            }
        }
        et_template_name.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showCalc(false)
            }
        }
    }

    /**
     * Only the list matching defaultInOut is observed, so later updates reach the adapter for that
     * side only; the radio listeners read the other side's current value directly.
     */
    final override fun initData() {
        if (defaultInOut == 1) {
            //初始化收入大类
            viewModel.sdInClassList.observe(this, Observer<List<SdClassification>> { list ->
                noteClassAdapter.setNewData(list)
                noteClassAdapter.loadMoreEnd()
            })
        } else {
            //初始化支出大类
            viewModel.sdClassList.observe(this, Observer<List<SdClassification>> { list ->
                noteClassAdapter.setNewData(list)
                noteClassAdapter.loadMoreEnd()
            })
        }
        viewModel.initClassTypeData()
        viewModel.initInClassTypeData()

        //初始化账户数据
        viewModel.initChannelData { initChannel() }
    }

    /**
     * Collects the form into viewModel.detailBuilder and inserts it; time and, in picker mode, the
     * account are already in the builder from earlier selections.
     */
    private val saveClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // Text that does not parse counts as 0.0 and is rejected below; e.g. "12.5" gives 12.5
            // and passes, while an empty result is refused.
            val amount = try {
                tv_clac_result.text.toString().toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                0.0
            }
            if (amount <= 0) {
                showToast("请输入正确金额")
                return
            }
            viewModel.detailBuilder.transactionAmount = amount
            viewModel.detailBuilder.desc = et_desc.text.toString()
            // Income records the counterpart as the sender and "我" as the receiver, while expense
            // does the reverse; if neither button is checked the builder keeps its earlier values.
            when (sg_inOrOut.checkedRadioButtonId) {
                R.id.rb_in -> {
                    viewModel.detailBuilder.inOut = 1
                    viewModel.detailBuilder.userForm = et_otherwise.text.convertToString()
                    viewModel.detailBuilder.userTo = "我"
                }
                R.id.rb_out -> {
                    viewModel.detailBuilder.inOut = 0
                    viewModel.detailBuilder.userForm = "我"
                    viewModel.detailBuilder.userTo = et_otherwise.text.convertToString()
                }
                else -> {
                }
            }
            // In both recycler modes the chosen account id is also stored as the last account; in
            // picker mode the id set by setChannelSelection is used.
            if (channelModel == CHANNEL_MODEL_GRID_RECYCLE) {
                val id = noteChannelAdapter.getCheckedData().id
                viewModel.detailBuilder.channelId = id
                SharedPreferencesHelper.getInstance().putLastAccount(id)
            } else if (channelModel == CHANNEL_MODEL_LINEAR_RECYCLE) {
                val id = mNoteChannelAdapter.getCheckedData().id
                viewModel.detailBuilder.channelId = id
                SharedPreferencesHelper.getInstance().putLastAccount(id)
            }
            viewModel.detailBuilder.classId = noteClassAdapter.getCheckedData().id
            viewModel.detailBuilder.classTypeId = noteTypeAdapter.getCheckedData().id
            viewModel.detailBuilder.location = viewModel.locationBean
            // A return above 0 counts as success; otherwise the screen stays as it is with no
            // message.
            if (viewModel.insertDetail(viewModel.detailBuilder.build()) > 0) {
                showToast("添加成功")
                //连续记账
                if (v.id == R.id.tv_continue) {
                    // Continuing keeps class, type and account, but clears the amount through the
                    // calculator, sets the time to now, empties both text fields and reopens the
                    // calculator.
                    tv_clac_result.text = calculatorWrapper.deleteCurrNum()
                    tv_clac_record.text = calculatorWrapper.getInputRecord()
                    setTimeSelection(Date())
                    et_otherwise.setText("")
                    et_desc.setText("")
                    showCalc(true)
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Shows the button set for the mode: null hides time and template choice and shows the
     * template-name field; true shows insert buttons; false shows update buttons for a bill.
     */
    private fun initInsertButton(add: Boolean?) {
        if (add == null) {
            //都去除仅展示保存模板
            ll_button_insert.visibility = View.GONE
            tv_choice_template.visibility = View.GONE
            ll_time_content.visibility = View.GONE
            ll_button_update.visibility = View.VISIBLE
            ll_template_name.visibility = View.VISIBLE
            tv_update.text = "更新模板"
        } else {
            ll_time_content.visibility = View.VISIBLE
            ll_template_name.visibility = View.GONE
            if (add) {
                ll_button_insert.visibility = View.VISIBLE
                ll_button_update.visibility = View.GONE
                tv_choice_template.visibility = View.VISIBLE
            } else {
                ll_button_insert.visibility = View.GONE
                ll_button_update.visibility = View.VISIBLE
                tv_choice_template.visibility = View.GONE
                tv_update.text = "更新账单"
            }
        }
    }

    /**
     * position indexes the per-class type lists, e.g. type 1 and position 2 loads sdInTypeList[2];
     * clearing the selection first keeps an old index from being carried into the new list.
     */
    private fun updateTypeData(position: Int, type: Int) {
        noteTypeAdapter.resetSelectPosition()

        if (type == 1) {
            noteTypeAdapter.setNewData(viewModel.sdInTypeList[position])
        } else {
            noteTypeAdapter.setNewData(viewModel.sdTypeList[position])
        }
        noteTypeAdapter.loadMoreEnd()
    }

    /**
     * Called from the callback passed to initChannelData, so sdChannelList is expected to be
     * loaded before any branch reads it.
     */
    private fun initChannel() {
        if (channelModel == CHANNEL_MODEL_LINEAR_RECYCLE) {
            mNoteChannelAdapter.bindToRecyclerView(rv_channel_v2)
            rv_channel_v2.layoutManager =
                LinearLayoutManager(this@BaseNoteActivity, LinearLayoutManager.VERTICAL, false)
            rv_channel_v2.adapter = mNoteChannelAdapter
            //resource都加载完毕后调用,设置选择状态
            rv_channel_v2.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // One-shot check of the default account after the first layout, the same
                    // pattern as the class and type grids.
                    mNoteChannelAdapter.setViewChecked(defaultChannelIndex)
                    rv_channel_v2.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            mNoteChannelAdapter.setNewData(viewModel.sdChannelList)
            mNoteChannelAdapter.loadMoreEnd()
            // Choosing an account checks it, shows its name and icon, writes its id to the builder
            // and slides the list away.
            mNoteChannelAdapter.setOnItemClickListener { adapter, view, position ->
                mNoteChannelAdapter.setViewChecked(position)
                //设置选后项
                setChannelSelection(position)
                //选择后隐藏
                showChannel(false)
            }
            //选择默认账户为最后一次添加的账户
            setChannelSelection(defaultChannelIndex)
            tv_channel.setOnClickListener { v ->
                hideKeyboard(v)
                showChannel(true)
            }
            img_channel.setOnClickListener { v ->
                hideKeyboard(v)
                showChannel(true)
            }
        } else if (channelModel == CHANNEL_MODEL_GRID_RECYCLE) {
            ll_channel.visibility = View.VISIBLE
            noteChannelAdapter.bindToRecyclerView(rv_channel)
            rv_channel.layoutManager = GridLayoutManager(this@BaseNoteActivity, 4, RecyclerView.VERTICAL, false)
            rv_channel.adapter = noteChannelAdapter
            //resource都加载完毕后调用,设置选择状态
            rv_channel.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    noteChannelAdapter.setViewChecked(defaultChannelIndex)
                    rv_channel.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            noteChannelAdapter.setNewData(viewModel.sdChannelList)
            noteChannelAdapter.loadMoreEnd()
            // In grid mode only child clicks change the checked account.
            noteChannelAdapter.setOnItemChildClickListener { adapter, view, position ->
                noteChannelAdapter.setViewChecked(position)
            }
        } else if (channelModel == CHANNEL_MODEL_PICKER) {
            //初始化账户选择
            val context = this@BaseNoteActivity
            //配置channel选择器
            pvChannel = OptionsPickerBuilder(context, object : OnOptionsSelectListener {
                override fun onOptionsSelect(
                    options1: Int, options2: Int, options3: Int, v: View?
                ) {
                    setChannelSelection(options1)
                }
            })
                .decorateOptionsPb(context)
                .build()
            (pvChannel as OptionsPickerView<BaseBean>?)!!.setPicker(viewModel.sdChannelList)

            //选择默认账户为最后一次添加的账户
            setChannelSelection(defaultChannelIndex)
            tv_channel.setOnClickListener { v ->
                hideKeyboard(v)
                pvChannel!!.show()
            }
        }

    }

    /**
     * Open for subclasses; position must lie inside sdChannelList, and the `!!` requires the icon
     * to resolve to a drawable.
     */
    open fun setChannelSelection(position: Int) {
        //设置选后项
        val channel = viewModel.sdChannelList[position]
        tv_channel.text = channel.name
        img_channel.setImageDrawable(getDrawableFromUri(this@BaseNoteActivity, addUriHead(channel.icon))!!)
        viewModel.detailBuilder.channelId = channel.id
    }

    /**
     * The one place that keeps tv_time and the builder's transactionTime in step.
     */
    private fun setTimeSelection(date: Date) {
        tv_time.text = timeToString(date.time)
        viewModel.detailBuilder.transactionTime = date.time
    }

    override fun onDestroy() {
        super.onDestroy()
        addressUtils?.clear()
    }

    /**
     * Back first closes an open account list and leaves the screen only when it is hidden.
     */
    override fun onBackPressed() {
        if (cl_channel.visibility == View.VISIBLE) {
            showChannel(false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * translationY 0 is shown and 1000 is slid off; cl_channel becomes visible at the start of
     * showing and gone only at the end of hiding, so the list stays visible while it moves.
     */
    private fun showChannel(isShow: Boolean) {
        val animator: ObjectAnimator
        if (isShow) {
            //从下滑入到0
            animator = ObjectAnimator.ofFloat(rv_channel_v2, "translationY", 0f)
        } else {
            //向下滑出到1000
            animator = ObjectAnimator.ofFloat(rv_channel_v2, "translationY", 1000f)
        }
        animator.duration = 300
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                if (isShow) {
                    cl_channel.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (!isShow) {
                    cl_channel.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
        animator.start()
    }

    /**
     * Returns early only when already at the exact end value, 0 shown or 1000 hidden; a call
     * during an animation starts a new one from the current offset.
     */
    protected fun showCalc(isShow: Boolean, duration: Long = 300) {
        val animator: ObjectAnimator
        if (isShow) {
            if (ilayout_calc.translationY == 0f) {
                return
            }
            //从下滑入1000到0
            animator = ObjectAnimator.ofFloat(ilayout_calc, "translationY", 0f)
        } else {
            if (ilayout_calc.translationY == 1000f) {
                return
            }
            //向下滑出0到1000
            animator = ObjectAnimator.ofFloat(ilayout_calc, "translationY", 1000f)
        }
        animator.duration = duration
        animator.start()
        //显示计算器时让输入框失去焦点
        if (isShow) {
            // Focus is cleared so no text field keeps the cursor while the calculator owns input.
            view_under_line?.visibility = View.VISIBLE
            et_otherwise?.clearFocus()
            et_desc?.clearFocus()
            et_template_name?.clearFocus()
        } else {
            view_under_line?.visibility = View.GONE
        }
    }

    private fun setCalcListener() {
        tv_num0.setOnClickListener(calcOnClickListener)
        tv_num1.setOnClickListener(calcOnClickListener)
        tv_num2.setOnClickListener(calcOnClickListener)
        tv_num3.setOnClickListener(calcOnClickListener)
        tv_num4.setOnClickListener(calcOnClickListener)
        tv_num5.setOnClickListener(calcOnClickListener)
        tv_num6.setOnClickListener(calcOnClickListener)
        tv_num7.setOnClickListener(calcOnClickListener)
        tv_num8.setOnClickListener(calcOnClickListener)
        tv_num9.setOnClickListener(calcOnClickListener)
        fl_num_del.setOnClickListener(calcOnClickListener)
        tv_num_add.setOnClickListener(calcOnClickListener)
        tv_num_sub.setOnClickListener(calcOnClickListener)
        tv_num_enter.setOnClickListener(calcOnClickListener)
        tv_num_confirm.setOnClickListener(calcOnClickListener)
        tv_num_dot.setOnClickListener(calcOnClickListener)
    }

    /**
     * Works on the current text of tv_clac_result; operators pass its number to calculatorWrapper
     * and show its input record in tv_clac_record.
     */
    private val calcOnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            val calcResult = tv_clac_result.text!!.toString()
            when (v.id) {
                R.id.tv_num_add -> {
                    // The parse is a check only; text that is not a number shows a message and
                    // stops before the calculator is touched.
                    try {
                        calcResult.toDouble()
                    } catch (e: Exception) {
                        showToast("金额过大或输入有误")
                        e.printStackTrace()
                        return
                    }
                    tv_clac_result.text = calculatorWrapper.add(calcResult.toDouble()).toString()
                    tv_clac_record.text = calculatorWrapper.getInputRecord()
                    // After an operator the enter key replaces confirm, so the calculator can be
                    // closed by confirm only after enter has produced a result.
                    tv_num_enter.visibility = View.VISIBLE
                    tv_num_confirm.visibility = View.GONE
                }
                R.id.tv_num_sub -> {
                    try {
                        calcResult.toDouble()
                    } catch (e: Exception) {
                        showToast("金额过大或输入有误")
                        e.printStackTrace()
                        return
                    }
                    tv_clac_result.text = calculatorWrapper.sub(calcResult.toDouble()).toString()
                    tv_clac_record.text = calculatorWrapper.getInputRecord()
                    tv_num_enter.visibility = View.VISIBLE
                    tv_num_confirm.visibility = View.GONE
                }
                R.id.tv_num_enter -> {
                    try {
                        calcResult.toDouble()
                    } catch (e: Exception) {
                        showToast("金额过大或输入有误")
                        e.printStackTrace()
                        return
                    }
                    tv_clac_result.text = calculatorWrapper.enter(calcResult.toDouble()).toString()
                    tv_clac_record.text = calculatorWrapper.getInputRecord()
                    // After enter, confirm is shown again so the next tap can close the
                    // calculator.
                    tv_num_enter.visibility = View.GONE
                    tv_num_confirm.visibility = View.VISIBLE
                }
                R.id.tv_num_confirm -> showCalc(false)
                R.id.fl_num_del -> {
                    tv_clac_result.text = calculatorWrapper.backNum(calcResult)
                    tv_clac_record.text = calculatorWrapper.getInputRecord()
                }
                R.id.tv_num_dot -> {
                    val str = (v as TextView).text.toString()
                    // A dot is appended only once, e.g. "12" becomes "12." while "12.5" stays as
                    // it is.
                    if (!calcResult.contains(".")) {
                        tv_clac_result.text = calcResult + str
                    }
                    //否则新的数完全替换,不追加
                    calculatorWrapper.getRealNumString(".")
                }
                else -> {
                    // Digit keys take their digit from the button text, and the calculator returns
                    // the string to show.
                    val input = (v as TextView).text.toString()
                    tv_clac_result.text = calculatorWrapper.getRealNumString(input)
                }
            }
        }
    }

    /**
     * Index into the current class list, selected after the first layout.
     */
    abstract val defaultClassIndex: Int

    /**
     * Index into the type list of the default class.
     */
    abstract val defaultTypeIndex: Int

    /**
     * Index into sdChannelList; it must be in range for setChannelSelection.
     */
    abstract val defaultChannelIndex: Int

    /**
     * Called at the start of initView, before any of the other defaults are read.
     */
    abstract fun initDefaultData()

    abstract val defaultTransactionTime: Date

    /**
     * 0 starts on expense and any other value on income, both in initView and in initData.
     */
    abstract val defaultInOut: Int

    abstract val defaultTransactionAmount: String

    abstract val defaultDesc: String

    abstract val defaultOtherwise: String

    /**
     * null edits a template, true adds a bill, false updates one; it controls buttons, start-up
     * location and restoring the stored place.
     */
    abstract val editTypeAdd: Boolean?

    open val defaultLocation: LocationBean?
        get() = null

    /**
     * Only request code 24 is handled; if neither location permission is among the denied ones,
     * the settings dialog opens with a blank title and rationale.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == 24) {
            var title = ""
            var rationale = ""
            //是否拒绝定位权限
            if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                || perms.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
            ) {
                title = "位置权限已经被您拒绝"
                rationale = "请打开位置权限以保证应用功能正常使用"
            }
            AppSettingsDialog.Builder(this)
                .setTitle(title)
                .setRationale(rationale)
                .build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 24) {
            fetchLocation()
        }
    }

    /**
     * Setting isNeedNoteLocation first lets the initView callback accept the coming result; the
     * callback reports loading state, the dialog is skipped when it is already up or not wanted,
     * and any non-loading report dismisses it.
     */
    private fun fetchLocation(isNeedShowLoading:Boolean = true) {
        //已经被获取需求标志位,
        viewModel.isNeedNoteLocation = true
        addressUtils?.getLocation { isLoading ->
            if (isLoading) {
                if(loading.isShowing){
                    return@getLocation
                }
                if(isNeedShowLoading){
                    loading.show("获取位置...")
                }
            } else {
                loading.dismiss()
            }
        }
    }

    /**
     * Created in initView and cleared in onDestroy.
     */
    protected var addressUtils: AddressUtils? = null
}
