/*
 * Drives the add-transaction screen, filling the form that BaseNoteActivity builds with defaults
 * taken from an optional saved template. initDefaultData reads a "templateId" extra, asks the view
 * model for that template, stores it in transactionTemplate and then calls showCalc. Each default
 * getter reads that field and falls back to zero, blank text, the current time or the preferred
 * account when it is null. The class lookup also writes typeIndex, which defaultTypeIndex returns.
 * The two template buttons either turn the current form into a TemplateBean and open
 * TemplateDetailActivity, or open TemplateListActivity.
 */
package com.taldevan.smalldata.activity

import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.taldevan.smalldata.R
import com.taldevan.smalldata.bean.TemplateBean
import com.taldevan.smalldata.greendao.SdTransactionTemplate
import com.taldevan.smalldata.greendao.builder.ChannelUtils
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.convertToString
import com.taldevan.smalldata.utils.formatDouble
import com.taldevan.smalldata.utils.showToast
import info.hoang8f.android.segmented.SegmentedGroup
import java.util.Date

class AddNoteActivity : BaseNoteActivity() {

    val TAG = "AddNoteActivity"

    /**
     * 模板
     */
    var transactionTemplate: SdTransactionTemplate? = null

    override val editTypeAdd: Boolean get() { return true }
    /**
     * 0 and 1 match the out and in radio buttons in buildTemplateBean; without a template the form
     * starts on 0.
     */
    override val defaultInOut: Int get() { return transactionTemplate?.inOut ?: 0 }
    override val defaultTransactionAmount: String get() {
        return transactionTemplate?.run { formatDouble(this.transactionAmount) } ?: "0"
    }
    override val defaultOtherwise: String get() {
        if (transactionTemplate == null) {
            return ""
        }
        // For an expense (0) the counterpart was stored as the receiver, for income as the sender,
        // mirroring how buildTemplateBean fills userFrom and userTo.
        return if (defaultInOut == 0) {
            transactionTemplate!!.transactionUserTo
        } else {
            transactionTemplate!!.transactionUserFrom
        }
    }

    /**
     * Picks the expense or income list pair from defaultInOut. Inside the load callback it finds
     * the position of the template's class, then searches that class's type list for
     * classificationTypeId. For example, with the class at position 2 and the type third in
     * sdTypeList[2], index is set to 2 and typeIndex to 2. The loops never break, so a duplicate
     * id resolves to its last position. Without a template both stay 0.
     */
    override val defaultClassIndex: Int get() {
        var index = 0
        if (transactionTemplate == null) {
            return index
        }
        val inOut = defaultInOut
        if (inOut == 0) {
            viewModel.initClassTypeData {
                if (viewModel.sdClassList.value != null) {
                    transactionTemplate?.run {
                        val classificationType = classificationType
                        if (classificationType != null) {
                            for (i in 0 until viewModel.sdClassList.value!!.size) {
                                val classificationItem = viewModel.sdClassList.value!!.get(i)
                                val id = classificationItem.id
                                val classificationId = classificationType.classificationId
                                if (id != null && id == classificationId) {
                                    index = i
                                }

                            }
                        }
                    }
                    // Runs even when no class matched, and then searches the type list of the
                    // first class (index 0).
                    for (i in 0 until viewModel.sdTypeList.get(index).size) {
                        val classificationTypeItem = viewModel.sdTypeList.get(index).get(i)
                        if (classificationTypeItem.id == transactionTemplate?.classificationTypeId) {
                            typeIndex = i
                        }
                    }
                }
            }
        } else if (inOut == 1) {
            viewModel.initInClassTypeData {
                if (viewModel.sdInClassList.value != null) {
                    transactionTemplate?.run {
                        val classificationType = classificationType
                        if (classificationType != null) {
                            for (i in 0 until viewModel.sdInClassList.value!!.size) {
                                val classificationItem = viewModel.sdInClassList.value!!.get(i)
                                val id = classificationItem.id
                                val classificationId = classificationType.classificationId
                                if (id != null && id == classificationId) {
                                    index = i
                                }

                            }
                        }
                    }
                    for (i in 0 until viewModel.sdInTypeList.get(index).size) {
                        val classificationTypeItem = viewModel.sdInTypeList.get(index).get(i)
                        if (classificationTypeItem.id == transactionTemplate?.classificationTypeId) {
                            typeIndex = i
                        }
                    }
                }
            }
        }
        return index
    }

    override val defaultChannelIndex: Int get() {
        var index = 0
        // With a template the channel is matched by its stored id; otherwise the default account
        // from preferences is matched.
        if (transactionTemplate != null) {
            viewModel.initChannelData {
                for (i in 0 until viewModel.sdChannelList.size) {
                    val sdTransactionChannel = viewModel.sdChannelList.get(i)
                    if (sdTransactionChannel.id == transactionTemplate?.transactionChannelId) {
                        index = i
                    }
                }
            }
        } else {
            var accountId = SharedPreferencesHelper.getInstance().getDefaultAccount()
            // 最近使用 排除
            if (accountId == ChannelUtils.getRecentlyChannelId()) {
                // When the default account equals the recently-used channel id, the last used
                // account is preselected instead.
                accountId = SharedPreferencesHelper.getInstance().getLastAccount()
            }
            viewModel.initChannelData {
                for (i in 0 until viewModel.sdChannelList.size) {
                    val sdTransactionChannel = viewModel.sdChannelList.get(i)
                    if (sdTransactionChannel.id != null && sdTransactionChannel.id == accountId) {
                        index = i
                    }
                }
            }
        }
        return index
    }

    /**
     * Written by the callback inside defaultClassIndex. defaultTypeIndex reflects the template
     * only after that getter has run and its callback has completed.
     */
    var typeIndex = 0
    override val defaultTypeIndex: Int get() { return typeIndex }
    override val defaultTransactionTime: Date get() {
        // Always the moment the getter is read, even when a template is loaded.
        return Date()
    }
    override val defaultDesc: String get() { return transactionTemplate?.desc ?: "" }



    override fun initDefaultData() {
        // A missing or empty id leaves the screen on its plain defaults. A null result for an
        // unknown id does the same.
        intent.getStringExtra("templateId")?.run {
            if (TextUtils.isEmpty(this)) {
                return
            }
            viewModel.queryTemplate(this) {
                if (it == null) {
                    return@queryTemplate
                }
                transactionTemplate = it
                // Called only after the template is stored, so anything showCalc triggers already
                // sees the template values.
                showCalc(false, 10)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<TextView>(R.id.tv_save_template).setOnClickListener {
            // 构造数据
            val templateBean = buildTemplateBean() ?: return@setOnClickListener
            // fastjson turns the bean into a JSON string so it can travel as a String extra.
            // Nothing is opened when buildTemplateBean returns null.
            val jsonString = JSONObject.toJSONString(templateBean)

            val intent = Intent(this@AddNoteActivity, TemplateDetailActivity::class.java)
            intent.putExtra("template", jsonString)
            startActivity(intent)
        }

        findViewById<TextView>(R.id.tv_choice_template).setOnClickListener {
            val intent = Intent(this@AddNoteActivity, TemplateListActivity::class.java)
            intent.putExtra("isManagement", false)
            startActivity(intent)
        }
    }

    /**
     * Reads the current form into a TemplateBean, or returns null when the amount or channel is
     * unusable. The amount comes from the calculator result text: "12.5" gives 12.5. Empty or
     * non-numeric text throws, becomes 0.0 and is rejected with a toast, as is any value at or
     * below zero.
     */
    private fun buildTemplateBean(): TemplateBean? {
        val result: Double = try {
            findViewById<TextView>(R.id.tv_clac_result).text.toString().toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
        if (result <= 0){
            showToast("请输入正确金额")
            return null
        }
        var transactionUserFrom = findViewById<EditText>(R.id.et_otherwise).text.convertToString()
        val desc = findViewById<EditText>(R.id.et_desc).text.toString()

        // 获取Class
        val itemClass = noteClassAdapter.getCheckedData()
        val classificationId = itemClass.id
        val classificationName = itemClass.name

        // 获取type
        val itemType = noteTypeAdapter.getCheckedData()
        val classificationTypeId = itemType.id
        val classificationTypeName = itemType.name

        // 收支
        var transactionChannelId: Long?= null
        var transactionChannelName: String ?= null
        var userFrom = ""
        var userTo = ""
        // If neither radio button is checked, the bean keeps inOut 1 with both users empty.
        var inOut = 1
        when (findViewById<SegmentedGroup>(R.id.sg_inOrOut).checkedRadioButtonId) {
            R.id.rb_out -> {
                inOut = 0;userFrom = "我";userTo = transactionUserFrom
            }
            R.id.rb_in -> {
                inOut = 1;userFrom = transactionUserFrom;userTo = "我"
            }
        }

        // The channel comes from whichever adapter the current channelModel uses; any other model
        // leaves the id null.
        if (channelModel == CHANNEL_MODEL_GRID_RECYCLE) {
            transactionChannelId = noteChannelAdapter.getCheckedData().id
            transactionChannelName = noteChannelAdapter.getCheckedData().name
        } else if (channelModel == CHANNEL_MODEL_LINEAR_RECYCLE) {
            transactionChannelId = mNoteChannelAdapter.getCheckedData().id
            transactionChannelName = mNoteChannelAdapter.getCheckedData().name
        }
        // Unlike the amount check, a missing channel returns null without a toast, so the save
        // button silently does nothing.
        if (transactionChannelId == null) {
            return null
        }

        return TemplateBean(classificationId, classificationName
            , classificationTypeId, classificationTypeName
            , result, inOut
            , transactionChannelId, transactionChannelName ?: ""
            , userFrom, userTo, desc
            , -1.0, -1.0)
    }
}
