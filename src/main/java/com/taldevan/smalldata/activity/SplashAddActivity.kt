/*
 * A splash variant whose startMain opens TradeAddActivity with FLAG_ACTIVITY_CLEAR_TOP and then
 * finishes itself, so the splash screen does not stay on the back stack.
 */
package com.taldevan.smalldata.activity

import android.content.Intent
import com.taldevan.smalldata.utils.startActivityI

class SplashAddActivity : SplashActivity() {
    val TAG = "SplashAddActivity"

    override fun startMain() {
        startActivityI(this, TradeAddActivity::class.java) {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        finish()
    }

}
