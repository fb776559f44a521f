/*
 * Reads a WeChat bill spreadsheet with EasyExcel and turns each data row into an
 * SdTransactionDetail that is handed to a caller-supplied callback. parseFile stores the
 * callbacks, resets counters and starts the read. EasyExcel then calls invoke for each row and
 * doAfterAllAnalysed at the end. invoke ignores rows until it sees a header row, which fills
 * headerMap. Later rows pass through processRow into WechatData and through convertSdTrade into a
 * detail. Classification ids come from the in/out direction and keyword matches, and reading stops
 * once maxRows data rows are done.
 */
package com.taldevan.smalldata.importtrade

import android.content.Context

import com.alibaba.excel.EasyExcel
import com.alibaba.excel.context.AnalysisContext
import com.alibaba.excel.event.AnalysisEventListener
import com.alibaba.excel.exception.ExcelAnalysisStopSheetException
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.greendao.setCounterparty
import com.taldevan.smalldata.utils.createTransactionId
import com.taldevan.smalldata.utils.getDayTips
import com.taldevan.smalldata.utils.parseSafe

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * EasyExcel delivers each row as a map from zero-based column index to cell text, where a cell may
 * be null; one instance holds the state of one read at a time.
 */
class FileParseWechat(private val context: Context) : AnalysisEventListener<Map<Int, String?>>(), IFileParse {

    private val headers = mutableSetOf<Int>()
    /**
     * Column index to known title, filled from the header row; while it is empty, invoke drops
     * every row.
     */
    val headerMap = mutableMapOf<Int, String>()
    /**
     * Counts rows sent through processRow since the last reset, including rows whose conversion
     * yielded null.
     */
    var currentRow = 0
    private val requiredColumns = setOf("交易时间", "交易类型", "收/支", "金额(元)")
    /**
     * Both callbacks are assigned in parseFile before the read starts; a listener call before that
     * would throw on the uninitialized lateinit.
     */
    private lateinit var process: suspend (SdTransactionDetail?) -> Unit
    private lateinit var finish: () -> Unit
    /**
     * Row limit; parseFile sets it to preCount after resetField has restored the default.
     */
    var maxRows = Integer.MAX_VALUE
    /**
     * One bill row as text; fields whose column is absent stay empty strings, and extMap gathers
     * unmapped cells plus the extras that convertSdTrade copies in.
     */
    data class WechatData(
        var tradeTime: String = "",
        var tradeType: String = "",
        var counterparty: String = "", // 交易对方
        var goods: String = "", // 商品
        var inoutStr: String = "", // 收/支
        var moneyStr: String = "", // 金额(元)
        var payType: String = "", // 支付方式
        var tradeState: String = "", // 当前状态
        var tradeNum: String = "",
        var sellerNum: String = "",
        var remark: String = "",
        val extMap: MutableMap<String, Any> = mutableMapOf()
    )

    companion object {
        private const val TAG = "FileParseWechat"
        private const val TITLE_TRADE_TIME  = "交易时间"
        private const val TITLE_TRADE_TYPE  = "交易类型"
        private const val TITLE_COUNTERPARTY = "交易对方"
        private const val TITLE_GOODS = "商品"
        private const val TITLE_INOUT = "收/支"
        private const val TITLE_MONEY = "金额(元)"
        private const val TITLE_PAY_TYPE = "支付方式"
        private const val TITLE_TRADE_STATE = "当前状态"
        private const val TITLE_TRADE_NUM = "交易单号"
        private const val TITLE_SELLER_NUM = "商户单号"
        private const val TITLE_REMARK = "备注"
        /**
         * A row whose first cell is one of these titles counts as the header, and only these
         * titles enter headerMap.
         */
        val titleArray = arrayOf(
                TITLE_TRADE_TIME, // 交易时间
                TITLE_TRADE_TYPE,// 	"交易类型": 商户消费,微信红包,转账,退款
                TITLE_COUNTERPARTY, // "交易对方"
                TITLE_GOODS,// "商品": 充值\缴费-充值-话费
                TITLE_INOUT,// "收/支": 收入\支出\ / , 退款
                TITLE_MONEY,// "金额(元)" : ¥0.01   ¥39.00
                TITLE_PAY_TYPE,// 支付方式：零钱,   零钱通, 银行储蓄卡
                TITLE_TRADE_STATE,//当前状态: 支付成功,   已存入零钱, 对方已收钱,
                TITLE_TRADE_NUM, // 交易单号
                TITLE_SELLER_NUM, // 商户单号
                TITLE_REMARK          // 备注
        )
        private val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

        private const val CONTENT_TYPE_ZHUANZHANG = "转账"
        private const val CONTENT_TYPE_HONGBAO = "红包"
        private const val CONTENT_REFUND = "退款"

        private const val CONTENT_INOUT_NO = "不计收支"
        private const val CONTENT_INOUT_IN = "收入"
        private const val CONTENT_INOUT_OUT = "支出"
    }

    override suspend fun parseFile(filePath: String, preCount: Int, start : () -> Unit, process: suspend (SdTransactionDetail?)->Unit, finish: () -> Unit){
        withContext(Dispatchers.IO) {
            start()
            // Must run before maxRows is set, or resetField would overwrite preCount with
            // Int.MAX_VALUE.
            resetField()
            this@FileParseWechat.process = process
            this@FileParseWechat.finish = finish
            maxRows = preCount
            try {
                EasyExcel.read(filePath)
                    .sheet()
                    .registerReadListener(this@FileParseWechat)
                    .doRead()
            } catch (e: Exception) {
                e.printStackTrace()
                // The caller still gets its end signal when the read fails.
                finish()
            }
        }
    }
    /**
     * Only cells whose text exactly matches a known title are mapped; other header cells leave
     * their columns unmapped.
     */
    internal fun processTitle(row:  Map<Int, String?>) {
        for ((index, value) in row) {
            value?.also { title->
                if (titleArray.contains(title)) {
                    headerMap.put(index, title)
                }
            }
        }
    }
    /**
     * Mapped cells fill the matching field, with null text becoming ""; any other cell goes into
     * extMap under "col-" plus its index, so an unlabelled column 11 yields the key "col-11".
     */
    internal fun processRow(row:  Map<Int, String?>) :WechatData{
        var data = WechatData()
        headers.clear()
        for ((index, value) in row) {
            headerMap[index]?.let {
                when (it) {
                    TITLE_TRADE_TIME -> data.tradeTime = value ?: ""
                    TITLE_TRADE_TYPE -> data.tradeType = value ?: ""
                    TITLE_COUNTERPARTY -> data.counterparty = value ?: ""
                    TITLE_GOODS -> data.goods = value ?: ""
                    TITLE_INOUT -> data.inoutStr = value ?: ""
                    TITLE_MONEY -> data.moneyStr = value ?: ""
                    TITLE_PAY_TYPE -> data.payType = value ?: ""
                    TITLE_TRADE_STATE -> data.tradeState = value ?: ""
                    TITLE_TRADE_NUM -> data.tradeNum = value ?: ""
                    TITLE_SELLER_NUM -> data.sellerNum = value ?: ""
                    TITLE_REMARK -> data.remark = value ?: ""
                    else -> data.extMap.put(headerMap[index] ?: "col-$index", value ?: "")
                }
            } ?: run {
                data.extMap.put(headerMap[index] ?: "col-$index", value ?: "")
            }
            headers.add(index)
        }
        return data
    }

    override fun invoke(row:  Map<Int, String?>?, context: AnalysisContext) {
        // runBlocking lets this non-suspending callback await the suspending process callback, so
        // rows reach the caller one at a time in sheet order.
        runBlocking {
            if (row ==null) {
                return@runBlocking
            }
            // Header detection looks at column 0 only, so a header whose first cell is not a known
            // title is never recognized.
            if (titleArray.contains(row[0])) {
                processTitle(row) // 处理表头
                return@runBlocking
            }
            if (headerMap.isEmpty()) {
                return@runBlocking
            }
            currentRow++
            val data = processRow(row)
            val sdTransactionDetail = convertSdTrade(data)
            withContext(Dispatchers.IO){
                process(sdTransactionDetail)
            }
            // With preCount 5, the fifth data row is still processed and then the stop exception
            // ends the sheet.
            if (currentRow >= maxRows) {
                throw ExcelAnalysisStopSheetException("已读取前$maxRows 条，停止解析")
            }
        }

    }

    override fun doAfterAllAnalysed(context: AnalysisContext) {
        finish()
        val completionMsg = "解析完成，共处理 $currentRow 条数据"
        println(completionMsg)
    }

    private fun validateColumns(columnMapping: Map<String, Int>) {
        requiredColumns.forEach { column ->
            if (column !in columnMapping) {
                throw MissingColumnException("缺少必要列: $column")
            }
        }
    }

    class MissingColumnException(message: String) : Exception(message)

    /**
     * A non-null classType wins outright; otherwise the id follows direction and keywords, with
     * earlier when branches taking priority.
     */
    private fun setClassTypeId(detail: SdTransactionDetail, classType: Long?, wechatType: String, time: Long, inout: Int, counterparty: String) {
        val tips = getDayTips(time, context)
        val realClassType : Long = if (classType!=null) {
            classType
        } else {
            if (inout ==0) {
                // The expense transfer type must match the whole type text; the red-packet type may
                // appear within longer type text.
                when {
                    wechatType == CONTENT_TYPE_ZHUANZHANG-> 1007999L
                    wechatType.contains(CONTENT_TYPE_HONGBAO)-> 1007003L
                    else-> 1999999L
                }
            } else {
                when {
                    // Refund text is checked first, so an income mentioning both refund and red
                    // packet gets 2999003; incomes without any keyword share 2999999 with
                    // transfers.
                    wechatType.contains(CONTENT_REFUND) || counterparty.contains(CONTENT_REFUND) -> 2999003L
                    wechatType.contains(CONTENT_TYPE_HONGBAO) || counterparty.contains(CONTENT_TYPE_HONGBAO) -> 2999010L
                    wechatType.contains(CONTENT_TYPE_ZHUANZHANG) || counterparty.contains(CONTENT_TYPE_ZHUANZHANG) -> 2999999L
                    else -> 2999999L
                }
            }

        }

        /**
         * The parent id drops the last three digits, so 2999010 gives 2999 and 1007003 gives 1007.
         */
        detail.classificationId = realClassType/1000
        detail.classificationTypeId = realClassType
    }

    /**
     * Returns null when the time does not parse or parseAmount yields null; that null is still
     * passed to process.
     */
    internal fun convertSdTrade(trade: WechatData) : SdTransactionDetail? {
        // These keys go after any "col-" entries, and since mutableMapOf keeps insertion order
        // they appear in that order in desc.
        trade.extMap.put("商品", trade.goods)
        trade.extMap.put("支付方式", trade.payType)
        trade.extMap.put("当前状态", trade.tradeState)
        trade.extMap.put("交易单号", trade.tradeNum)
        trade.extMap.put("商户单号", trade.sellerNum)
        trade.extMap.put("备注", trade.remark)
        val date = simpleDateFormat.parseSafe(trade.tradeTime)
        if (date == null) {
            return null
        }
        val money = parseAmount(trade.moneyStr)
        if (money==null) {
            return null
        }
        var realClassType : Long? = null
        // 1: 收入, 0: 支出或不计收支
        val inout = if (trade.inoutStr==CONTENT_INOUT_IN) {
            1
        } else if (trade.inoutStr ==CONTENT_INOUT_OUT) {
            0
        } else if(trade.inoutStr==CONTENT_INOUT_NO) {
            // A not-counted row whose state mentions refund becomes income with 2999003, bypassing
            // keyword matching; any other unrecognized direction counts as expense.
            if (trade.tradeState.contains(CONTENT_REFUND)) {
                realClassType = 2999003L
                1
            } else {
                0
            }
        } else {
            0
        }

        val detail = SdTransactionDetail()
        detail.transactionTime = date.time
        detail.noteTime = Date().time
        detail.transactionId = createTransactionId()
        setClassTypeId(detail, realClassType, trade.tradeType, date.time, inout, trade.counterparty)
        detail.transactionAmount = money
        detail.inOut = inout
        detail.setCounterparty(trade.counterparty)
        detail.transactionChannelId = 1002L // 微信
        detail.synchronizeState = 1
        detail.longitude = -1.0
        detail.latitude = -1.0
        detail.billBookId = ""
        val descBuilder = StringBuilder()
        descBuilder.append("微信自动导入;")
        // Every extMap entry is written as key:value; even when the value is empty.
        for (key in trade.extMap.entries) {
            descBuilder.append(key.key + ":" + key.value + ";")
        }
        detail.desc = descBuilder.toString()
        return detail
    }

    /**
     * Clears state from an earlier read so header mapping and the row limit start fresh.
     */
    private fun resetField() {
        headerMap.clear()
        maxRows = Int.MAX_VALUE
        currentRow = 0
    }
}
