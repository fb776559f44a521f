/*
 * Turns an exported bill CSV into SdTransactionDetail records and streams each one to a caller
 * callback. parseFile reads lines on the IO dispatcher and skips them until it finds the header
 * row, which becomes a title-to-column map. It then splits each later data line with parseCsvLine
 * and passes the fields and the map to createDetailFromFields. That method reads the time, amount,
 * counterparty and in/out cells, chooses income or expense, and calls setClassTypeId to turn the
 * category cell and the time of day into a numeric category id. Callers get start once parsing
 * begins, process for each accepted row (which may be null), and finish on the missing-file,
 * normal and exception paths.
 */
package com.taldevan.smalldata.importtrade

import android.content.Context
import android.util.Log
import com.taldevan.smalldata.R
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.greendao.setCounterparty
import com.taldevan.smalldata.utils.createTransactionId
import com.taldevan.smalldata.utils.getDayTips
import com.taldevan.smalldata.utils.parseSafe
import com.taldevan.smalldata.utils.string
import com.taldevan.smalldata.utils.toDoubleSafe
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 解析支付宝导出账单文件
 */
class FileParseAli(private var context: Context) : IFileParse {



    /**
     * Used only by createDetailFromFields to read the trade-time cell. SimpleDateFormat holds
     * mutable state, and this one instance is used only from the sequential read loop.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    /**
     * preCount caps how many rows reach process. start runs only after the file is found and
     * opened.
     */
    override suspend fun parseFile(
        filePath: String,
        preCount: Int,
        start: () -> Unit,
        process: suspend (SdTransactionDetail?) -> Unit,
        finish: () -> Unit
    ) {
        withContext(Dispatchers.IO) {
            val file = File(filePath)
            // A missing path or a directory ends with finish alone; start and process never run.
            if (!file.exists() || !file.isFile) {
                finish()
                return@withContext
            }

            var inputStream: InputStream? = null
            var reader: BufferedReader? = null
            try {
                inputStream = FileInputStream(file)
                // 自动检测编码，默认GBK
                val encoding = FileReceiver.detectCharset(inputStream, "GBK")
                reader = BufferedReader(InputStreamReader(inputStream, encoding))

                val content = StringBuilder()
                var line: String?

                val tightTitleToIndexMap = mutableMapOf<String, Int>()
                var titleFind = false
                start()//开始导入
                var currentCount = 0//导入过程中记录条数

                // Every line before the header is logged but otherwise ignored.
                while (reader.readLine().also { line = it } != null) {
                    Log.d(TAG, "parseCsvContent() called with: line = $line")
                    val trimmedLine = line?.trim() ?: ""

                    // 检查标题行
                    if (trimmedLine.startsWith("交易时间,交易分类,交易对方")) {
                        // The header is split on plain commas, not through parseCsvLine. For
                        // example, "交易时间,交易分类,交易对方" maps to 0, 1 and 2. A repeated header
                        // overwrites the same keys.
                        val titleList = trimmedLine.split(",")
                        titleList.forEachIndexed { index, item ->
                            tightTitleToIndexMap[item] = index
                        }
                        titleFind = true
                        continue
                    }

                    // 只有在找到标题行之后才开始收集数据
                    if (titleFind && trimmedLine.isNotEmpty() && !trimmedLine.startsWith("------------------------")) {
                        // 解析CSV行
                        val fields = parseCsvLine(trimmedLine)

                        // 检查字段数量是否足够
                        if (fields.size >= tightTitleToIndexMap.size) {
                            // A null result is still handed to process and still counted below.
                            // Rows with fewer fields than header columns are skipped and not
                            // counted.
                            val detail = createDetailFromFields(tightTitleToIndexMap, fields)
                            process(detail)
                            // Counted rows include null details. With preCount 5, reading stops
                            // right after the fifth row given to process.
                            currentCount += 1//提交一个记录+1
                            if (currentCount >= preCount) {//如果预检查，只处理前指定数据
                                break
                            }
                        }

                        content.append(line).append("\n")
                    }
                }

                finish()
            } catch (e: Exception) {
                // The exception is only printed, so rows already passed to process stay delivered
                // and the caller learns of the failure only through finish.
                e.printStackTrace()
                finish()
            } finally {
                // Each close runs in its own try, so a failure closing one stream does not stop
                // the other from being closed.
                try {
                    inputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    reader?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // 解析单行CSV，处理带引号的字段
    private fun parseCsvLine(line: String): List<String> {
        // Every double quote flips inQuotes and is dropped, so a comma inside quotes stays in the
        // field. For example, 1,"x,y",2 gives ["1","x,y","2"]. A doubled quote "" adds nothing.
        val result = mutableListOf<String>()
        var inQuotes = false
        var current = StringBuilder()

        for (char in line) {
            when {
                char == '"' -> {
                    // 切换引号状态
                    inQuotes = !inQuotes
                }

                char == ',' && !inQuotes -> {
                    // 不在引号内的逗号，作为字段分隔符
                    result.add(current.toString())
                    current = StringBuilder()
                }

                else -> {
                    current.append(char)
                }
            }
        }

        // The last field is always added, so "a,b," gives three fields, the last one empty.
        result.add(current.toString())
        return result
    }

    private fun createDetailFromFields(
        tightTitleToIndexMap: Map<String, Int>,
        fields: List<String>
    ): SdTransactionDetail? {

        // A copy, so the removals below do not change the caller's map for later rows. Whatever is
        // left after the removals drives the description text.
        val tightTitleToIndexMap = tightTitleToIndexMap.toMutableMap()

        // A missing time column, an empty cell or a failed parse makes the whole row null.
        val transactionTime = parseSafe(
            simpleDateFormat, getOrEmpty(
                fields, tightTitleToIndexMap.remove(TITLE_TRADE_TIME)
            )
        ) ?: return null

        // An amount that cannot be read as a number also makes the row null.
        val transactionMoney = toDoubleSafe(
            getOrEmpty(fields, tightTitleToIndexMap.remove(TITLE_MONEY))
        ) ?: return null

        val transactionObj = getOrEmpty(fields, tightTitleToIndexMap.remove(TITLE_COUNTERPARTY))
        val aliTypeInout = getOrEmpty(fields, tightTitleToIndexMap.remove(TITLE_INOUT))
        // Read with get rather than remove, so the category and goods-description columns still
        // show up in desc, unlike the removed time, amount, counterparty and in/out columns.
        val aliType = getOrEmpty(fields, tightTitleToIndexMap.get(TITLE_TRADE_TYPE))
        val aliTitle = getOrEmpty(fields, tightTitleToIndexMap.get(TITLE_GOODS_DESC))

        var inout: Int
        var classType: Long? = null//正常是无法识别的
        // The in/out cell decides the direction. For example, 不计收支 with a goods description
        // containing 退款 becomes income with category 2999003. Any other 不计收支 row, or an unknown
        // value, counts as expense.
        when (aliTypeInout) {
            CONTENT_INOUT_IN -> {
                inout = 1//收入
            }
            CONTENT_INOUT_OUT -> {
                inout = 0
            }
            CONTENT_INOUT_NO -> {
                if (aliTitle.contains(CONTENT_GOODSDESC_REFUND)) {
                    //退款-按退款处理
                    inout = 1//收入
                    classType = 2999003L
                } else {
                    //不计收入，不计支出就让他计支出,方便分类
                    inout = 0
                }
            }
            else -> {//其他信息，也当做支出
                inout = 0
            }
        }

        val detail = SdTransactionDetail()
        detail.transactionTime = transactionTime.time
        detail.noteTime = Date().time
        detail.transactionId = createTransactionId();
        // Gets the local inout directly, because detail.inOut is only assigned afterwards.
        setClassTypeId(detail, classType, aliType, transactionTime.time, inout);
        detail.transactionAmount = transactionMoney
        detail.inOut = inout
        detail.setCounterparty(transactionObj)
        // The same channel, sync state and -1.0 coordinates are set on every imported row.
        detail.transactionChannelId = 1001L
        detail.synchronizeState = 1
        detail.longitude = -1.0
        detail.latitude = -1.0
        detail.billBookId = "" //默认所属账本

        val descBuilder = StringBuilder()
        //标记下是哪来的
        descBuilder.append("支付宝自动导入;")
        //标记来源的数据
        tightTitleToIndexMap.entries.forEach {
            descBuilder.append("${it.key}:${getOrEmpty(fields, it.value)};")
        }
        detail.desc = descBuilder.toString()
        return detail
    }

    /**
     * A null index or one past the end of the row yields "", so short rows and missing headers
     * read as empty. Otherwise it strips quote characters from both ends.
     */
    private fun getOrEmpty(list: List<String>, index: Int?): String {
        if (index == null) {
            return ""
        } else {
            return if (index < list.size) list[index].trim('"') else ""
        }
    }

    /**
     * 设置分类id
     * @param aliType 支付宝类型
     */
    private fun setClassTypeId(
        detail: SdTransactionDetail,
        classType: Long?,//已识别的分类名
        aliType: String,//支付宝分类名
        time: Long,//时间，用于区分类型早中晚
        inout: Int//当前流水收入支出，用于区分默认类型
    ) {
        // The day-tip text is later tested with contains against localized strings, so the order
        // of the branches decides any overlap.
        var dayTips = getDayTips(time, context)
        // A category already chosen by the caller (the refund case) wins over the category-cell
        // lookup.
        var classificationTypeId: Long = if (classType != null) {
            //默认直接赋予给分类
            classType
        } else {
            // For expenses, the category cell is matched exactly. Unknown or unmapped categories
            // fall back to 1999999.
            if (inout == 0) {
                when (aliType) {
                    CONTENT_TYPE_ZHUANZHANG -> 1999999L //转账
                    CONTENT_TYPE_CANYIN -> {
                        // Meals split by time of day: morning or forenoon gives 1001001, noon
                        // 1001002, afternoon 1001003, nightfall 1001004, and anything else
                        // 1001006.
                        if (dayTips.contains(string(R.string.txt_morning)) || dayTips.contains(
                                string(R.string.txt_forenoon)
                            )
                        ) {
                            //早餐
                            1001001L
                        } else if (dayTips.contains(string(R.string.txt_noon))) {
                            //午餐
                            1001002L
                        } else if (dayTips.contains(string(R.string.txt_afternoon))) {
                            //下午茶
                            1001003L
                        } else if (dayTips.contains(string(R.string.txt_nightfall))) {
                            //晚餐
                            1001004L
                        } else {
                            //其他餐饮
                            1001006L
                        }
                    }

                    CONTENT_TYPE_HUZHU -> 1999999L
                    CONTENT_TYPE_RIYONG -> 1003001L
                    CONTENT_TYPE_FUSHI -> 1003004L
                    CONTENT_TYPE_JIUDIAN -> 1002008L
                    CONTENT_TYPE_YILIAO -> 1999007L
                    CONTENT_TYPE_JIAOTONG -> 1002001L
                    CONTENT_TYPE_JIAOYU -> 1006004L
                    CONTENT_TYPE_YUNDONG -> 1005007L
                    CONTENT_TYPE_SHUMA -> 1005008L
                    CONTENT_TYPE_MEIRONG -> 1003003L
                    CONTENT_TYPE_WENHUA -> 1005999L
                    CONTENT_TYPE_AICHE -> 1002006L
                    CONTENT_TYPE_CHONGZHI -> 1004999L
                    CONTENT_TYPE_SHANGYE -> 1999999L
                    CONTENT_TYPE_CHONGWU -> 1003010L
                    CONTENT_TYPE_ZHUFANG -> 1004999L
                    CONTENT_TYPE_XINYONG -> 1999999L //找不到对应的
                    CONTENT_TYPE_SHENGHUO -> 1999999L
                    CONTENT_TYPE_MUYING -> 1999009L
                    CONTENT_TYPE_GONGGONG -> 1999999L
                    CONTENT_TYPE_JIAJU -> 1004009L
                    CONTENT_TYPE_QINYOU -> 1999999L
                    CONTENT_TYPE_GONGYI -> 1007007L
                    CONTENT_TYPE_BAOXIAN -> 1999008L
                    CONTENT_TYPE_TOUZI -> 1999999L
                    CONTENT_TYPE_QITA -> 1999999L
                    else -> 1999999L
                }
            } else {
                //收入
                when (aliType) {
                    // Income uses only two categories. Refund gives 2999003, and everything else
                    // gives 2999999.
                    CONTENT_TYPE_SHOURU -> 2999999L
                    CONTENT_TYPE_TUIKUAN -> 2999003L
                    else -> 2999999L
                }
            }
        }
        // Integer division by 1000 gives the parent id. For example, 1001002 becomes 1001 and
        // 2999003 becomes 2999.
        detail.classificationId = classificationTypeId / 1000
        detail.classificationTypeId = classificationTypeId
    }


    /**
     * Title constants must equal the header cells exactly, and content constants must equal the
     * quote-trimmed cell text exactly.
     */
    companion object {
        private const val TAG = "FileParseAli"

        // 交易记录相关标题
        private const val TITLE_TRADE_TIME = "交易时间"
        private const val TITLE_TRADE_TYPE = "交易分类"
        private const val TITLE_COUNTERPARTY = "交易对方"
        private const val TITLE_OTHERWISE_ACCOUNT = "对方账号"
        private const val TITLE_GOODS_DESC = "商品说明"
        private const val TITLE_INOUT = "收/支"
        private const val TITLE_MONEY = "金额"
        private const val TITLE_PAY_TYPE = "收/付款方式"
        private const val TITLE_TRADE_STATE = "交易状态"
        private const val TITLE_TRADE_NUM = "交易订单号"
        private const val TITLE_SELLER_NUM = "商家订单号"
        private const val TITLE_DESC = "备注"

        // 交易记录相关内容
        private const val CONTENT_INOUT_IN = "收入"
        private const val CONTENT_INOUT_OUT = "支出"
        private const val CONTENT_INOUT_NO = "不计收支"

        /**
         * Holds the same text as CONTENT_INOUT_IN, but it is compared against the category cell,
         * not the in/out cell.
         */
        private const val CONTENT_TYPE_SHOURU = "收入"
        private const val CONTENT_TYPE_ZHUANZHANG = "转账红包"
        private const val CONTENT_TYPE_TUIKUAN = "退款"
        private const val CONTENT_TYPE_CANYIN = "餐饮美食"
        private const val CONTENT_TYPE_HUZHU = "互助保障"
        private const val CONTENT_TYPE_RIYONG = "日用百货"
        private const val CONTENT_TYPE_FUSHI = "服饰装扮"
        private const val CONTENT_TYPE_JIUDIAN = "酒店旅游"
        private const val CONTENT_TYPE_YILIAO = "医疗健康"
        private const val CONTENT_TYPE_JIAOTONG = "交通出行"
        private const val CONTENT_TYPE_JIAOYU = "教育培训"
        private const val CONTENT_TYPE_YUNDONG = "运动户外"
        private const val CONTENT_TYPE_SHUMA = "数码电器"
        private const val CONTENT_TYPE_MEIRONG = "美容美发"
        private const val CONTENT_TYPE_WENHUA = "文化休闲"
        private const val CONTENT_TYPE_AICHE = "爱车养车"
        private const val CONTENT_TYPE_CHONGZHI = "充值缴费"
        private const val CONTENT_TYPE_SHANGYE = "商业服务"
        private const val CONTENT_TYPE_CHONGWU = "宠物"
        private const val CONTENT_TYPE_ZHUFANG = "住房物业"
        private const val CONTENT_TYPE_XINYONG = "信用借还"
        private const val CONTENT_TYPE_SHENGHUO = "生活服务"
        private const val CONTENT_TYPE_MUYING = "母婴亲子"
        private const val CONTENT_TYPE_GONGGONG = "公共服务"
        private const val CONTENT_TYPE_JIAJU = "家居家装"
        private const val CONTENT_TYPE_QINYOU = "亲友代付"
        private const val CONTENT_TYPE_GONGYI = "公益捐赠"
        private const val CONTENT_TYPE_BAOXIAN = "保险"
        private const val CONTENT_TYPE_TOUZI = "投资理财"
        private const val CONTENT_TYPE_QITA = "其他"
        private const val CONTENT_TYPE_ZHANGHU = "账户存取"


        // 交易流水相关内容
        private const val CONTENT_GOODSDESC_REFUND = "退款"


    }


}
