/*
 * Gives the UI the list of alarm levels and the position of the saved one, and saves a newly
 * chosen level.
 */
package com.taldevan.smalldata.viewmodel

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.taldevan.smalldata.utils.SharedPreferencesHelper
import com.taldevan.smalldata.utils.commit

class AccountAlarmViewModel : BaseViewModel() {


    val TAG: String = "AccountAlarmViewModel"
    var alarmLevelPos = MutableLiveData<Int>()
    var alarmLevelList = MutableLiveData<List<AlarmLevel>>()


    /**
     * Reads the stored level and finds its index in the order strong, normal, null, so a stored
     * NORMAL sets alarmLevelPos to 1. If nothing matches, alarmLevelPos keeps no value.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

        val alarmLevel = SharedPreferencesHelper.getInstance().alarmLevel
        val tempList = mutableListOf(
                AlarmLevel.ALARM_LEVEL_STRONG, AlarmLevel.ALARM_LEVEL_NORMAL, AlarmLevel.ALARM_LEVEL_NULL)
        tempList.forEachIndexed { index, alarmLevelItem ->
            if (alarmLevelItem == alarmLevel) {
                alarmLevelPos.value = index
            }
        }
        alarmLevelList.value = tempList
    }

    /**
     * Saves the level through the commit extension only; alarmLevelPos and alarmLevelList are not
     * updated here.
     */
    fun setAlarm(context: Context, alarmLevel: AlarmLevel) {
        alarmLevel.commit(context)
    }
}
