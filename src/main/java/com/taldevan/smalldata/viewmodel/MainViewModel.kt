/*
 * When its lifecycle owner is created, it checks for a newer app version.
 */
package com.taldevan.smalldata.viewmodel

import androidx.lifecycle.LifecycleOwner

class MainViewModel: BaseViewModel() {
    override fun onCreate(owner: LifecycleOwner) {
        //检查是否存在更新
        apiGetNewVersion(false)
    }
}
