/*
 * Creates the database operation objects; each create method passes an optional ViewModel, null by
 * default, to the matching constructor.
 */
package com.taldevan.smalldata.dbcenter

import androidx.lifecycle.ViewModel

/**
 * 对外提供唯一调用入口
 */
object DbManager{

    fun createBudgetOperate(viewModel: ViewModel?=null) =
        BudgetDbOperate(viewModel)

    fun createBillBookOperate(viewModel: ViewModel?=null) =
        BillBookDbOperate(viewModel)

    fun createTradeOperate(viewModel: ViewModel?=null)=
        TradeDetailDbOperate(viewModel)

    fun createClassificationOperate(viewModel: ViewModel?=null)=
        ClassificationDbOperate(viewModel)

    fun createChannelOperate(viewModel: ViewModel?=null)=
        ChannelDbOperate(viewModel)

    fun createTemplateDbOperate(viewModel: ViewModel?=null)=
        TradeTemplateDbOperate(viewModel)

    /**
     * Class.newInstance needs an accessible no-argument constructor, and any reflection failure is
     * passed on to the caller.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun <T: BaseDbOperate> getOperate(clazz:Class<T>):T=
        clazz.newInstance()
}
