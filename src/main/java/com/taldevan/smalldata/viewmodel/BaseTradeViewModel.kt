/*
 * Abstract base view model for a trade-entry screen. It loads expense and income classifications,
 * with their types, from the database when its lifecycle owner is created, then picks a default
 * selection from a trade that the subclass supplies. onCreate fills parallel lists: entry i of
 * each type list holds the types of classification i in the matching class list. After both loads
 * finish, queryDefaultTrade delivers a trade or null, and the callback sets defaultTradeLive,
 * picks the lists for the trade's direction, runs findDefaultIndex and publishes sdClassList and
 * sdTypeList. updateClassData and updateTypeData later republish those lists and depend on the
 * same index layout.
 */
package com.taldevan.smalldata.viewmodel

import android.util.Log
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taldevan.smalldata.dbcenter.ClassificationDbOperate
import com.taldevan.smalldata.dbcenter.DbManager
import com.taldevan.smalldata.greendao.SdClassification
import com.taldevan.smalldata.greendao.SdClassificationType
import com.taldevan.smalldata.greendao.SdTransactionChannel
import com.taldevan.smalldata.utils.isIncome
import java.util.Date
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class BaseTradeViewModel : BaseViewModel() {
    private val TAG = "BaseTradeViewModel"

    /**
     * Gives onCreate the queryIn and queryOut calls that load the income and expense
     * classifications.
     */
    internal var classDbOperate: ClassificationDbOperate =
        DbManager.createClassificationOperate(this)

    var isNeedNoteLocation: Boolean = true

    val sdClassList = MutableLiveData<List<SdClassification>>()

    //外层索引是对应的分类,内层集合是各分类下的各交易类型
    internal var sdOutClassList: List<SdClassification> = emptyList()
    internal var sdInClassList: List<SdClassification> = emptyList()
    var sdTypeList = MutableLiveData<List<SdClassificationType>>()
    /**
     * Only appended to in onCreate, one entry per classification, so index i lines up with
     * sdOutClassList[i]; sdInTypeList mirrors this for sdInClassList.
     */
    internal var sdOutTypeList = ArrayList<List<SdClassificationType>>()
    internal var sdInTypeList = ArrayList<List<SdClassificationType>>()


    /**
     * Indexes the current direction's class list and the matching entry of its type list.
     * findDefaultIndex sets it and leaves it unchanged when nothing matches.
     */
    var defaultClassIndex: Int = 0
    var defaultClassTypeIndex: Int = 0

    fun resetDefaultClassIndex() {
        defaultClassIndex = 0
    }

    fun resetDefaultClassTypeIndex() {
        defaultClassTypeIndex = 0
    }

    var defaultTradeLive: MutableLiveData<TradeBo> = MutableLiveData()

    // 使用 KTX 提供的 androidx.lifecycle.viewModelScope, SupervisorJob 即使任务失败也不会影响其他的任务执行
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Log.d(TAG, "onCreate() called 测试顺序：viewmode oncreate")
        viewModelScope.launch {
            val startTime = System.currentTimeMillis()
            // Each async block writes only its own class list and type list, so the two queries
            // can run side by side without sharing state.
            val t1 = async(SupervisorJob()) {
                //从数据库获取分类和类型
                sdInClassList = classDbOperate.queryIn()
                sdInClassList.forEach {
                    val list = ArrayList<SdClassificationType>()
                    // Copies each classification's typeList into its own list, appended at the
                    // same position as the classification.
                    it.typeList.forEach { type ->
                        list.add(type)
                    }
                    sdInTypeList.add(list)
                }
            }

            val t12 = async(SupervisorJob()) {
                //从数据库获取分类和类型
                sdOutClassList = classDbOperate.queryOut()
                sdOutClassList.forEach {
                    val list = ArrayList<SdClassificationType>()
                    it.typeList.forEach { type ->
                        list.add(type)
                    }
                    sdOutTypeList.add(list)
                }
            }
            // Both loads must finish before queryDefaultTrade, because its callback indexes into
            // all four lists.
            t1.await()
            t12.await()
            val time2 = System.currentTimeMillis()
            Log.i(TAG, "onCreate: 查询分类用了 ${time2 - startTime}")
            // Starts as expense (0) and changes only when a stored default trade supplies its own
            // inout.
            var inOut = 0
            queryDefaultTrade {
                val time3 = System.currentTimeMillis()
                Log.i(TAG, "onCreate: 查询交易用了 ${time3 - time2}")
                // With no stored trade and nothing published yet, an expense trade is built from
                // the current indices. After a reset, 0 and 0 give the first expense
                // classification and its first type.
                if (it != null) {
                    inOut = it.inout //同步页面inout 默认值 与上一次保持一致
                    defaultTradeLive.value = it
                } else if (defaultTradeLive.value == null) {
                    //假如上面执行顺序反了 数据库暂无数据的话
                    defaultTradeLive.value =
                        buildOutTransaction(
                            sdOutClassList[defaultClassIndex],
                            sdOutTypeList[defaultClassIndex][defaultClassTypeIndex],
                            inOut
                        )
                }
                // Only inout 0 selects the expense lists; any other value, such as 1, selects the
                // income lists.
                val classList = if (inOut == 0) sdOutClassList else sdInClassList

                val typeList = if (inOut == 0) sdOutTypeList else sdInTypeList
                Log.d(TAG, "onCreate() called with: inOut = ${inOut}")
                // Must run before sdTypeList is set, since it may move defaultClassIndex to the
                // trade's classification.
                findDefaultIndex(defaultTradeLive.value, classList, typeList)
                sdClassList.value = classList.toMutableList()
                sdTypeList.value = typeList[defaultClassIndex]

                val time4 = System.currentTimeMillis()
                Log.i(TAG, "onCreate: 处理结果用了 ${time4 - time3} ")
            }
        }

    }

    /**
     * Amount is 0.00, the time is now, the text fields are empty and both coordinates are -1.00.
     * Only the classification, type and direction come from the caller.
     */
    internal fun buildOutTransaction(
        sdClass: SdClassification?,
        sdClassType: SdClassificationType?,
        inout: Int
    ): TradeBo =
        TradeBo(
            null,
            sdClass,
            sdClassType,
            inout,
            0.00,
            ObservableField<String>(),
            Date().time,
            ObservableField<String>(),
            ObservableField<String>(),
            -1.00,
            -1.00,
            ""
        )

    /**
     * Implementations must call back with a trade or null. The callback writes LiveData.value,
     * which must happen on the main thread.
     */
    abstract fun queryDefaultTrade(callback: (TradeBo?) -> Unit)

    internal fun findDefaultIndex(
        defaultTransaction: TradeBo?,
        classList: List<SdClassification>,
        typeList: ArrayList<List<SdClassificationType>>
    ) {
        // The loops do not break, so with duplicate ids the last match wins. For classification
        // ids [5, 7, 9] and a trade classification id of 7, defaultClassIndex becomes 1, and the
        // type ids of typeList[1] are then searched the same way.
        if (defaultTransaction != null && classList.isNotEmpty()) {
            defaultTransaction.classification?.let {
                for (i in 0 until classList.size) {
                    if (classList[i].id == it.id) {
                        defaultClassIndex = i
                    }
                }
            }
            for (i in 0 until typeList[defaultClassIndex].size) {
                if (typeList[defaultClassIndex][i].id == defaultTransaction.classificationType?.id) {
                    defaultClassTypeIndex = i
                }
            }
        }
    }


    /**
     * The three ObservableField members suit two-way data binding. A coordinate of -1.00 is the
     * value used when no location is set.
     */
    data class TradeBo(
        var transactionChannel: SdTransactionChannel? = null,
        var classification: SdClassification? = null, //所在分类
        var classificationType: SdClassificationType? = null, //所在分类的模板
        var inout: Int,//出入类型 0 支出 1 收入
        var amount: Double,//金额
        var otherwise: ObservableField<String>, //交易对方
        var transactionTime: Long,//时间戳
        var desc: ObservableField<String>,
        var templateName: ObservableField<String>,
        var longitude: Double = -1.00,
        var latitude: Double = -1.00,
        var billBookId: String?
    )


    /**
     * 1 selects income and any other value selects expense. toMutableList publishes a new list
     * instance each time.
     */
    fun updateClassData(inout: Int) {
        if (inout == 1) {
            sdClassList.value = sdInClassList.toMutableList()
        } else {
            sdClassList.value = sdOutClassList.toMutableList()
        }
    }

    fun updateTypeData(classIndex: Int, inout: Int) {
        Log.d(TAG, "updateTypeData() called with: classIndex = ${classIndex}, inout = ${inout}")
        // Does nothing until both directions have types, which also covers calls made before
        // onCreate's loads finish. classIndex must be within range for the chosen direction.
        if (sdInTypeList.isEmpty() || sdOutTypeList.isEmpty()) {
            return
        }
        if (inout == 1) {
            sdTypeList.value = sdInTypeList[classIndex]
        } else {
            sdTypeList.value = sdOutTypeList[classIndex]
        }
    }

    /**
     * Starts with inout -1, which differs from both 0 and 1, along with empty text fields and the
     * current time.
     */
    var inputTrade: TradeBo = buildTradeBo()

    private fun buildTradeBo(): TradeBo {
        return TradeBo(
            null,
            null,
            null,
            -1,
            0.00,
            ObservableField(""),
            Date().time,
            ObservableField(""),
            ObservableField(),
            -1.00,
            -1.00,
            ""
        )
    }

    /**
     * For income the counterparty is the sender and "我" is the receiver; getUserTo mirrors this,
     * so one side is always "我".
     */
    protected fun getUserFrom(bean: TradeBo): String? {
        return if (isIncome(bean.inout)) bean.otherwise.get()
        else "我"
    }

    protected fun getUserTo(bean: TradeBo): String? {
        return if (isIncome(bean.inout)) "我"
        else bean.otherwise.get()
    }

    /**
     * Returns whichever side is not "我". For income that is userFrom; otherwise it is userTo.
     */
    protected fun getOtherWise(inout: Int, userFrom: String, userTo: String): String {
        return if (isIncome(inout)) userFrom
        else userTo
    }

}
