/*
 * Keeps nullable offnet rates for fixed, mobile and other numbers, filled from a rate-table entry
 * or from a Parcel, and travels nested inside LiveConnectRateOffnet's parcel data. Each rate is
 * written with writeValue so a null survives, and the Parcel constructor reads them back as fix,
 * mobile, then others.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.data.RateTableData

/**
 * The class represents the offnet rates for fixed, mobile and other numbers.
 */
data class LiveConnectRateOffnetNumber(val fix : Float?, val mobile : Float?, val others : Float?) : Parcelable {

    constructor(data: RateTableData.RateOffnetNumber?) : this(data?.fix, data?.mobile, data?.others)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(fix)
        parcel.writeValue(mobile)
        parcel.writeValue(others)
    }

    /**
     * The companion is named CREATOR, so it compiles to the static field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<LiveConnectRateOffnetNumber> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateOffnetNumber {
            return LiveConnectRateOffnetNumber(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectRateOffnetNumber?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
            parcel.readValue(Float::class.java.classLoader) as? Float,
            parcel.readValue(Float::class.java.classLoader) as? Float,
            parcel.readValue(Float::class.java.classLoader) as? Float)
}
