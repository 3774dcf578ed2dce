/*
 * Holds a staff member's virtual and personal number lists and makes them Parcelable so they can
 * travel through Android Parcels.
 */
package com.m800.sdk.core.internal.staff

import android.os.Parcel
import android.os.Parcelable

data class LiveConnectStaffNumber(
    val virtualNumbers: List<LiveConnectNumber>?,
    val personalNumbers: List<LiveConnectNumber>?
): Parcelable {

    /**
     * Reads the lists in the same order writeToParcel writes them; a null list written by
     * writeTypedList comes back as null.
     */
    constructor(parcel: Parcel): this(
        virtualNumbers = parcel.createTypedArrayList(LiveConnectNumber.CREATOR),
        personalNumbers = parcel.createTypedArrayList(LiveConnectNumber.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(virtualNumbers)
        parcel.writeTypedList(personalNumbers)
    }

    override fun describeContents() = 0

    /**
     * Must be named CREATOR so Android's Parcelable lookup can find it.
     */
    companion object CREATOR: Parcelable.Creator<LiveConnectStaffNumber> {
        override fun createFromParcel(parcel: Parcel) = LiveConnectStaffNumber(parcel)
        override fun newArray(size: Int) = arrayOfNulls<LiveConnectStaffNumber?>(size)
    }

}
