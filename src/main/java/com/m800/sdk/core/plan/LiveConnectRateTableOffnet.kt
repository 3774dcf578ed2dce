/*
 * Holds the offnet section of a rate table: a rate unit plus LiveConnectRateOffnet entries mapped
 * from the network RateTableOffnet, and it can also be passed through a Parcel.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.data.RateTableData

data class LiveConnectRateTableOffnet(
    val rateUnit: String?,
    val offnetRates: List<LiveConnectRateOffnet>?
): Parcelable {

    internal constructor(data: RateTableData.RateTableOffnet?) : this(
        data?.rateUnit,
        data?.offnetRates?.map { LiveConnectRateOffnet(it) }
    )

    /**
     * Must read in writeToParcel's order; createTypedArrayList uses LiveConnectRateOffnet's
     * companion as its creator and returns null for a list written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(LiveConnectRateOffnet)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rateUnit)
        parcel.writeTypedList(offnetRates)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRateTableOffnet> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateTableOffnet {
            return LiveConnectRateTableOffnet(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectRateTableOffnet?> {
            return arrayOfNulls(size)
        }
    }
}
