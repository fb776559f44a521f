/*
 * Edits an existing transaction detail record. initData reads the transactionId extra, asks the
 * viewModel for the record, keeps it in transactionDetail and fills the form through appendInfo.
 * The class, channel and time selection overrides write each pick straight into that held record,
 * so they rely on it being loaded first. The update button copies amount, description, direction
 * and counterpart into the same record, hands it to viewModel.updateDetail and closes the screen.
 */
package com.taldevan.smalldata.activity

import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.taldevan.smalldata.R
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.convertToString
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.timeToString
import info.hoang8f.android.segmented.SegmentedGroup
import java.util.Date

@Deprecated("更新使用 UpdateNoteActivity")
class NoteUpdateActivity : NoteActivity() {
    /**
     * Stays null until the query callback in initData sets it; the selection overrides dereference
     * it with !!.
     */
    var transactionDetail: SdTransactionDetail? = null
    override fun initListener() {
        super.initListener()
        findViewById<Button>(R.id.btn_update).setOnClickListener {
            val moneyStr = findViewById<TextView>(R.id.tv_clac_result).text.toString()
            val money = moneyStr.toDouble()
            // Zero and negative amounts are rejected before the record is touched.
            if (money <= 0) {
                showToast("请输入正确金额")
                return@setOnClickListener
            }
            if (transactionDetail == null) {
                showToast("数据错误无法执行更新操作")
                return@setOnClickListener
            }
            transactionDetail!!.transactionAmount = money
            transactionDetail!!.desc = findViewById<EditText>(R.id.et_desc).text.toString()

            val sgInOrOut = findViewById<SegmentedGroup>(R.id.sg_inOrOut)
            // If neither radio button is checked, direction and both user fields keep their loaded
            // values.
            if (sgInOrOut.checkedRadioButtonId == R.id.rb_in) {
                transactionDetail!!.inOut = 1
                transactionDetail!!.transactionUserFrom = findViewById<EditText>(R.id.et_otherwise).text.convertToString()
                transactionDetail!!.transactionUserTo = "我"
            } else if (sgInOrOut.checkedRadioButtonId == R.id.rb_out) {
                transactionDetail!!.inOut = 0
                transactionDetail!!.transactionUserFrom = "我"
                transactionDetail!!.transactionUserTo = findViewById<EditText>(R.id.et_otherwise).text.convertToString()
            }

            // The success toast and finish follow the call directly, with no result checked here.
            viewModel.updateDetail(transactionDetail!!)
            showToast("更新成功")
            finish()
        }
    }

    override fun initData() {
        val transactionId = intent.getStringExtra("transactionId")
        if (TextUtils.isEmpty(transactionId)) {
            showToast("数据错误")
            return
        }
        // A null result only shows a toast, leaving the form empty and transactionDetail null.
        viewModel.queryDetail(transactionId!!) {
            if (it == null) {
                showToast("数据错误")
                return@queryDetail
            }
            transactionDetail = it
            appendInfo(it)
        }
    }

    private fun appendInfo(transactionDetail: SdTransactionDetail) {
        showInsertButton(false)
        // inOut 0 is treated as expense and any other value as income; the counterpart field shows
        // the receiver for expenses and the sender for income, matching how the update button
        // writes them back.
        if (transactionDetail.inOut == 0) { //支出
            findViewById<RadioButton>(R.id.rb_out).isChecked = true
            transactionDetail.transactionUserTo?.let {
                findViewById<EditText>(R.id.et_otherwise).setText(it)
            }
        } else { //收入
            findViewById<RadioButton>(R.id.rb_in).isChecked = true
            transactionDetail.transactionUserFrom?.let {
                findViewById<EditText>(R.id.et_otherwise).setText(it)
            }
        }

        findViewById<TextView>(R.id.tv_clac_result).text = transactionDetail.transactionAmount.toString()

        viewModel.initClassTypeData {
            initClassOptionPicker()

            // Both indices default to 0, so when no id matches, the first class and type are shown
            // and setClassSelection writes that type's id into the record.
            var firstIndex = 0
            var secondIndex = 0
            // The loop does not break, so the last matching entry wins.
            for (i in 0 until viewModel.sdClassList.size) {
                val classification = viewModel.sdClassList[i]
                val id = classification.id
                val classificationId = transactionDetail.classificationType.classificationId
                if (id != null && id == classificationId) {
                    firstIndex = i
                }
            }
            // Types are searched only within the matched class's list; for example, a class found
            // at index 2 and its type at position 1 of sdTypeList[2] give setClassSelection(2, 1).
            for (i in 0 until viewModel.sdTypeList[firstIndex].size) {
                val type = viewModel.sdTypeList[firstIndex][i].id
                val classificationTypeId = transactionDetail.classificationTypeId
                if (type != null && type == classificationTypeId) {
                    secondIndex = i
                }
            }
            setClassSelection(firstIndex, secondIndex)
        }

        viewModel.initChannelData {
            initChannelOptionPicker()

            // Falls back to the first channel when no id matches, and that channel's id is then
            // written into the record.
            var firstIndex = 0
            for (i in 0 until viewModel.sdChannelList.size) {
                val channel = viewModel.sdChannelList[i]
                val id = channel.id
                val channelId = transactionDetail.transactionChannelId
                if (id != null && id == channelId) {
                    firstIndex = i
                }
            }
            setChannelSelection(firstIndex)
        }

        // Runs through the override, which writes the same time back into the record.
        setTimeSelection(Date(transactionDetail.transactionTime))

        transactionDetail.desc?.let {
            findViewById<EditText>(R.id.et_desc).setText(it)
        }
    }

    override fun setClassSelection(classIndex: Int, typeIndex: Int) {
        val classification = viewModel.sdClassList[classIndex]
        val classificationType = viewModel.sdTypeList[classIndex][typeIndex]

        findViewById<TextView>(R.id.tv_class).text = "${classification.name} > ${classificationType.name}"

        // Throws if a selection is made before the record has loaded.
        transactionDetail!!.classificationTypeId = classificationType.id
    }

    override fun setChannelSelection(channelIndex: Int) {
        val channel = viewModel.sdChannelList[channelIndex]
        findViewById<TextView>(R.id.tv_channel).text = channel.name

        transactionDetail!!.transactionChannelId = channel.id
    }

    override fun setTimeSelection(date: Date) {
        findViewById<TextView>(R.id.tv_time).text = date.time.timeToString()
        transactionDetail!!.transactionTime = date.time
    }

}
