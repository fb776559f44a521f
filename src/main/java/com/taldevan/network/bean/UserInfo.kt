/*
 * Defines string codes for a user's gender: unknown, male or female.
 */
package com.taldevan.network.bean

const val GENDER_UNKNOWN = "0"             //性别未知
const val GENDER_MALE = "1"                //性别男
const val GENDER_FEMALE = "2"              //性别女
