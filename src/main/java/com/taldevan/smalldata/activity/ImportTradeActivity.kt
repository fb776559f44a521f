/*
 * Receives a file shared into the app, shows its details and either copies it to the backup path
 * or parses it as a trade bill and previews the rows. The intent is handed to ImportTradeViewModel
 * at start and again in onNewIntent. Each observed value is a Pair whose first item is an
 * in-progress flag and whose second is the result. CSV files open a source dialog whose choice
 * starts a sample parse, and the import button then inserts the whole file. The three state
 * helpers switch between status text, retry text and the preview group.
 */
package com.taldevan.smalldata.activity

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.widget.RadioGroup
import com.taldevan.smalldata.R
import com.taldevan.smalldata.adapter.AdapterFactory
import com.taldevan.smalldata.adapter.QuickAdapter
import com.taldevan.smalldata.adapter.layoutmanager.CustomLinearLayoutManager
import com.taldevan.smalldata.adapter.viewholder.DefaultViewHolder
import com.taldevan.smalldata.backupPath
import com.taldevan.smalldata.base.BaseViewBindingActivity
import com.taldevan.smalldata.databinding.ActivityExcelReceiveBinding
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.importtrade.FileReceiver
import com.taldevan.smalldata.utils.formatStr
import com.taldevan.smalldata.utils.show
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.string
import com.taldevan.smalldata.viewmodel.ImportTradeViewModel
import com.taldevan.smalldata.widget.CustomDialog
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

/**
 * 描述:excel文件更新交易数据
 */
class ImportTradeActivity : BaseViewBindingActivity<ActivityExcelReceiveBinding, ImportTradeViewModel>() {
    companion object {
        /**
         * Log tag for the processFileInfo trace and the import summary line.
         */
        private const val TAG = "ExcelReceiveActivity"
    }

    override fun getViewBinding(): ActivityExcelReceiveBinding {
        return ActivityExcelReceiveBinding.inflate(layoutInflater)
    }

    override fun getTitleName(): String {
        return string(R.string.txt_import_third_bill)
    }

    override fun getBarColor(): Int? {
        return R.color.colorWhite
    }

    override fun isLightMode(): Boolean {
        return true
    }

    /**
     * Created once per activity and filled through setNewData with the parsed sample rows.
     */
    private val tradeAdapter: QuickAdapter<SdTransactionDetail, DefaultViewHolder> =
        AdapterFactory.createTransactionAdapter()

    /**
     * Nullable because it is built in initView; the ?. calls from the retry button and the receive
     * observer do nothing until then.
     */
    private var chooseBillSourceDialog: CustomDialog? = null


    override fun initView() {
        viewBind.rvList.layoutManager = CustomLinearLayoutManager(this, 1, false)
        viewBind.rvList.adapter = tradeAdapter

        // Built once and reused; outside taps do not close it, so the user must press cancel or
        // confirm.
        chooseBillSourceDialog = CustomDialog.Builder(this, R.layout.dialog_bill_source)
            .addListenerViewId(R.id.tv_cancel)
            .addListenerViewId(R.id.tv_confirm)
            .setStyle(R.style.DialogBackgroundTransparent)
            .setOutsideCancel(false)
            .setItemClickListener { dialog, view ->
                when (view.id) {
                    R.id.tv_confirm -> {
                        // Retry is hidden first; each branch below then shows it again through
                        // showStateRetry or starts ViewModel work whose observers set the next
                        // state.
                        viewBind.tvRetry.show(false)
                        val radioGroup = dialog.findViewById<RadioGroup>(R.id.rg_group)
                        // If no button is checked, no branch runs, the dialog still closes and the
                        // retry text stays hidden.
                        when (radioGroup.checkedRadioButtonId) {
                            R.id.rb_first -> {
                                // A file that isSdFile accepts is shown as a parse failure; any
                                // other file goes to parseFileSample tagged "ALI", with an empty
                                // path when no file info is held.
                                if (FileReceiver.isSdFile(viewModel.receiveFile.value?.second)) {
                                    showStateRetry(string(R.string.txt_parse_failed))
                                } else {
                                    viewModel.parseFileSample(
                                        this,
                                        "ALI",
                                        viewModel.receiveFile.value?.second?.localPath ?: "",
                                        10
                                    )
                                }
                            }

                            R.id.rb_second -> {
                                // Same handling as the first choice, but the source tag is
                                // "WECHAT".
                                if (FileReceiver.isSdFile(viewModel.receiveFile.value?.second)) {
                                    showStateRetry(string(R.string.txt_parse_failed))
                                } else {
                                    viewModel.parseFileSample(
                                        this,
                                        "WECHAT",
                                        viewModel.receiveFile.value?.second?.localPath ?: "",
                                        10
                                    )
                                }
                            }

                            R.id.rb_third -> {
                                // Here a file that isCsvFile accepts goes to retry, and any other
                                // file is copied to backupPath.
                                if (FileReceiver.isCsvFile(viewModel.receiveFile.value?.second)) {
                                    showStateRetry(string(R.string.txt_parse_failed))
                                } else {
                                    viewModel.copyFile(
                                        viewModel.receiveFile.value?.second?.localPath ?: "",
                                        backupPath()
                                    )
                                }
                            }
                        }

                        dialog.dismiss()
                    }

                    // Cancelling counts as a failed parse, so the retry text is what reopens the
                    // dialog.
                    R.id.tv_cancel -> {
                        showStateRetry(string(R.string.txt_parse_failed))
                        dialog.dismiss()
                    }
                }
            }
            .build()
    }

    override fun processLogic() {
        // Handles the launching intent; a file arriving later reaches the same method through
        // onNewIntent.
        viewModel.handleIncomingFile(this, intent)
        viewBind.tvRetry.setOnClickListener {
            // The retry text hides itself before the dialog reopens, so a second tap cannot queue
            // another show.
            it.show(false)
            chooseBillSourceDialog?.show()
        }
        viewBind.tvImport.setOnClickListener {
            // Any id other than the three listed, including no selection, falls back to "minute".
            val importModelType = when (viewBind.rgSameTrade.checkedRadioButtonId) {
                R.id.rb_force_import -> "NULL"
                R.id.rb_ymdhms -> "second"
                R.id.rb_ymdh -> "hour"
                else -> "minute"
            }
            // Inserts from the path of the last received file, or an empty path when there is
            // none.
            viewModel.parseFileInsert(
                this,
                importModelType,
                viewModel.receiveFile.value?.second?.localPath ?: ""
            )
        }
    }

    override fun observerData() {
        // While first is true the file is still arriving; once false, second holds the file info,
        // and null means the file could not be read.
        viewModel.receiveFile.observe(this) { fileData ->
            if (fileData.first) {
                showState(string(R.string.txt_file_receiving))
                loading.show(string(R.string.txt_file_receiving), false)
            } else {
                loading.dismiss()
                fileData.second?.let { fileInfo ->
                    processFileInfo(fileInfo)
                    // SD files are copied straight to the backup path, CSV files need a bill
                    // source from the dialog, and every other type is reported as unsupported.
                    if (FileReceiver.isSdFile(fileInfo)) {
                        viewModel.copyFile(
                            viewModel.receiveFile.value?.second?.localPath ?: "",
                            backupPath()
                        )
                    } else if (FileReceiver.isCsvFile(fileInfo)) {
                        chooseBillSourceDialog?.show()
                    } else {
                        showState(string(R.string.txt_file_not_support))
                    }
                } ?: run {
                    showState(string(R.string.txt_file_invalid))
                }
            }
        }
        viewModel.parsingTrade.observe(this) { pair ->
            if (pair.first) {
                loading.show(string(R.string.txt_file_parsing), false)
            } else {
                loading.dismiss()
                val data = pair.second
                // A null list is counted as 0 for the forward-data text.
                viewBind.tvPreData.text = formatStr(R.string.txt_forward_data, (data?.size ?: 0).toString())
                tradeAdapter.setNewData(data)
                // A null or empty list offers retry; otherwise the status text gives way to the
                // preview group.
                if (data.isNullOrEmpty()) {
                    showStateRetry(string(R.string.txt_file_no_data))
                } else {
                    showParseSuccess("")
                }
            }
        }
        viewModel.isProcessingImport.observe(this) { pair ->
            if (pair.first) {
                // While importing, second carries the loading message to show.
                loading.show(pair.second, false)
            } else {
                // The four counters are read from ViewModel fields at the moment the in-progress
                // flag turns false.
                val result = "总计：${viewModel.processInsert}，成功：${viewModel.insertSuccess}，失败：${viewModel.insertFailed}，重复：${viewModel.insertRepeat}"
                Log.d(TAG, "observerData() called result =$result")
                showToast(result)
                loading.dismiss()
            }
        }

        viewModel.copyFile.observe(this) {
            if (it.first) {
                showState(string(R.string.txt_file_copying))
                loading.show(string(R.string.txt_file_copying), false)
            } else {
                loading.dismiss()
                // An empty or null second means the copy produced no path and is reported as
                // failed.
                if (TextUtils.isEmpty(it.second)) {
                    showStateRetry(string(R.string.txt_copy_failed))
                } else {
                    showState(string(R.string.txt_file_copy_success))
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Runs when the existing activity instance receives another shared file.
        viewModel.handleIncomingFile(this, intent)
    }


    private fun processFileInfo(fileData: FileReceiver.FileInfo) {
        // 在这里处理文件信息，例如显示在界面上
        Log.d(TAG, "processFileInfo() called with: fileData = $fileData")
        viewBind.tvFileName.text = fileData.fileName
        viewBind.tvFileSize.text = formatFileSize(fileData.fileSize)
        viewBind.tvFileType.text = fileData.mimeType
    }

    private fun formatFileSize(size: Long): String {
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB")
        // Picks the unit by powers of 1024; for 1536 bytes, log10(1536)/log10(1024) is about 1.06,
        // truncated to 1, giving 1536/1024 = "1.5 KB".
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
    }

    /**
     * Shows only the status text, hiding both the preview group and retry.
     */
    private fun showState(tips: String) {
        viewBind.tvFileState.text = tips
        viewBind.tvFileState.show(true)
        viewBind.groupHasData.show(false)
        viewBind.tvRetry.show(false)
    }

    /**
     * Shows the preview group and hides the status and retry texts.
     */
    private fun showParseSuccess(tips: String) {
        viewBind.tvFileState.show(false)
        viewBind.groupHasData.show(true)
        viewBind.tvRetry.show(false)
    }

    /**
     * Like showState, but also shows the retry text that reopens the source dialog.
     */
    private fun showStateRetry(tips: String) {
        viewBind.tvFileState.text = tips
        viewBind.tvFileState.show(true)
        viewBind.groupHasData.show(false)
        viewBind.tvRetry.show(true)
    }


}
