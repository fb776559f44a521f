/*
 * String constants for the three gender codes: unknown, male and female.
 */
package com.taldevan.network.bean

const val GENDER_UNKNOWN="0"
const val GENDER_MALE="1"
const val GENDER_FEMALE="2"
