/*
 * Reports a login whenever user info is stored in preferences.
 */
package com.taldevan.network.utils

class UserUtils private constructor() {

    companion object {
        val isLogin: Boolean get() {
            return NetworkPreferencesHelper.instance.getUserInfo() != null
        }
    }
}
