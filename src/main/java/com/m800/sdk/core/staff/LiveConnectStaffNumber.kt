/*
 * Holds two optional lists of LiveConnectNumber and moves them through an Android Parcel, always
 * writing and reading the virtual list before the personal list.
 */
package com.m800.sdk.core.staff

import com.m800.sdk.core.internal.staff.LiveConnectNumber
import android.os.Parcel
import android.os.Parcelable

data class LiveConnectStaffNumber(val virtualNumbers: List<LiveConnectNumber>?,
                                  val personalNumbers: List<LiveConnectNumber>?) : Parcelable{
    /**
     * Reads in the same order writeToParcel writes, so swapping either side would put the personal
     * numbers into the virtual field.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(LiveConnectNumber.CREATOR),
                                                                        parcel.createTypedArrayList(LiveConnectNumber.CREATOR)){
    }
    override fun describeContents() : Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(virtualNumbers)
        parcel.writeTypedList(personalNumbers)
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectStaffNumber> {
        override fun createFromParcel(parcel: Parcel): LiveConnectStaffNumber = LiveConnectStaffNumber(parcel)
        override fun newArray(size: Int): Array<LiveConnectStaffNumber?> = arrayOfNulls(size)
    }
}
