package com.taldevan.smalldata.backup.cloud

import com.taldevan.network.bean.ApiPageInfoBean

/**
 * 备份到云端接口
 *
 * 四个基本功能：增删改查
 */
interface IBackupCloud<T, D> {
    /**
     * Query pages come back as D, while add, update and delete take the local T. A null page means
     * nothing was returned.
     */
    fun netQuery(pageIndex: Int, pageSize: Int, callback: (ApiPageInfoBean<D>?) -> Unit)
    fun netAdd(sdBean: T, callback: (success: Boolean) -> Unit)
    fun netUpdate(sdBean: T, callback: (success: Boolean) -> Unit)
    fun netDelete(sdBean: T, callback: (success: Boolean) -> Unit)

    /**
     * 将条目标记为已同步并更新到本地
     */
    fun localUpdate(sdBean: T)

    /**
     * 删除本地条目
     */
    fun localDelete(sdBean: T)

    /**
     * 备份数据
     * @param listApiBean 要备份的数据
     * @param baseOnLocal true 以本地已有条目为准
     *               false 以备份数据为准覆盖本地记录
     *               null 由子类决定逻辑
     * @param callback 回调成功备份数量
     */
    fun localAdd(listApiBean: List<D>?, baseOnLocal: Boolean?, callback: ((Int) -> Unit)? = null)
}
