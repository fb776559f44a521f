/*
 * One time-period row under a classification in the expandable list; getItemType marks it as the
 * content type of ClassifyDateItemAdapter.
 */
package com.taldevan.smalldata.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.taldevan.smalldata.adapter.recycleviewadapter.ClassifyDateItemAdapter

/**
 * 分类下某个时间段的金额
 * @param name 时间段的文字，如 "3月"
 * @param time 时间段内的时间戳，解析失败为 -1
 */
class ClassifyChildBean(
    val name: String,
    val time: Long,
    val classificationId: String?,
    val amount: Double,
    val color: String
) : MultiItemEntity {
    override fun getItemType(): Int = ClassifyDateItemAdapter.TYPE_CONTENT
}
