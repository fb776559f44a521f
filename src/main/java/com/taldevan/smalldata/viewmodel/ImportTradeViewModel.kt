/*
 * Imports bill files into the transaction database for a screen that observes its LiveData fields.
 * A received file is read on the IO dispatcher and published through receiveFile. parseFileSample
 * picks a parser by bill source and collects up to preCount parsed trades for a preview, with
 * classification, type and channel filled in by id lookups. parseFileInsert reuses the parser
 * chosen by the last sample call and inserts parsed trades, skipping ones matching an existing
 * record at the chosen time precision. Each LiveData pair carries a busy flag, posted true before
 * the coroutine starts and false when it ends.
 */
package com.taldevan.smalldata.viewmodel

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taldevan.smalldata.R
import com.taldevan.smalldata.dbcenter.ChannelDbOperate
import com.taldevan.smalldata.dbcenter.ClassTypeDbOperate
import com.taldevan.smalldata.dbcenter.ClassificationDbOperate
import com.taldevan.smalldata.dbcenter.TradeDetailDbOperate
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.importtrade.FileParseAli
import com.taldevan.smalldata.importtrade.FileParseWechat
import com.taldevan.smalldata.importtrade.FileReceiver
import com.taldevan.smalldata.importtrade.IFileParse
import com.taldevan.smalldata.utils.copyFileToDirectory
import com.taldevan.smalldata.utils.formatStr
import com.taldevan.smalldata.utils.string
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImportTradeViewModel : BaseViewModel() {

    //接收到文件
    val receiveFile = MutableLiveData<Pair<Boolean, FileReceiver.FileInfo?>>()

    //文件解析中
    val isProcessingImport = MutableLiveData<Pair<Boolean, String>>()

    //账单文件解析结果
    val parsingTrade = MutableLiveData<Pair<Boolean, List<SdTransactionDetail>?>>()

    //复制文件
    val copyFile = MutableLiveData<Pair<Boolean, String>>()

    /**
     * Shared between the sample and insert steps, so parseFileSample must run first for a WeChat
     * file to be inserted with the WeChat parser.
     */
    private var iFileParse: IFileParse? = null
    /**
     * These counters are updated from the parse callbacks and reset at the start of each
     * parseFileInsert. processInsert counts every callback, null trades included, so with 10
     * callbacks and one null trade it reaches 10 while success, failed and repeat add up to 9.
     */
    var processInsert = 0
    var insertSuccess = 0
    var insertFailed = 0
    var insertRepeat = 0

    private val classDbOperate = ClassificationDbOperate(this)
    private val classTypeDbOperate = ClassTypeDbOperate(this)
    private val channelDbOperate = ChannelDbOperate(this)
    private var tradeDetailDbOperate = TradeDetailDbOperate(this)

    fun handleIncomingFile(context: Context, intent: Intent) {
        // A final pair of (false, null) means no usable file was received.
        receiveFile.postValue(Pair(true, null))
        viewModelScope.launch(Dispatchers.IO) {
            val fileInfo = FileReceiver.handleIncomingFile(context, intent)
            receiveFile.postValue(Pair(false, fileInfo))
            if (fileInfo != null) {
                Log.d(TAG, "handleIncomingFile() called 成功接收到文件")
            } else {
                Log.d(TAG, "handleIncomingFile() called 未接收到有效文件")
            }
        }
    }

    fun parseFileSample(
        context: Context, billSource: String, filePath: String, preCount: Int
    ) {
        // Any source other than the two known constants falls back to the Ali parser.
        iFileParse = if (billSource == BILL_SOURCE_ALI) {
            FileParseAli(context)
        } else if (billSource == BILL_SOURCE_WECHAT) {
            FileParseWechat(context)
        } else {
            FileParseAli(context)
        }

        parsingTrade.postValue(Pair(true, null))
        viewModelScope.launch(Dispatchers.IO) {
            val tradeDetailList = mutableListOf<SdTransactionDetail>()
            // The first callback is left empty, the second runs once per parsed trade, and the
            // third posts the collected list when parsing ends.
            iFileParse?.parseFile(filePath, preCount, {

            }, { trade ->
                classDbOperate.queryById(trade?.classificationId)?.let { classification ->
                    trade?.classification = classification
                }


                classTypeDbOperate.queryById(trade?.classificationTypeId)?.let { classificationType ->
                    trade?.classificationType = classificationType
                }

                channelDbOperate.queryById(trade?.transactionChannelId)?.let { transactionChannel ->
                    trade?.transactionChannel = transactionChannel
                }

                // Null trades are not added to the preview list.
                trade?.run {
                    tradeDetailList.add(this)
                }
            }, {
                parsingTrade.postValue(Pair(false, tradeDetailList))
            })
        }
    }

    fun parseFileInsert(
        context: Context,
        precision: String,
        filePath: String
    ) {
        Log.d(
            TAG,
            "parseFileInsert() called with: context = $context, precision = $precision, filePath = $filePath"
        )
        // Without a prior sample call, the Ali parser is used.
        if (null == iFileParse) {
            iFileParse = FileParseAli(context)
        }

        resetInsertCount()
        isProcessingImport.postValue(Pair(true, formatStr(R.string.txt_file_importing, "0")))
        viewModelScope.launch(Dispatchers.IO) {
            // The format sets how coarse the duplicate check is: at minute precision a trade at
            // 14:05:37 is formatted as "yyyy-MM-dd 14:05", so another trade in that minute with
            // the same amount and inOut counts as a repeat. PRECISION_NULL gives no format and
            // skips the check; unknown values use minutes.
            val dateFormat: SimpleDateFormat? = when (precision) {
                PRECISION_HOUR -> SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINA)
                PRECISION_MINUTE -> SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                PRECISION_SECOND -> SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                PRECISION_NULL -> null
                else -> {
                    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                }
            }

            // Int.MAX_VALUE lifts the preview count limit, so the whole file is read.
            iFileParse?.parseFile(filePath, Int.MAX_VALUE, {

            }, { trade ->

                processInsert++
                isProcessingImport.postValue(
                    Pair(
                        true, formatStr(
                            R.string.txt_file_importing,
                            processInsert.toString()
                        )
                    )
                )

                if (null == trade) {
                    // Returns from this callback invocation only; parsing continues with the next
                    // trade.
                    return@parseFile
                }
                dateFormat?.run {
                    val date = this.format(trade.transactionTime)

                    val hasRepeat = tradeDetailDbOperate.hasSameRecord(
                        date,
                        precision,
                        trade.transactionAmount,
                        trade.inOut.toString()
                    )
                    if (hasRepeat) {
                        Log.d(TAG, "parseFile() 有重复数据，跳过")
                        insertRepeat++
                        return@parseFile
                    }
                }


                // Reached for every non-null trade that was not flagged as a repeat, including
                // when no duplicate check ran.
                val isSuccess = tradeDetailDbOperate.insert(trade)
                if (isSuccess) {
                    insertSuccess++
                } else {
                    insertFailed++
                }
                Log.d(TAG, "parseFile() called with: trade = $trade, isSuccess = $isSuccess")
            }, {
                isProcessingImport.postValue(
                    Pair(
                        false,
                        string(R.string.txt_file_imported)
                    )
                )
            })
        }
    }

    fun copyFile(srcFilePath: String, destPath: String) {
        // The second value is the copied file's name, or empty when the copy returned false or
        // threw.
        copyFile.postValue(Pair(true, ""))
        viewModelScope.launch(Dispatchers.IO) {
            var fileName = ""
            try {
                if (copyFileToDirectory(srcFilePath, destPath)) {
                    // Only the last path segment of destPath is reported, not the full path.
                    fileName = File(destPath).name
                }
            } catch (e: Exception) {
            }

            copyFile.postValue(Pair(false, fileName))
        }
    }

    /**
     * Called before the first progress post so counts from an earlier import do not carry over.
     */
    private fun resetInsertCount() {
        processInsert = 0
        insertSuccess = 0
        insertFailed = 0
        insertRepeat = 0
    }


    companion object {
        /**
         * These strings are matched against the precision argument of parseFileInsert and also
         * passed to hasSameRecord.
         */
        const val PRECISION_SECOND = "second"
        const val PRECISION_MINUTE = "minute"
        const val PRECISION_HOUR = "hour"
        const val PRECISION_NULL = "NULL"

        /**
         * Compared with billSource in parseFileSample to choose the parser.
         */
        const val BILL_SOURCE_ALI = "ALI"
        const val BILL_SOURCE_WECHAT = "WECHAT"

        val TAG = "ExcelReceiveViewModel"
    }
}
