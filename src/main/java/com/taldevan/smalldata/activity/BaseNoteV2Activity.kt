/*
 * An abstract Android screen for adding or editing one transaction record, where subclasses supply
 * every default (direction, class and type indices, amount, time, counterparty, description,
 * channel index, add-or-edit mode). initView writes those defaults into the widgets and into the
 * view model's detailBuilder. initData observes the view model's class lists and class-to-type
 * map, then starts loading them. A horizontal class strip decides which type list fills a
 * four-column grid, and a slide-up calculator edits the amount text through a CalculatorWrapper.
 * The save listener reads the widgets back into detailBuilder, builds the record and inserts it.
 */
package com.taldevan.smalldata.activity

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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.fragmentadapter.BaseFragmentAdapter
import com.taldevan.smalldata.adapter.recycleviewadapter.TextChannelAdapter
import com.taldevan.smalldata.adapter.recycleviewadapter.TextClassAdapter
import com.taldevan.smalldata.adapter.recycleviewadapter.TextTypeAdapter
import com.taldevan.smalldata.bean.BaseBean
import com.taldevan.smalldata.fragment.ClassTypeFragment
import com.taldevan.smalldata.greendao.SdClassification
import com.taldevan.smalldata.greendao.SdClassificationType
import com.taldevan.smalldata.greendao.SdTransactionChannel
import com.taldevan.smalldata.utils.CalculatorWrapper
import com.taldevan.smalldata.utils.DefaultCalculator
import com.taldevan.smalldata.utils.addUriHead
import com.taldevan.smalldata.utils.convertToString
import com.taldevan.smalldata.utils.decorateOptionsPb
import com.taldevan.smalldata.utils.decorateTimerPb
import com.taldevan.smalldata.utils.getDrawableFromUri
import com.taldevan.smalldata.utils.hideKeyboard
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.timeToString
import com.taldevan.smalldata.viewmodel.BaseNoteV2ViewModel
import kotlinx.android.synthetic.main.activity_note_base_v2.*
import java.util.ArrayList
import java.util.Date
import java.util.TreeMap

/**
 * 主要用于编辑和添加
 */
abstract class BaseNoteV2Activity : BaseActivity<BaseNoteV2ViewModel>() {


    /**
     * 分类
     */
    private val noteClassAdapter =  TextClassAdapter()
    /**
     * 分类下的类型
     */
    protected val noteTypeAdapter =  TextTypeAdapter()
    /**
     * 交易渠道
     */
    protected val noteChannelAdapter =  TextChannelAdapter()


    /**
     * Stays null until initChannel runs after the channel data has loaded; the tv_channel click
     * that shows it is attached only there.
     */
    private var pvChannel: OptionsPickerView<BaseBean>? = null


    /**
     * Built in initView before initListener runs, so the tv_time click can rely on it being set.
     */
    private var pvTime: TimePickerView? = null

    /**
     * Holds the running calculation and the input record shown in tv_clac_record; reading it
     * before initView assigns it throws.
     */
    private lateinit var calculatorWrapper:CalculatorWrapper

    /**
     * Returns the activity-scoped view model, so the same instance and its detailBuilder persist
     * across configuration changes.
     */
    final override fun createViewModel(): BaseNoteV2ViewModel {
        return ViewModelProviders.of(this).get(BaseNoteV2ViewModel::class.java)
    }

    final override fun initContainerView(): Int {
        return R.layout.activity_note_base_v2
    }

    /**
     * 初始化视图
     */
    final override fun initView() {
        // Runs first so the subclass can prepare the values that every getDefault call below
        // reads.
        initDefaultData()

        // 0 selects expense (rb_out) and any other value selects income, matching the 0/1 the save
        // listener writes into inOut.
        if(getDefaultInOut() == 0){
            rb_out.isChecked = true
        }else{
            rb_in.isChecked = true
        }

        tv_clac_result.text = getDefaultTransactionAmount()
        et_otherwise.setText(getDefaultOtherwise())
        // setTimeSelection also stores the time in detailBuilder, so a record saved without
        // opening the picker still carries the default time.
        this.setTimeSelection(getDefaultTransactionTime())
        et_desc.setText(getDefaultDesc())
        //初始化按钮，赋值为插入
        this.initInsertButton(getEditTypeAdd())

        // Must exist before any calculator key or the continue button is used, since both read
        // this lateinit field.
        calculatorWrapper= CalculatorWrapper(DefaultCalculator())
        // The picker's callback goes through setTimeSelection, so the label and the stored time
        // always change together.
        pvTime = decorateTimerPb(TimePickerBuilder(this,
                OnTimeSelectListener { date, v -> setTimeSelection(date) }),this).build()

        initListener()
        initRecycleView()
    }




    /**
     * 初始化classTpye的svp
     * @param listMap 分类及其类型列表
     */
    private fun initType(listMap: Map<SdClassification, List<SdClassificationType>>) {

        // Creates one ClassTypeFragment per key, in the map's key order (sorted for the TreeMap
        // from initData), each given that key's type list.
        val myPagerAdapter = BaseFragmentAdapter(supportFragmentManager)
        val fragments = ArrayList<ClassTypeFragment>()
        for (classification in listMap.keys) {
            val fragment = ClassTypeFragment()
            fragment.setData(listMap[classification])
            fragments.add(fragment)
        }


        myPagerAdapter.setData(fragments)
        vp_type.adapter = myPagerAdapter

    }


    private fun initRecycleView() {

        noteClassAdapter.bindToRecyclerView(rv_class);

        rv_class.apply {
            // Horizontal only; vertical scrolling is refused so the strip stays one row.
            layoutManager = object : LinearLayoutManager(this@BaseNoteV2Activity, RecyclerView.HORIZONTAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = noteClassAdapter
        }

        // After layout, checks the subclass's default class and fills the type grid with that
        // class's list for the default direction.
        rv_class.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                noteClassAdapter.setViewChecked(getDefaultClassIndex())
                updateTypeData(getDefaultClassIndex(), getDefaultInOut())
                rv_type.viewTreeObserver.removeOnGlobalLayoutListener(this)

            }

        })


        noteClassAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The grid reloads only when setViewChecked returns true; direction is 1 for
                // rb_in, 0 for rb_out, and nothing reloads if neither is checked.
                if (noteClassAdapter.setViewChecked(position)) {
                    if (rb_in.isChecked) {
                        updateTypeData(position, 1)
                    } else if (rb_out.isChecked) {
                        updateTypeData(position, 0)
                    }
                }

            }
        })

        noteTypeAdapter.bindToRecyclerView(rv_type);

        rv_type.apply {
            // Four columns per row, with vertical scrolling disabled.
            layoutManager = object : GridLayoutManager(this@BaseNoteV2Activity, 4, GridLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = noteTypeAdapter
        }

        // Applies the subclass's default type index once the grid has laid out.
        rv_type.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                noteTypeAdapter.setViewChecked(getDefaultTypeIndex())
                rv_type.viewTreeObserver.removeOnGlobalLayoutListener(this)

            }

        })

        noteTypeAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                noteTypeAdapter.setViewChecked(position)
            }
        })


    }

    /**
     * An override keeps the calculator, time, save and direction listeners only if it calls
     * through to this method.
     */
    protected open fun initListener() {
        setCalcListener()

        tv_time.setOnClickListener { v ->
            hideKeyboard(v)
            pvTime!!.show()
        }

        tv_clac_result.setOnClickListener { v ->
            showCalc(true)
            hideKeyboard(v)

        }

        // All three save controls share one listener, which checks v.id to decide between staying
        // on the screen and finishing.
        btn_continue.setOnClickListener(saveClickListener)
        btn_confirm.setOnClickListener(saveClickListener)
        tv_save.setOnClickListener(saveClickListener)

        // Switching to income clears the class selection, swaps in the income class list and loads
        // type list 0; sdInClassList must already hold a value or the !! throws.
        rb_in.setOnClickListener { v ->
            noteClassAdapter.resetSelectPosition()
            noteClassAdapter.setNewData(viewModel.sdInClassList.value!!)
            noteClassAdapter.loadMoreEnd()

            updateTypeData(0, 1)
        }
        rb_out.setOnClickListener { v ->
            noteClassAdapter.resetSelectPosition()
            noteClassAdapter.setNewData(viewModel.sdClassList.value!!)
            noteClassAdapter.loadMoreEnd()
            updateTypeData(0, 0)
        }

    }

    final override fun initData() {
        // Rebuilds the type pager every time the map is emitted.
        viewModel.dataMap.observe(this, Observer<TreeMap<SdClassification, List<SdClassificationType>>>{map->
            initType(map)
        })

        // Only the class list for the default direction is observed; the radio buttons read the
        // other list's current value directly.
        if(getDefaultInOut() == 1){
            viewModel.sdInClassList.observe(this, Observer<List<SdClassification>>{list->
                noteClassAdapter.setNewData(list)
                noteClassAdapter.loadMoreEnd()

            })
        }else{
            viewModel.sdClassList.observe(this, Observer<List<SdClassification>>{list->
                noteClassAdapter.setNewData(list)
                noteClassAdapter.loadMoreEnd()
            })
        }
        // Both directions are loaded because the direction buttons and updateTypeData read expense
        // and income lists alike.
        viewModel.initClassTypeData()
        viewModel.initInClassTypeData()

        // initChannel is passed as a callback, so picker setup waits until sdChannelList is
        // filled.
        viewModel.initChannelData(::initChannel)
    }


    /**
     * 0 means expense; the code uses 1 for income.
     */
    abstract fun getDefaultInOut(): Int
    abstract fun getDefaultTypeIndex(): Int
    abstract fun getDefaultClassIndex(): Int
    abstract fun getDefaultTransactionAmount(): String
    abstract fun getDefaultTransactionTime(): Date
    abstract fun getDefaultOtherwise(): String
    abstract fun getDefaultDesc(): String
    /**
     * Index into viewModel.sdChannelList, used directly by setChannelSelection, so it must be
     * within the list.
     */
    abstract fun getDefaultChannelIndex(): Int


    /**
     * true shows the insert button row and the toolbar save; false shows only the update row.
     */
    abstract fun getEditTypeAdd():Boolean

    /**
     * Called before any getDefault method is read.
     */
    abstract fun initDefaultData()


    private fun initInsertButton(insert:Boolean){
        if(insert){

            ll_button_insert.visibility = View.VISIBLE
            ll_button_update.visibility = View.GONE

            tv_save.visibility = View.VISIBLE
        }else{

            ll_button_insert.visibility = View.GONE
            ll_button_update.visibility = View.VISIBLE

            tv_save.visibility = View.GONE
        }

    }

    /**
     * 保存按钮的点击逻辑
     */
    private  val saveClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // The amount comes from the calculator's result text; zero or a negative value shows a
            // toast and saves nothing.
            val cNum = tv_clac_result.text.toString().toDouble()
            if (cNum <= 0) {
                showToast("请输入正确金额")
                return
            }
            viewModel.detailBuilder.transactionAmount = cNum
            viewModel.detailBuilder.desc = et_desc.text.toString()
            // Income stores the typed counterparty as userForm and the fixed "我" as userTo;
            // expense swaps the two. With no button checked, inOut and both users keep earlier
            // builder values.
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

            // Both a class and a type must be checked, otherwise the !! throws before anything is
            // inserted.
            viewModel.detailBuilder.classId = noteClassAdapter.getCheckedData()!!.id
            viewModel.detailBuilder.classTypeId = noteTypeAdapter.getCheckedData()!!.id

            // A result above 0 counts as success; otherwise no toast shows and the form stays as
            // it is.
            val insert = viewModel.insertDetail(viewModel.detailBuilder.build()) > 0
            if (insert) {
                showToast("添加成功")
                // Continue clears the amount, record, counterparty and description but keeps
                // class, type, channel and time for the next entry; the other buttons close the
                // screen.
                if (v.id == R.id.btn_continue) {
                    tv_clac_result.text = calculatorWrapper.deleteCurrNum()
                    tv_clac_record.text = calculatorWrapper.getInputRecord()
                    et_otherwise.setText("")
                    et_desc.setText("")
                } else {
                    finish()
                }


            }

        }

    }


    /**
     * 初始化支付方式的下拉框
     */
    private fun initChannel() {

        // options1 is the chosen index in the first-level list, which is the only level set here.
        pvChannel = decorateOptionsPb(OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置

            setChannelSelection(options1)

        }),this).build()
        // Gives the picker the whole channel list, then shows the subclass's default channel.
        pvChannel!!.setPicker(viewModel.sdChannelList)

        setChannelSelection(getDefaultChannelIndex())


        tv_channel.setOnClickListener { v ->
            hideKeyboard(v)
            pvChannel!!.show()
        }

    }

   /**
    * Casts the chosen item to SdTransactionChannel, then shows its name and its icon (resolved via
    * addUriHead) and stores its id in detailBuilder.channelId.
    */
   open fun setChannelSelection(channelIndex: Int) {
        val option = viewModel.sdChannelList[channelIndex] as SdTransactionChannel
        tv_channel.text = option.name
        img_channel.setImageDrawable(getDrawableFromUri(this, addUriHead(option.icon))!!)
        viewModel.detailBuilder.channelId = option.id

    }

    private fun setTimeSelection(date: Date) {
        tv_time.text = timeToString(date.time)
        viewModel.detailBuilder.transactionTime = date.time
    }


    /**
     * translationY 0 slides the panel into place; 1000 moves it 1000 pixels down, both animated
     * over 300 ms.
     */
    private fun showCalc(show: Boolean) {
        val objectAnimator: ObjectAnimator
        if (show) {
            objectAnimator = ObjectAnimator.ofFloat(findViewById<View>(R.id.ilayout_calc), "translationY", 0f)

        } else {
            objectAnimator = ObjectAnimator.ofFloat(findViewById<View>(R.id.ilayout_calc), "translationY", 1000f)

        }
        objectAnimator.duration = 300
        objectAnimator.start()

    }


    private val calcOnClickListener = object : View.OnClickListener {

        override fun onClick(v: View) {

            // The displayed result is read before each key, so operators act on what the user
            // currently sees.
            val num = tv_clac_result.text.toString()
            when (v.id) {
                // The wrapper receives the digit and returns the full string to display.
                R.id.tv_num0, R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4, R.id.tv_num5, R.id.tv_num6, R.id.tv_num7, R.id.tv_num8, R.id.tv_num9 -> tv_clac_result.text = calculatorWrapper.getRealNumString((v as TextView).text.toString())
                R.id.fl_num_del -> {
                    run {

                        tv_clac_result.text = calculatorWrapper.backNum(num)
                        tv_clac_record.text = calculatorWrapper.getInputRecord()

                    }
                }
                // After an operator, the enter key replaces confirm so the next tap computes
                // instead of closing the panel.
                R.id.tv_num_add -> {
                    tv_clac_result.text = calculatorWrapper.add(num.toDouble()).toString()
                    tv_clac_record.text = calculatorWrapper.getInputRecord()
                    tv_num_enter.visibility = View.VISIBLE
                    tv_num_confirm.visibility = View.GONE
                }
                R.id.tv_num_sub  ->{
                    tv_clac_result.text = calculatorWrapper.sub(num.toDouble()).toString()
                    tv_clac_record.text = calculatorWrapper.getInputRecord()
                    tv_num_enter.visibility = View.VISIBLE
                    tv_num_confirm.visibility = View.GONE
                }

                // Enter shows the computed result and brings back confirm, whose tap hides the
                // panel.
                R.id.tv_num_enter -> {
                    tv_clac_result.text = calculatorWrapper.enter(num.toDouble()).toString()
                    tv_clac_record.text = calculatorWrapper.getInputRecord()
                    tv_num_enter.visibility = View.GONE
                    tv_num_confirm.visibility = View.VISIBLE
                }

                R.id.tv_num_confirm -> showCalc(false)

                // For example "12" becomes "12." while "12.5" is left unchanged.
                R.id.tv_num_dot -> run {
                    val dotView = v as TextView
                    calculatorWrapper.getRealNumString(".")
                    // 已有小数点时不再追加
                    if (!num.contains(".")) {
                        tv_clac_result.text = num + dotView.text
                    }
                }
                else -> {
                }
            }


        }
    }


    /**
     * Every calculator key shares one listener, which branches on the tapped view's id.
     */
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


    //根据收入消费更新下面的type显示
    private fun updateTypeData(classIndex: Int, inOut: Int) {
        // Clears the type selection, then loads sdInTypeList[classIndex] for 1 or
        // sdTypeList[classIndex] for any other value; classIndex must be valid for that list.
        noteTypeAdapter.resetSelectPosition()

        if (inOut == 1) {
            noteTypeAdapter.setNewData(viewModel.sdInTypeList[classIndex])

        } else {
            noteTypeAdapter.setNewData(viewModel.sdTypeList[classIndex])
        }
        noteTypeAdapter.loadMoreEnd()


    }



}
