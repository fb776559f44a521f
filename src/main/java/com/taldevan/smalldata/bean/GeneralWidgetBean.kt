/*
 * Parcelable holder for three nullable strings: a date, a today figure and a month figure.
 */
package com.taldevan.smalldata.bean

import android.os.Parcel
import android.os.Parcelable

data class GeneralWidgetBean(var date: String?, var todayOut: String?, var monthOut: String?) :
    Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them; changing only one of the
     * two orders mixes up the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(todayOut)
        parcel.writeString(monthOut)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This CREATOR companion lets Android rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GeneralWidgetBean> {
        override fun createFromParcel(parcel: Parcel): GeneralWidgetBean {
            return GeneralWidgetBean(parcel)
        }

        override fun newArray(size: Int): Array<GeneralWidgetBean?> {
            return arrayOfNulls(size)
        }
    }
}
