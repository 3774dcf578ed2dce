/*
 * A Parcelable holder for a staff member's virtual and personal number lists, written to and read
 * from a Parcel in a fixed order.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import android.os.Parcel
import android.os.Parcelable

data class LiveConnectStaffNumber(
    val virtualNumbers: List<LiveConnectNumber>?,
    val personalNumbers: List<LiveConnectNumber>?
) : Parcelable{
    /**
     * Reads the lists in the order writeToParcel writes them; swapping either side would exchange
     * the two lists. A null list written by writeTypedList comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(LiveConnectNumber),
        parcel.createTypedArrayList(LiveConnectNumber)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(virtualNumbers)
        parcel.writeTypedList(personalNumbers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectStaffNumber> {
        override fun createFromParcel(parcel: Parcel): LiveConnectStaffNumber {
            return LiveConnectStaffNumber(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectStaffNumber?> {
            return arrayOfNulls(size)
        }
    }
}
