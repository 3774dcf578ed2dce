/*
 * Holds fixed, mobile and other rates as nullable floats, copied from a
 * RateTableData.RateOffnetNumber or rebuilt from a Parcel, and is nested inside
 * LiveConnectRateOffnet. writeValue stores a type code ahead of each value, so a null reads back
 * as null rather than zero. The reads must follow the same fix, mobile, others order used when
 * writing.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.network.data.RateTableData

data class LiveConnectRateOffnetNumber(
    val fix : Float?,
    val mobile : Float?,
    val others : Float?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float
    )

    /**
     * A null data leaves all three rates null.
     */
    constructor(data: RateTableData.RateOffnetNumber?) : this(data?.fix, data?.mobile, data?.others)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(fix)
        parcel.writeValue(mobile)
        parcel.writeValue(others)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRateOffnetNumber> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateOffnetNumber {
            return LiveConnectRateOffnetNumber(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectRateOffnetNumber?> {
            return arrayOfNulls(size)
        }
    }
}
