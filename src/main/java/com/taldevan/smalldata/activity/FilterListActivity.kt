/*
 * Lists the transactions of one time range (day, week, month or year, taken from the intent with
 * an optional class id) in a paged list, with income, expense and balance totals and a side drawer
 * of filters. startTime and endTime hold the current range: the arrows, the pickers and the
 * custom-range pickers change it through refreshTransactionList, while swipe refresh and the
 * filter reload with it unchanged, each resetting the view model's page to 0 first. Checkbox and
 * text filters are written into the view model's condition fields but only take effect when
 * filterDetail reloads. EventBus delete and update events recompute the totals and act on the row
 * recorded in updatePosition.
 */
package com.taldevan.smalldata.activity

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.Toast

import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldevan.smalldata.R
import com.taldevan.smalldata.SdApplication
import com.taldevan.smalldata.adapter.AdapterFactory
import com.taldevan.smalldata.adapter.QuickAdapter
import com.taldevan.smalldata.adapter.layoutmanager.CustomLinearLayoutManager
import com.taldevan.smalldata.adapter.recycleviewadapter.NoteChannelAdapter
import com.taldevan.smalldata.adapter.recycleviewadapter.NoteClassAdapter
import com.taldevan.smalldata.adapter.recycleviewadapter.NoteClassTypeAdapter
import com.taldevan.smalldata.adapter.viewholder.DefaultViewHolder
import com.taldevan.smalldata.bean.BaseBean
import com.taldevan.smalldata.event.DetailDeleteEvent
import com.taldevan.smalldata.event.DetailUpdateEvent
import com.taldevan.smalldata.greendao.SdClassification
import com.taldevan.smalldata.greendao.SdClassificationType
import com.taldevan.smalldata.greendao.SdTransactionChannel
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.decorateOptionsPb
import com.taldevan.smalldata.utils.decorateTimerPb
import com.taldevan.smalldata.utils.decorateTimerPbDay
import com.taldevan.smalldata.utils.decorateTimerPbYear
import com.taldevan.smalldata.utils.formatDouble
import com.taldevan.smalldata.utils.formatWeek
import com.taldevan.smalldata.utils.getDayLimit
import com.taldevan.smalldata.utils.getMonthLimit
import com.taldevan.smalldata.utils.getWeekLimit
import com.taldevan.smalldata.utils.getYearLimit
import com.taldevan.smalldata.utils.hideKeyboard
import com.taldevan.smalldata.utils.loge
import com.taldevan.smalldata.utils.logi
import com.taldevan.smalldata.utils.nullToString
import com.taldevan.smalldata.utils.roll
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.color
import com.taldevan.smalldata.utils.DensityUtil
import com.taldevan.smalldata.viewmodel.FilterListViewModel
import com.taldevan.smalldata.widget.CustomDialog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.activity_filter_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * These values are compared with the "timeType" intent extra; any other value, or null, matches no
 * branch below.
 */
val TIME_TYPE_DAY = "day"
val TIME_TYPE_WEEK = "week"
val TIME_TYPE_MONTH = "month"
val TIME_TYPE_YEAR = "year"

class FilterListActivity: BaseActivity<FilterListViewModel>() {
    override fun initContainerView(): Int {
        return R.layout.activity_filter_list
    }

    val TAG: String = "FilterListActivity"
    /**
     * Created at the start of initView, before setViewListener attaches listeners to it.
     */
    private lateinit var transactionAdapter: QuickAdapter<SdTransactionDetail, DefaultViewHolder>
    /**
     * Its vertical scrolling is turned off while the row dialog is open and turned back on when
     * that dialog is dismissed.
     */
    private var linearLayoutManager: CustomLinearLayoutManager? = null
    /**
     * Index of the row last clicked or long-clicked, or -1 for none. The event handlers copy it
     * and reset it to -1, so each event acts on at most one row.
     */
    private var updatePosition: Int = -1
    //分类
    private val noteClassAdapter = NoteClassAdapter()
    private val noteClassTypeAdapter = NoteClassTypeAdapter()
    private val noteChannelAdapter = NoteChannelAdapter()

    /**
     * Built in initTimePicker; until then they are null, and every show() call uses ?. so an early
     * click does nothing.
     */
    private var pvYear: TimePickerView? = null
    private var pvMonth: TimePickerView? = null
    private var pvWeek: OptionsPickerView<BaseBean>? = null
    private var pvDay: TimePickerView? = null
    private var pvDayStart: TimePickerView? = null
    private var pvDayEnd: TimePickerView? = null

    /**
     * Both are overwritten from the intent in initView and later only by refreshTransactionList.
     */
    private var startTime = System.currentTimeMillis()
    private var endTime = System.currentTimeMillis()
    /**
     * When set, the list is locked to this class: it seeds conditionClass, is re-added on reset,
     * and does not count as an active filter.
     */
    private var classifyId: String?=null
    /**
     * Overwritten by the intent extra, so it can become null. When it is null, tv_time is never
     * labelled and the arrows and tv_time do nothing.
     */
    private var timeType: String? = TIME_TYPE_DAY


    override fun initView() {
        transactionAdapter = AdapterFactory.createTransactionAdapter()
        //create and attach a LayoutManager to RecyclerView
        linearLayoutManager = CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        viewModel.init()

        // Paired with the unregister in onDestroy; it is needed for onDetailDelete and
        // onDetailUpdate to be called.
        EventBus.getDefault().register(this)
        srl_list_detail.setColorSchemeResources(SdApplication.colorInRes!!, SdApplication.colorOutRes!!)
        startTime = intent.getLongExtra("startTime", System.currentTimeMillis())
        // Unlike startTime, endTime defaults to 0, so a missing "endTime" extra trips the check
        // below.
        endTime = intent.getLongExtra("endTime", 0L)
        timeType = intent.getStringExtra("timeType")
        classifyId = intent.getStringExtra("classifyId")
        val className = intent.getStringExtra("classifyName")
        if(!TextUtils.isEmpty(className))
            tv_title.text = className+" · 账单"
        // The label format follows the mode: "yyyy-MM-dd" for a day, formatWeek for a week,
        // "yyyy-MM" for a month and "yyyy" for a year. The arrows parse this text back later.
        if (timeType == TIME_TYPE_DAY){
            tv_time.text = dayDateFormat.format(startTime)
        }else if(timeType==TIME_TYPE_WEEK){
            tv_time.text = formatWeek(weekDateFormat, startTime)
        }else if(timeType==TIME_TYPE_MONTH){
            tv_time.text = monthDateFormat.format(startTime)
        }else if(timeType== TIME_TYPE_YEAR){
            tv_time.text = yearDateFormat.format(startTime)
        }
        // On a bad range the method returns before the list, grids, listeners, totals and pickers
        // are set up; initData repeats this check and likewise loads nothing.
        if(startTime <=0L ||endTime <=0L){
            loge(TAG, "参数错误")
            Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show()
            return
        }
        rv_list_detail.layoutManager = linearLayoutManager
        rv_list_detail.adapter = transactionAdapter

        // The class id string is parsed with toLong and preselected. The drawer then offers that
        // class's types instead of the class list.
        if(!TextUtils.isEmpty(classifyId)){
            viewModel.conditionClass.add(classifyId!!.toLong())
            // The grid itself never scrolls vertically; it shows three columns.
            rv_class_type.layoutManager = object : GridLayoutManager(this, 3, RecyclerView.VERTICAL, false){
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            rv_class_type.adapter = noteClassTypeAdapter
            rv_class_type.visibility = View.VISIBLE
            rv_class.visibility = View.GONE
        }else{
            rv_class.layoutManager = object : GridLayoutManager(this, 3, RecyclerView.VERTICAL, false){
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            rv_class.adapter = noteClassAdapter
            rv_class.visibility = View.VISIBLE
            rv_class_type.visibility = View.GONE
        }

        rv_channel.layoutManager = object : GridLayoutManager(this, 3, RecyclerView.VERTICAL, false){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rv_channel.adapter = noteChannelAdapter

        setViewListener()
        // Loads the totals for the range passed in; later range changes call setSum again.
        setSum(startTime, endTime)

        // Pickers are built last, after the listeners that show them are attached.
        initTimePicker()
    }


    private fun initTimePicker() {
        val context = this

        // The picked date is widened to its year's [start, end] bounds, which become the new
        // range.
        pvYear = decorateTimerPbYear(TimePickerBuilder(context, OnTimeSelectListener { date, _ ->
            val limit = getYearLimit(date.time)
            refreshTransactionList(limit[0], limit[1], TIME_TYPE_YEAR)
        }), context).build()

        // Same as pvYear, but with the bounds of the picked month.
        pvMonth = decorateTimerPb(TimePickerBuilder(context, OnTimeSelectListener { date, _ ->
            val limit = getMonthLimit(date.time)
            refreshTransactionList(limit[0], limit[1], TIME_TYPE_MONTH)
        }), context, type = null).build()

        // Same as pvYear, but with the bounds of the picked day.
        pvDay = decorateTimerPbDay(TimePickerBuilder(context, OnTimeSelectListener { date, _ ->
            val limit = getDayLimit(date.time)
            refreshTransactionList(limit[0], limit[1], TIME_TYPE_DAY)
        }), context).build()

//        自定义时间选择器
        pvDayStart = decorateTimerPbDay(TimePickerBuilder(context,
            OnTimeSelectListener { date, v ->
                val timeMillis = getDayLimit(date.time)[0]
                // customTimes[0] is stored only when the refresh is accepted, together with the
                // label.
                if(refreshTransactionList(timeMillis, viewModel.customTimes[1], TIME_TYPE_DAY)){
                    viewModel.customTimes[0] = timeMillis
                    tv_start_time.text = dayDateFormat.format(timeMillis)
                }
            }
            ), context).build()
        // The start bound comes from the stored customTimes[0]. An end day earlier than the stored
        // start gives start > end, so refreshTransactionList shows a toast and returns false, and
        // neither customTimes[1] nor the label changes.
        pvDayEnd = decorateTimerPbDay(TimePickerBuilder(context,
            OnTimeSelectListener { date, v ->
                val timeMillis = getDayLimit(date.time)[1]
                // The end of the picked day is used, so the range includes that whole day. Like
                // customTimes[0], customTimes[1] is stored only when the refresh is accepted.
                if(refreshTransactionList(viewModel.customTimes[0], timeMillis, TIME_TYPE_DAY)){
                    viewModel.customTimes[1] = timeMillis
                    tv_end_time.text = dayDateFormat.format(timeMillis)
                }
            }
        ), context).build()

        // The view model's year and week lists are passed to the options picker as BaseBean lists.
        val startYears = viewModel.yearStartList as List<BaseBean>
        val startWeeks = viewModel.weekStartList as List<BaseBean>
        // options1 indexes the year list and option2 the week list. Each displayName is parsed as
        // an Int, so both lists must hold numeric names. getWeekLimit turns the pair into the
        // week's bounds.
        pvWeek = decorateOptionsPb(OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, _, _ ->
            val year = viewModel.yearStartList[options1].displayName!!.toInt()
            val week = viewModel.weekStartList[option2].displayName!!.toInt()
            val limit = getWeekLimit(year, week)
            refreshTransactionList(limit[0], limit[1], TIME_TYPE_WEEK)
        }), context).setSelectOptions(startYears.size - 1, 1).build()
        // With setNPicker the week column is a fixed list that does not change with the chosen
        // year.
        pvWeek!!.setNPicker(startYears, startWeeks, null)
    }

    private fun setSum(startTime: Long, endTime: Long) {
        // Both callbacks capture these two locals. Each callback sets its own side and then
        // recomputes the balance, so until the other side reports it counts as "0". The call with
        // 1 fills tv_in and the call with 0 fills tv_out.
        var income = "0"
        var out = "0"
        viewModel.getSumAmountByTime(startTime, endTime, 1){amount, count ->
            tv_in.text = "收:$amount ~ $count"+"笔"
            income = amount
            setRemain(income, out)
        }

        viewModel.getSumAmountByTime(startTime, endTime, 0){amount, count ->
            tv_out.text = "支:$amount ~ $count"+"笔"
            out = amount
            setRemain(income, out)
        }
    }

    private fun setRemain(income: String, out: String) {
        val inDecimal = nullToString(income).toDouble()
        val outDecimal = nullToString(out).toDouble()
        tv_remain.text = "余:"+ formatDouble(inDecimal-outDecimal)
    }

    private fun setViewListener() {
        srl_list_detail.setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                // Page 0 makes the transactionList observer replace the list instead of appending
                // to it.
                viewModel.currPage = 0
                viewModel.refreshTransactionList(startTime, endTime)
                setSum(startTime, endTime)
            }
        })

        transactionAdapter.setOnLoadMoreListener(object: BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // The page is advanced before the request, and the observer appends any page above
                // 0.
                viewModel.currPage++
                viewModel.refreshTransactionList(startTime, endTime)
            }
        }, rv_list_detail)

        transactionAdapter.setOnItemLongClickListener(object: BaseQuickAdapter.OnItemLongClickListener{
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                // The position is recorded for the delete and update events. isSelected highlights
                // the row until the dialog's dismiss listener clears it.
                updatePosition = position
                view.isSelected = true
                showDeleteDialog(position, view, adapter)
                return true
            }
        })

        transactionAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Ignores positions beyond the data list, so clicks that do not map to a
                // transaction are dropped.
                if (position >= adapter.data.size) return
                updatePosition = position
                val intent = Intent(this@FilterListActivity, TradeDetailActivity::class.java)
                val tradeDetail = adapter.data[position] as SdTransactionDetail
                // updatePosition stays set, so an update or delete event received afterwards
                // targets this row.
                intent.putExtra("transactionId", tradeDetail.transactionId)
                startActivity(intent)
            }
        })

        noteClassAdapter.setOnItemChildClickListener(object: BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // Each toggle adds or removes the id in the view model's condition set and tracks
                // the box so that reset can uncheck it. Nothing reloads until tv_confirm or
                // tv_reset calls filterDetail.
                if(view.id == R.id.cb_classify){
                    val classify = adapter.data[i] as SdClassification
                    if((view as CheckBox).isChecked){
                        viewModel.conditionClass.add(classify.id)
                        filterCheckBox.add(view)
                    }else{
                        viewModel.conditionClass.remove(classify.id)
                        filterCheckBox.remove(view)
                    }
                }
            }
        })

        noteClassTypeAdapter.setOnItemChildClickListener(object: BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                // Same pattern as the class grid, applied to class types; this grid is only shown
                // when a class id came in.
                if(view.id == R.id.cb_classify_type){
                    val classify = adapter.data[i] as SdClassificationType
                    if((view as CheckBox).isChecked){
                        viewModel.conditionClassType.add(classify.id)
                        filterCheckBox.add(view)
                    }else{
                        viewModel.conditionClassType.remove(classify.id)
                        filterCheckBox.remove(view)
                    }
                }
            }
        })

        noteChannelAdapter.setOnItemChildClickListener(object: BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                // Same pattern for channels, which are offered in every mode.
                if(view.id == R.id.cb_channel){
                    val classify = adapter.data[i] as SdTransactionChannel
                    if((view as CheckBox).isChecked){
                        viewModel.conditionChannel.add(classify.id)
                        filterCheckBox.add(view)
                    }else{
                        viewModel.conditionChannel.remove(classify.id)
                        filterCheckBox.remove(view)
                    }
                }
            }
        })

        img_previous.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The step is taken from tv_time's text rather than startTime, so the label must
                // stay in the format of the current timeType. A week steps from its own bounds:
                // "yyyy-ww" parses to a Sunday, which ends the previous Monday-start week.
                var limit = arrayOf<Long>()
                if (timeType == TIME_TYPE_YEAR){
                    limit = getYearLimit(roll(tv_time.text.toString(), Calendar.YEAR, false))
                }else if(timeType==TIME_TYPE_MONTH){
                    limit = getMonthLimit(roll(tv_time.text.toString(), Calendar.MONTH, false))
                }else if(timeType==TIME_TYPE_WEEK){
                    limit = getWeekLimit(startTime - 1)
                }else if(timeType== TIME_TYPE_DAY){
                    limit = getDayLimit(roll(tv_time.text.toString(), Calendar.DAY_OF_MONTH, false))
                }
                // timeType is null or unknown here, so the click is ignored.
                if (limit.isEmpty()) return
                // No time type is passed, so the label keeps the activity's current mode.
                refreshTransactionList(limit[0], limit[1])
            }
        })

        img_next.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var limit = arrayOf<Long>()
                if (timeType == TIME_TYPE_YEAR){
                    limit = getYearLimit(roll(tv_time.text.toString(), Calendar.YEAR, true))
                }else if(timeType==TIME_TYPE_MONTH){
                    limit = getMonthLimit(roll(tv_time.text.toString(), Calendar.MONTH, true))
                }else if(timeType==TIME_TYPE_WEEK){
                    // One millisecond past the current end is the first instant of the following
                    // week, whose bounds become the new range.
                    limit = getWeekLimit(endTime + 1)
                }else if(timeType== TIME_TYPE_DAY){
                    limit = getDayLimit(roll(tv_time.text.toString(), Calendar.DAY_OF_MONTH, true))
                }
                if (limit.isEmpty()) return
                refreshTransactionList(limit[0], limit[1])
            }
        })

        tv_time.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Opens the picker that matches the current mode; nothing happens when timeType
                // matches none.
                if (timeType == TIME_TYPE_YEAR){
                    pvYear?.show()
                }else if(timeType==TIME_TYPE_MONTH){
                    pvMonth?.show()
                }else if(timeType==TIME_TYPE_WEEK){
                    pvWeek?.show()
                } else if(timeType== TIME_TYPE_DAY){
                    pvDay?.show()
                }
            }
        })

//        筛选按钮
        tv_filter.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                showDrawerLayout(true)
            }
        })
        view_space.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                showDrawerLayout(false)
            }
        })
        tv_reset.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Setting isChecked from code fires none of the click listeners above, so the view
                // model's conditions are cleared one by one below.
                for (view in filterCheckBox){
                    (view as CheckBox).isChecked = false
                }
                viewModel.conditionDetailIn = false
                viewModel.conditionDetailOut = false
                viewModel.conditionClass.clear()
                // The class passed in stays as a condition, as in initView.
                if(!TextUtils.isEmpty(classifyId)){
                    viewModel.conditionClass.add(classifyId!!.toLong())
                }
                viewModel.conditionClassType.clear()
                viewModel.conditionChannel.clear()
                et_otherwise.setText("")
                viewModel.conditionOtherwise = ""
                et_desc.setText("")
                viewModel.conditionDesc = ""
                // This reapplies the filter with every user-set condition empty (the class passed
                // in stays) and restores tv_filter's normal style.
                filterDetail()
            }
        })

//        自定义时间选择器
        tv_start_time.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                pvDayStart?.show()
            }
        })
        tv_end_time.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                pvDayEnd?.show()
            }
        })
        cb_custom.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Turning custom mode on seeds customTimes and both labels from the current range
                // and swaps the arrow bar for the start and end pickers. Turning it off only swaps
                // the views back; the range already loaded stays in place.
                if(isChecked){
                    group_custom_time.show()
                    group_change_time.show(false)
                    viewModel.customTimes[0] = startTime
                    viewModel.customTimes[1] = endTime
                    tv_start_time.text = dayDateFormat.format(viewModel.customTimes[0])
                    tv_end_time.text = dayDateFormat.format(viewModel.customTimes[1])
                    buttonView?.setTextColor(Color.YELLOW)
                    buttonView?.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                }else{
                    group_custom_time.show(false)
                    group_change_time.show()
                    buttonView?.setTextColor(Color.WHITE)
                    buttonView?.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                }
            }
        })

        tv_confirm.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Applies whatever conditions the drawer has collected so far.
                filterDetail()
            }
        })
        cb_in.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Click listeners, not change listeners, are used here, so the programmatic
                // unchecking in reset does not reach these handlers.
                if(v is CheckBox){
                    if(v.isChecked){
                        viewModel.conditionDetailIn = true
                        filterCheckBox.add(v)
                    }else{
                        viewModel.conditionDetailIn = false
                        filterCheckBox.remove(v)
                    }
                }
            }
        })
        cb_out.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(v is CheckBox){
                    if(v.isChecked){
                        viewModel.conditionDetailOut = true
                        filterCheckBox.add(v)
                    }else{
                        viewModel.conditionDetailOut = false
                        filterCheckBox.remove(v)
                    }
                }
            }
        })

        img_search.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@FilterListActivity, SearchActivity::class.java)
                startActivity(intent)
            }

        })

        drawer_layout.addDrawerListener(object: DrawerLayout.DrawerListener{
            override fun onDrawerStateChanged(newState: Int) {

            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerClosed(drawerView: View) {
                // Hides the keyboard left open by the drawer's text fields when the drawer closes.
                hideKeyboard(drawerView)
            }

            override fun onDrawerOpened(drawerView: View) {
            }
        })
    }

    /**
     * These formats are created during construction, before initView reads them. The week and
     * month arrows rely on parsing tv_time with the same pattern that wrote it.
     */
    private val dayDateFormat :SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private val weekDateFormat :SimpleDateFormat = SimpleDateFormat("yyyy-ww", Locale.CHINA)
    private val monthDateFormat :SimpleDateFormat = SimpleDateFormat("yyyy-MM", Locale.CHINA)
    private val yearDateFormat :SimpleDateFormat = SimpleDateFormat("yyyy", Locale.CHINA)

    /**
     * 重置时间区间
     * @param startTime
     * @param endTime
     * @param timeType
     */
    private fun refreshTransactionList(startTime: Long, endTime: Long, timeType: String? = null): Boolean{
        // Callers such as the custom pickers use the false result to skip storing the rejected
        // bound.
        if(startTime > endTime){
            showToast("开始时间不能大于结束时间")
            return false
        }

        // Storing the range first lets swipe refresh, load-more, the filter and the event handlers
        // reuse it.
        this.startTime = startTime
        this.endTime = endTime

        // The label follows this.timeType (the field), not the timeType parameter.
        if(TIME_TYPE_DAY == this.timeType){
            tv_time.text = dayDateFormat.format(startTime)
        }else if (TIME_TYPE_MONTH==this.timeType){
            tv_time.text = monthDateFormat.format(startTime)
        }else if (TIME_TYPE_WEEK==this.timeType){
            tv_time.text = formatWeek(weekDateFormat, startTime)
        }else if (TIME_TYPE_YEAR==this.timeType){
            tv_time.text = yearDateFormat.format(startTime)
        }

        // The view model's page goes back to 0 so the new range replaces the list instead of
        // appending to it.
        viewModel.currPage = 0
        viewModel.refreshTransactionList(startTime, endTime)
        setSum(startTime, endTime)
        return true
    }

    private fun showTimeFilter(show: Boolean?) {
        val isShow = cl_time_filter.translationY>=0
        if(show == isShow){
            logi(TAG, "状态重复 show = $show")
            return
        }
        val anim =  if(show?:!isShow)
            ObjectAnimator.ofFloat(cl_time_filter, "translationY", 0f)
        else
            ObjectAnimator.ofFloat(cl_time_filter, "translationY", -2000f)
        anim.duration = 300
        anim.start()
    }

    private fun showDrawerLayout(boolean: Boolean){
        if(boolean)
            drawer_layout.openDrawer(Gravity.END)
        else
            drawer_layout.closeDrawer(Gravity.END)
    }

    /**
     * Holds the boxes checked through the listeners above, so that tv_reset can uncheck them.
     */
    private val filterCheckBox = mutableListOf<CheckBox>()

    /**
     * Closes the drawer, copies both text fields into the conditions, and reloads page 0 of the
     * unchanged range along with its totals.
     */
    private fun filterDetail() {
        showDrawerLayout(false)
        viewModel.conditionDesc = et_desc.text.toString()
        viewModel.conditionOtherwise = et_otherwise.text.toString()
        viewModel.currPage = 0
        viewModel.refreshTransactionList(startTime, endTime)
        setSum(startTime, endTime)
        // tv_filter is highlighted while any condition beyond the class passed in is active.
        if(!TextUtils.isEmpty(viewModel.conditionOtherwise)
            ||viewModel.conditionDetailIn
            ||viewModel.conditionDetailOut
            || !TextUtils.isEmpty(viewModel.conditionDesc)
            ||viewModel.conditionClass.any { it != classifyId?.toLongOrNull() }
            ||viewModel.conditionClassType.size>0
            ||viewModel.conditionChannel.size>0){
                tv_filter.setTextColor(Color.YELLOW)
                tv_filter.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            }else{
            tv_filter.setTextColor(color(this, R.color.colorWhite))
            tv_filter.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        }
    }

    override fun onBackPressed() {
        // Back closes an open drawer first; only a second press leaves the screen.
        if(drawer_layout.isDrawerOpen(Gravity.END)){
            showDrawerLayout(false)
        }else
            super.onBackPressed()
    }

    override fun initData() {
        // Same guard as initView: a bad range loads no lists and registers no observers.
        if(startTime <=0L ||endTime <=0L){
            loge(TAG, "参数错误")
            Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show()
            return
        }
        // Only the grid that initView made visible is loaded and observed.
        if(!TextUtils.isEmpty(classifyId)){
            viewModel.initClassTypeList(classifyId!!)
            viewModel.sdClassTypeList.observe(this, object: Observer<List<SdClassificationType>>{
                override fun onChanged(list: List<SdClassificationType>?) {
                    noteClassTypeAdapter.setNewData(list)
                    noteClassTypeAdapter.loadMoreEnd()
                }
            })
        }else{
            viewModel.initClassList()
            viewModel.sdClassList.observe(this, object: Observer<List<SdClassification>>{
                override fun onChanged(list: List<SdClassification>?) {
                    noteClassAdapter.setNewData(list)
                    noteClassAdapter.loadMoreEnd()
                }
            })
        }

        viewModel.initChannelList()
        viewModel.sdChannelList.observe(this, object: Observer<List<SdTransactionChannel>>{
            override fun onChanged(list: List<SdTransactionChannel>?) {
                noteChannelAdapter.setNewData(list)
                noteChannelAdapter.loadMoreEnd()
            }
        })

        // The load is requested before the observer is attached; LiveData passes its latest value
        // to an observer when it starts observing.
        viewModel.refreshTransactionList(startTime, endTime)//加载交易列表

        viewModel.transactionList.observe(this, object : Observer<List<SdTransactionDetail>>{
            override fun onChanged(list: List<SdTransactionDetail>?) {
                if(srl_list_detail.isRefreshing){
                    srl_list_detail.isRefreshing = false
                }
                // Page 0 replaces the data and turns load-more off when the first page does not
                // fill the screen. Later pages append, and a short page ends load-more: with a
                // pageSize of 20, a page of 7 rows calls loadMoreEnd.
                if(viewModel.currPage == 0){
                    transactionAdapter.data.clear()
                    transactionAdapter.setNewData(list)
                    transactionAdapter.loadMoreComplete()
                    transactionAdapter.disableLoadMoreIfNotFullPage()
                }else{
                    // A null result on a later page is ignored and leaves load-more as it was.
                    if(list==null) return
                    transactionAdapter.addData(list)

                    if(list.size < viewModel.pageSize){
                        transactionAdapter.loadMoreEnd()
                    }else{
                        transactionAdapter.loadMoreComplete()
                    }
                }
            }
        })

        //EmptyView的使用
        val emptyView = layoutInflater.inflate(R.layout.layout_empty, null, false)
        // Shown by the adapter whenever its data is empty.
        transactionAdapter.setEmptyView(emptyView)

    }


    private fun showDeleteDialog(position: Int, choiceView: View,
                                 adapter: BaseQuickAdapter<*, *>) {
        // Any row that is not an SdTransactionDetail gets no dialog.
        val rowDetail = adapter.data[position] as? SdTransactionDetail
        if (rowDetail != null) {
            logi(TAG, "position = $position")
            val location = IntArray(2)
            choiceView.getLocationOnScreen(location)
            val screenHeight = DensityUtil.getScreenHeight(this@FilterListActivity)

            val xOffset = 0
            // The row's top on screen, minus half the screen height, minus 30dp in pixels. For
            // example, a row at 1500 px on a 2000 px screen with 30dp = 90 px gives 1500 - 1000 -
            // 90 = 410.
            val yOffset = (location[1] - screenHeight/2 - DensityUtil.dip2px(this@FilterListActivity, 30f)).toInt()
            CustomDialog.Builder(this@FilterListActivity, R.layout.dialog_edit)
                .setItemClickListener(object: CustomDialog.OnItemClickListener{
                    override fun onItemClick(dialog: CustomDialog, v: View) {
                        when (v.id) {
                            R.id.tv_edit -> {
                                val detail = adapter.data[position] as SdTransactionDetail
                                TradeEditActivity.startTradeEdit(this@FilterListActivity, detail)
                                dialog.dismiss()
                            }
                            R.id.tv_delete -> {
                                // Only the delete is requested here. The row leaves the list in
                                // onDetailDelete, using updatePosition.
                                viewModel.deleteDetail(transactionAdapter.data[position])
                                dialog.dismiss()
                            }
                        }
                    }
                })
                .setDismissListener(object : DialogInterface.OnDismissListener {
                    override fun onDismiss(di: DialogInterface) {
                        choiceView.isSelected = false
                        linearLayoutManager?.setScrollVertical(true)
                    }
                })
                .addListenerViewId(R.id.tv_delete)
                .addListenerViewId(R.id.tv_edit)
                .setStyle(R.style.DialogTransparent)
                .setPosition(xOffset, yOffset)
                .build()
                .show()
            // Scrolling stops while the dialog is open, so the row cannot move away from the
            // dialog placed beside it; the dismiss listener turns it back on.
            linearLayoutManager?.setScrollVertical(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    //删除详情成功广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailDelete(detailDeleteEvent: DetailDeleteEvent){
        // The totals are recomputed for the current range even when no row is recorded.
        setSum(startTime, endTime)
        if(updatePosition != -1){
            // The position is copied and cleared before the removal, so a repeated event cannot
            // remove a second row.
            val deletePosition = updatePosition
            updatePosition = -1
            transactionAdapter.remove(deletePosition)
        }
    }

    //修改详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailUpdate(detailUpdateEvent: DetailUpdateEvent){
        setSum(startTime, endTime)
        if(updatePosition != -1){
            // The local copy keeps the row index for the asynchronous callback after the field is
            // reset to -1.
            val updatePosition1 = updatePosition
            updatePosition = -1
            val transactionDetail = transactionAdapter.data[updatePosition1]
            // The row is reloaded by its transaction id and redrawn once queryById calls back.
            viewModel.queryById(transactionDetail.transactionId){
                transactionAdapter.refreshNotifyItemChanged(updatePosition1)
            }
        }
    }

}
