/*
 * Represents one destination's offnet pricing, nesting a LiveConnectRateOffnetNumber for the
 * per-number-type rates alongside the destination, country, two-letter country code and code
 * strings. The rate-table constructor converts the nested rates too, and parceling writes the
 * nested object as a Parcelable between the strings, so read and write order must stay aligned.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.data.RateTableData

/**
 * The class represents the offnet rate of a destination.
 */
data class LiveConnectRateOffnet(val destination : String?,
                                 val rates : LiveConnectRateOffnetNumber?,
                                 val country : String?,
                                 val countryAlpha2 : String?,
                                 val code : String?) : Parcelable {

    /**
     * The nested rates object is built even when data is null, so this path never leaves rates
     * null; its three values are null instead.
     */
    constructor(data: RateTableData.RateOffnet?) : this(data?.destination,
                           LiveConnectRateOffnetNumber(data?.rates),
                           data?.country,
                           data?.countryAlpha2,
                           data?.code)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destination)
        parcel.writeParcelable(rates, flags)
        parcel.writeString(country)
        parcel.writeString(countryAlpha2)
        parcel.writeString(code)
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRateOffnet> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateOffnet {
            return LiveConnectRateOffnet(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectRateOffnet?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * readParcelable uses the nested class's loader to resolve its CREATOR, and a null written by
     * writeParcelable reads back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readParcelable(LiveConnectRateOffnetNumber::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())
}
