/*
 * Lists reminder levels, each pairing a numeric code with a label and frequency hint.
 */
package com.taldevan.smalldata.viewmodel

enum class AlarmLevel(
    var code : Int ,
    var value : String ,
    var tips : String) {
        ALARM_LEVEL_NULL(0 , "不提醒" , ""),
        ALARM_LEVEL_NORMAL(1 , "普通提醒" , "每日一次"),
        ALARM_LEVEL_STRONG(2 , "强提醒" , "每日三次"),
        ALARM_LEVEL_CUSTOM(-1 , "自定义" , "")
}
