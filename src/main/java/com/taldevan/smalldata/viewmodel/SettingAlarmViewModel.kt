/*
 * Lets the user pick the alarm level from three fixed options. onCreate reads the stored level and
 * publishes both the list and the position of that level in it. setAlarm saves a new choice
 * through commit, and it does nothing when the code already stored is the same.
 */
package com.taldevan.smalldata.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.commit

class SettingAlarmViewModel:BaseViewModel() {
    val TAG = "SettingAlarmViewModel"
    var alarmLevelPos = MutableLiveData<Int>()
    var alarmLevelList = MutableLiveData<List<AlarmLevel>>()
    override fun onCreate(owner: LifecycleOwner) {
        val alarmLevel = SharedPreferencesHelper.getInstance().alarmLevel
        val list = ArrayList<AlarmLevel>()
        list.add(AlarmLevel.ALARM_LEVEL_STRONG)
        list.add(AlarmLevel.ALARM_LEVEL_NORMAL)
        list.add(AlarmLevel.ALARM_LEVEL_NULL)
        // When the stored level matches none of the three entries, alarmLevelPos is never set and
        // keeps its previous value, or none.
        for ((i,level) in list.withIndex()) {
            if (level == alarmLevel){
                alarmLevelPos.value = i
            }
        }
        // The list is published after the position, so observers of both fields see the position
        // arrive first.
        alarmLevelList.value = list
    }

    fun setAlarm(context: Context,alarmLevel: AlarmLevel){
        val levelCode = SharedPreferencesHelper.getInstance().alarmLevel.code
        // The comparison uses codes, not instances, so any level with the same code counts as
        // already set and nothing is committed.
        if (levelCode == alarmLevel.code){
            Log.d(TAG, "setAlarm() called with: alarmLevel = $alarmLevel ；请勿重复设置")
            return
        }
        alarmLevel.commit(context)
    }
}
