/*
 * Backs a bill book detail screen by loading the book record, its incoming and outgoing counts and
 * amounts, and a paged list of its transactions into LiveData. onCreate loads all of these and
 * registers with EventBus, and onDestroy unregisters. A caller records the list position it is
 * about to act on with setOperatePosition. The next matching delete or update event turns that
 * position into an Operate on tradeOperate and then clears it. Deleting marks the book rather than
 * removing it, and only when its first page of transactions is empty.
 */
package com.taldevan.smalldata.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.taldevan.smalldata.R
import com.taldevan.smalldata.dbcenter.BillBookDbOperate
import com.taldevan.smalldata.dbcenter.TradeDetailDbOperate
import com.taldevan.smalldata.event.BillBookEvent
import com.taldevan.smalldata.event.DetailDeleteEvent
import com.taldevan.smalldata.event.DetailUpdateEvent
import com.taldevan.smalldata.greendao.SdBillBook
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.string

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BillBookDetailViewModel : BaseViewModel() {

    /**
     * Result code 0, posted to updateResult and deleteResult when an update fails or no book
     * detail is loaded.
     */
    var EC_UNKONWN = 0
        private set
    var currPage = 0//当前分页
        private set
    val EC_SUCCESS = 1
    val EC_DELETE_FAILED_HAS_DATA = 2
    private val INDEX_INVALID = -1

    private val billBookDbOperate: BillBookDbOperate
    private val tradeDetailDbOperate: TradeDetailDbOperate

    /**
     * INDEX_INVALID (-1) means nothing is pending. The event handlers act only when this is 0 or
     * more and then reset it, so each recorded position is used by at most one event.
     */
    private var operatePosition = INDEX_INVALID

    val pageSize = 20

    var tradeOperate = MutableLiveData<Operate>()//记录操作

    /**
     * position is a list index; operate 2 means refresh that row and 3 means remove it, as posted
     * by the event handlers below.
     */
    data class Operate(
        val position: Int,
        val operate: Int
    )


    var billBookDetail = MutableLiveData<SdBillBook>()//详情更改

    var tradeList =
        MutableLiveData<List<SdTransactionDetail>>()//账单列表更改

    var billBookId = ""

    var inCount = MutableLiveData<Int?>()//账本详情信息 转入笔数
    var inAmount = MutableLiveData<Double?>()//转入金额
    var outCount = MutableLiveData<Int?>()//转出笔数
    var outAmount = MutableLiveData<Double?>()//转出金额

    var targetBookState = MutableLiveData<TargetBookState?>()//目标账本的状态

    /**
     * Holds the label for the next state action and the state value that changeBookState writes.
     */
    data class TargetBookState(
        val operateDesc: String,//描述
        val targetState: Int//目标状态
    )

    var updateResult = MutableLiveData<Int>()//账本修改结果

    var deleteResult = MutableLiveData<Int>()//账本删除结果

    init {
        billBookDbOperate = BillBookDbOperate(this)
        tradeDetailDbOperate = TradeDetailDbOperate(this)
    }

    /**
     * 分页查询
     */
    fun refreshBillList() {
        // Paging starts at 0 and loadMoreBill increments before querying, so calls load pages 0,
        // 1, 2… of pageSize (20) items each.
        currPage = 0
        queryList()
    }

    fun loadMoreBill() {
        currPage++
        queryList()
    }

    private fun queryList() {
        tradeDetailDbOperate.queryList(
            currPage,
            pageSize,
            billBookId
        ) {
            // postValue can be called from whatever thread runs this callback.
            tradeList.postValue(it)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        refreshBillBookInfo()
        refreshBillList()
        //监听事件
        EventBus.getDefault().register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Pairs with the register call in onCreate so EventBus stops holding this instance as a
        // subscriber.
        EventBus.getDefault().unregister(this)
    }


    /**
     * 获取 账本详情信息
     */
    fun refreshBillBookInfo() {
        // The book fetch runs in its own coroutine, so the two count/amount queries below start
        // without waiting for it.
        viewModelScope.launch(Dispatchers.IO) {
            billBookDetail.postValue(billBookDbOperate.getById(billBookId))
        }

        //查询转入和转出金额
        tradeDetailDbOperate.queryBillBookCountAmount(
            true, billBookId
        ) { count, amount ->
            inCount.postValue(count)
            inAmount.postValue(amount)
        }
        // false selects the outgoing side, matching outCount and outAmount; the call above passes
        // true for incoming.
        tradeDetailDbOperate.queryBillBookCountAmount(
            false, billBookId
        ) { count, amount ->
            outCount.postValue(count)
            outAmount.postValue(amount)
        }
    }

    /**
     * 删除 账本
     */
    fun delete() {
        // Only page 0 is checked: one or more transactions there block deletion with
        // EC_DELETE_FAILED_HAS_DATA.
        viewModelScope.launch {
            //从第一页查询 账本内是否还有账单
            if (tradeDetailDbOperate.queryList(
                    0,
                    pageSize,
                    billBookId
                ).isNotEmpty()
            ) {
                deleteResult.postValue(EC_DELETE_FAILED_HAS_DATA)
            } else {
                deleteResult.postValue(
                    billBookDetail.value?.run {
                        // The book is not removed; it is marked with synchronizeState -1 and saved
                        // through update. A null detail falls through to EC_UNKONWN.
                        synchronizeState = -1
                        if (billBookDbOperate.update(this)) EC_SUCCESS else EC_UNKONWN
                    } ?: EC_UNKONWN
                )
            }
        }
    }

    /**
     * 修改账本记录状态
     */
    fun changeBookState() {
        // Returns without doing anything when refreshTargetBookState has not produced a target.
        val desiredBookState =
            targetBookState.value?.targetState ?: return

        // The loaded book object itself is given the new state before saving, so billBookDetail's
        // value carries it whatever the update result.
        billBookDbOperate.update(
            billBookDetail.value?.also {
                it.state = desiredBookState
            }
        ) {
            // BillBookEvent(2) also reaches onBillBookEvent in this instance, which reloads the
            // book detail.
            if (it) {
                //修改成功 通知外面账本记录 刷新
                EventBus.getDefault().post(BillBookEvent(2))
            }
            updateResult.postValue(
                if (it) EC_SUCCESS else EC_UNKONWN
            )

        }
    }

    /**
     * 根据 当前账本转账情况 更新目标账本状态
     */
    fun refreshTargetBookState(sdBillBook: SdBillBook) {
        // Example: a book with state 1 and type 1 yields the stop-record label with target 3.
        // States 2 and 3 revert to 1, and any other combination posts null.
        targetBookState.postValue(
            when (sdBillBook.state) {
                1 -> when (sdBillBook.type) {
                    0 -> TargetBookState(
                        string(R.string.txt_check_calc),
                        2
                    )
                    1 -> TargetBookState(
                        string(R.string.txt_stop_record),
                        3
                    )
                    else -> null
                }
                3 -> TargetBookState(
                    string(R.string.txt_stop_record_revoke),
                    1
                )
                2 -> TargetBookState(
                    string(R.string.txt_check_calc_done_revoke),
                    1
                )
                else -> null
            }
        )
    }

    /**
     * 账单详情变更 监听 并刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailDelete(detailDeleteEvent: DetailDeleteEvent) {
        // Without a recorded position, the event is ignored.
        if (operatePosition > INDEX_INVALID) {
            refreshBillBookInfo()
            tradeOperate.postValue(Operate(
                operatePosition,
                3
            ))
            operatePosition = INDEX_INVALID
        }
    }

    /**
     * 账本修改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillBookEvent(billBookEvent: BillBookEvent) {
        // Only operate 2 triggers a reload; other operate values are ignored.
        if (billBookEvent.operate == 2) {
            viewModelScope.launch(Dispatchers.IO) {
                billBookDetail.postValue(billBookDbOperate.getById(billBookId))
            }
        }
    }

    /**
     * 账单变更 监听 并刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailUpdate(detailUpdateEvent: DetailUpdateEvent) {
        if (operatePosition > INDEX_INVALID) {
            refreshBillBookInfo()
            // Runs synchronously on the main thread, since this subscriber uses ThreadMode.MAIN.
            val billDetail =
                tradeDetailDbOperate.queryById(detailUpdateEvent.transactionId)
            // A detail that now belongs to another book, or that is not found, gets its row
            // removed (3). Otherwise the row is refreshed (2).
            if (billDetail?.billBookId == billBookId) {
                //未变更归属的 修改时 刷新条目
                tradeOperate.postValue(Operate(
                    operatePosition,
                    2
                ))
            } else {
                //变更归属 移除条目
                tradeOperate.postValue(Operate(
                    operatePosition,
                    3
                ))
            }
            operatePosition = INDEX_INVALID
        }
    }

    /**
     * 记录立即操作位置 事件结束后清空
     */
    fun setOperatePosition(operatePosition: Int) {
        // Call this before starting an edit or delete, so the following event can locate the
        // affected row.
        this.operatePosition = operatePosition
    }


}
