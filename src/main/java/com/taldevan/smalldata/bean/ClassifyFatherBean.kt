/*
 * Collapsible group header of the classification list. AbstractExpandableItem holds its period
 * rows, getItemType marks it as the father type, and amount starts at -1.0.
 */
package com.taldevan.smalldata.bean

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.taldevan.smalldata.adapter.recycleviewadapter.ClassifyDateItemAdapter

/**
 * 按分类折叠的一组：分类名、颜色、合计金额（负数表示不显示），子项为各时间段
 * @param isUnfolded 箭头是否画成展开
 */
class ClassifyFatherBean(val name: String, val color: String, var isUnfolded: Boolean) :
    AbstractExpandableItem<ClassifyChildBean>(), MultiItemEntity {

    var amount: Double = -1.0

    override fun getItemType(): Int = ClassifyDateItemAdapter.TYPE_FATHER
}
