/*
 * Parcelable bill template passed between screens. writeToParcel and createFromParcel must handle
 * the same fields in the same order, since a Parcel stores values without names.
 */
package com.taldevan.smalldata.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 待存为模板的一笔账（经 Intent 传给模板详情页）
 */
class TemplateBean(
    val classificationId: Long,
    val classificationName: String,
    val classificationTypeId: Long,
    val classificationTypeName: String,
    val amount: Double,
    val inOut: Int,
    val transactionChannelId: Long,
    val transactionChannelName: String,
    val transactionUserFrom: String?,
    val transactionUserTo: String?,
    val desc: String?,
    val longitude: Double,
    val latitude: Double,
    val billBookId: String? = null
) : Parcelable {

    /**
     * The order is long, string, long, string, double, int, long, string, three strings, two
     * doubles, then a string. A new field must go in at the same place on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(classificationId)
        parcel.writeString(classificationName)
        parcel.writeLong(classificationTypeId)
        parcel.writeString(classificationTypeName)
        parcel.writeDouble(amount)
        parcel.writeInt(inOut)
        parcel.writeLong(transactionChannelId)
        parcel.writeString(transactionChannelName)
        parcel.writeString(transactionUserFrom)
        parcel.writeString(transactionUserTo)
        parcel.writeString(desc)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeString(billBookId)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<TemplateBean> {
        /**
         * The three !! reads match the non-null name vals written above; the nullable strings are
         * read as they are.
         */
        override fun createFromParcel(parcel: Parcel) = TemplateBean(
            parcel.readLong(), parcel.readString()!!, parcel.readLong(), parcel.readString()!!,
            parcel.readDouble(), parcel.readInt(), parcel.readLong(), parcel.readString()!!,
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readDouble(), parcel.readDouble(), parcel.readString()
        )

        override fun newArray(size: Int): Array<TemplateBean?> = arrayOfNulls(size)
    }
}
