/*
 * Holds one off-net rate entry with destination, country details and a nested
 * LiveConnectRateOffnetNumber, built from a RateTableData.RateOffnet or rebuilt from a Parcel. The
 * nested rates are written as a Parcelable between the first and second strings, so the Parcel
 * constructor must read in exactly the order writeToParcel writes.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.network.data.RateTableData

data class LiveConnectRateOffnet(
    val destination : String?,
    val rates : LiveConnectRateOffnetNumber?,
    val country : String?,
    val countryAlpha2 : String?,
    val code : String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable<LiveConnectRateOffnetNumber>(LiveConnectRateOffnetNumber::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Here rates is never null: a null data or a null data.rates still yields a
     * LiveConnectRateOffnetNumber whose three values are null.
     */
    constructor(data: RateTableData.RateOffnet?) : this(
        data?.destination,
        LiveConnectRateOffnetNumber(data?.rates),
        data?.country,
        data?.countryAlpha2,
        data?.code
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destination)
        // A null rates is written as a null marker, so readParcelable gives back null on the other
        // side.
        parcel.writeParcelable(rates, flags)
        parcel.writeString(country)
        parcel.writeString(countryAlpha2)
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRateOffnet> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateOffnet {
            return LiveConnectRateOffnet(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectRateOffnet?> {
            return arrayOfNulls(size)
        }
    }
}
