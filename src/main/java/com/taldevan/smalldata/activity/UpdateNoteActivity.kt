/*
 * Edits an existing SdTransactionDetail record on top of BaseNoteActivity. initDefaultData looks
 * up the record named by the "transactionId" intent extra through viewModel.queryDetail and keeps
 * it in transactionDetail. The default getters then give the base class that record's amount,
 * direction, counterparty, time, location, description and list positions, with neutral values
 * while the record is still null. defaultClassIndex also writes the matched type position into
 * typeIndex, which defaultTypeIndex returns. Tapping the update button copies the form back onto
 * the same record object and passes it to viewModel.updateDetail before closing the screen.
 */
package com.taldevan.smalldata.activity

import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.taldevan.smalldata.R
import com.taldevan.smalldata.bean.LocationBean
import com.taldevan.smalldata.greendao.SdTransactionDetail
import com.taldevan.smalldata.utils.addUriHead
import com.taldevan.smalldata.utils.convertToString
import com.taldevan.smalldata.utils.getDrawableFromUri
import com.taldevan.smalldata.utils.showToast
import com.taldevan.smalldata.utils.stringToTime
import info.hoang8f.android.segmented.SegmentedGroup
import java.util.Date

class UpdateNoteActivity : BaseNoteActivity() {

    /**
     * Stays null until the queryDetail callback delivers a record; the update tap refuses to save
     * while it is null.
     */
    var transactionDetail: SdTransactionDetail? = null //要修改的记录

    //选中的tab索引
    var typeIndex = 0

    override fun initListener() {
        super.initListener()

        findViewById<TextView>(R.id.tv_update).setOnClickListener {

            // Text that does not parse, such as an empty result, becomes 0.0, which the next check
            // rejects with a toast.
            var transactionAmount: Double = try {
                findViewById<TextView>(R.id.tv_clac_result).text.toString().toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                0.0
            }

            // 请输入正确金额
            if (transactionAmount <= 0) {
                showToast("请输入正确金额")
                return@setOnClickListener
            }

            if (transactionDetail == null) {
                showToast("数据错误无法执行更新操作")
                return@setOnClickListener
            }

            // rb_in stores inOut 1 with the typed name as sender and "我" as receiver; rb_out
            // reverses both. If neither button is checked, direction and parties keep their loaded
            // values.
            when (findViewById<SegmentedGroup>(R.id.sg_inOrOut).checkedRadioButtonId) {
                R.id.rb_in -> {
                    transactionDetail!!.inOut = 1
                    transactionDetail!!.transactionUserFrom = findViewById<EditText>(R.id.et_otherwise).text.convertToString()
                    transactionDetail!!.transactionUserTo = "我"
                }
                R.id.rb_out -> {
                    transactionDetail!!.inOut = 0
                    transactionDetail!!.transactionUserFrom = "我"
                    transactionDetail!!.transactionUserTo = findViewById<EditText>(R.id.et_otherwise).text.convertToString()
                }
            }
            transactionDetail!!.transactionAmount = transactionAmount
            // Class and type ids come from the items checked in the two adapters.
            transactionDetail!!.classificationId = noteClassAdapter.getCheckedData().id
            transactionDetail!!.classificationTypeId = noteTypeAdapter.getCheckedData().id
            // The transaction time is parsed back from the displayed text, while noteTime records
            // when this edit was made.
            transactionDetail!!.transactionTime = stringToTime(findViewById<TextView>(R.id.tv_time).text.toString())
            transactionDetail!!.noteTime = System.currentTimeMillis()
            transactionDetail!!.desc = findViewById<EditText>(R.id.et_desc).text.toString()
            transactionDetail!!.synchronizeState = 2

            // With no location in the view model, both coordinates are stored as -1.0.
            viewModel.locationBean.let { locateBean ->
                transactionDetail!!.latitude = locateBean?.latitude ?: -1.0
                transactionDetail!!.longitude = locateBean?.longitude ?: -1.0
            }

            // The success toast and finish follow straight after this call, without waiting for
            // any result from it.
            viewModel.updateDetail(transactionDetail!!)

            showToast("更新成功")
            finish()
        }
    }

    override fun initDefaultData() {
        // A missing or empty extra leaves transactionDetail null, so later update taps stop at the
        // null check.
        val transactionId = intent.getStringExtra("transactionId")
        if (TextUtils.isEmpty(transactionId)) {
            showToast("数据错误")
            return
        }

        viewModel.queryDetail(transactionId!!) { it ->
            if (it == null) {
                showToast("数据错误")
                return@queryDetail
            }

            transactionDetail = it

        }
    }

    /**
     * channelIndex must be a valid position in sdChannelList, and the !! throws if no drawable is
     * produced for the icon.
     */
    override fun setChannelSelection(channelIndex: Int) {
        val channel = viewModel.sdChannelList[channelIndex]
        findViewById<TextView>(R.id.tv_channel).text = channel.name
        findViewById<ImageView>(R.id.img_channel).setImageDrawable(getDrawableFromUri(addUriHead(channel.icon))!!)

        // The channel id is stored only once transactionDetail is loaded; before that only the
        // display changes.
        transactionDetail?.transactionChannelId = channel.id

    }

    /**
     * Reports edit mode rather than add mode to the base class.
     */
    override val editTypeAdd: Boolean get() {
        return false
    }

    override val defaultLocation: LocationBean? get() {
        if (transactionDetail != null) {
            return LocationBean(
                transactionDetail!!.latitude,
                transactionDetail!!.longitude
            )
        }
        return null
    }

    override val defaultInOut: Int get() {
        // 0 is the value the update tap writes for rb_out and 1 for rb_in.
        return transactionDetail?.inOut ?: 0
    }

    override val defaultTransactionAmount: String get() {
        return transactionDetail?.transactionAmount?.toString() ?: "0"
    }

    /**
     * For outgoing records (0) the counterparty is the receiver; otherwise it is the sender. This
     * mirrors how the update tap stores them.
     */
    override val defaultOtherwise: String get() {
        var otherwise = ""
        when (defaultInOut) {
            0 -> transactionDetail?.let { otherwise = it.transactionUserTo }
            else -> transactionDetail?.let { otherwise = it.transactionUserFrom }
        }
        return otherwise
    }

    /**
     * Finds the record's class in the outgoing class list by matching
     * classificationType.classificationId, with the last match winning. It then finds the type
     * inside sdTypeList[classIndex] by classificationTypeId and stores its position in typeIndex.
     * Example: class at position 2 and type at position 3 give 2 here and 3 in typeIndex. Both
     * values are set inside callbacks, so they only affect the result if the callback runs before
     * the getter returns. For inOut values other than 0 or 1, 0 is returned.
     */
    override val defaultClassIndex: Int get() {
        var classIndex = 0
        when (defaultInOut) {
            0 -> {
                viewModel.initClassTypeData {
                    if (viewModel.sdClassList.value != null) {
                        if (transactionDetail != null) {
                            val type = transactionDetail!!.classificationType
                            if (type != null) {
                                //匹配分类
                                for (i in viewModel.sdClassList.value!!.indices) {
                                    val classId = viewModel.sdClassList.value!![i].id
                                    if (classId != null && classId == type.classificationId) {
                                        classIndex = i
                                    }
                                }
                            }
                        }
                        //匹配分类类型
                        for (j in viewModel.sdTypeList[classIndex].indices)
                            if (viewModel.sdTypeList[classIndex][j].id == transactionDetail?.classificationTypeId) {
                                typeIndex = j
                            }
                    }
                }

            }
            // The same matching for incoming records, against the incoming class and type lists.
            1 -> {
                viewModel.initInClassTypeData {
                    if (viewModel.sdInClassList.value != null) {
                        if (transactionDetail != null) {
                            val type = transactionDetail!!.classificationType
                            if (type != null) {
                                //匹配分类
                                for (i in viewModel.sdInClassList.value!!.indices) {
                                    val classId =
                                        viewModel.sdInClassList.value!![i].id
                                    if (classId != null && classId == type.classificationId) {
                                        classIndex = i
                                    }
                                }
                            }
                        }
                        //匹配分类类型
                        for (j in viewModel.sdInTypeList[classIndex].indices)
                            if (viewModel.sdInTypeList[classIndex][j].id == transactionDetail?.classificationTypeId) {
                                typeIndex = j
                            }
                    }
                }
            }
        }
        return classIndex
    }

    override val defaultChannelIndex: Int get() {
        var channelIndex = 0
        // The last channel whose id equals the record's channel id wins. If no channel matches,
        // position 0 is kept.
        viewModel.initChannelData {
            for (i in viewModel.sdChannelList.indices)
                if (viewModel.sdChannelList[i].id == transactionDetail?.transactionChannelId) {
                    channelIndex = i
                }
        }
        return channelIndex
    }

    /**
     * Holds whatever the latest defaultClassIndex callback wrote, or 0 if none has matched.
     */
    override val defaultTypeIndex: Int get() {
        return typeIndex
    }

    override val defaultTransactionTime: Date get() {
        // Falls back to the current time while no record is loaded.
        val time = Date()
        if (transactionDetail != null) {
            time.time = transactionDetail!!.transactionTime
        }
        return time
    }

    override val defaultDesc: String get() {
        // A null description is shown as an empty string.
        return if (transactionDetail != null && transactionDetail!!.desc != null) {
            transactionDetail!!.desc
        } else ""
    }


}
