/*
 * Holds one SMS rate entry with destination, a single nullable rate and country details, built
 * from a RateTableData.RateSms or rebuilt from a Parcel. Strings and the rate are interleaved in
 * the parcel, so the reading constructor must keep the write order of destination, rate, country,
 * countryAlpha2, code.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.network.data.RateTableData

data class LiveConnectRateSms(
    val destination : String?,
    val rate : Float?,
    val country : String?,
    val countryAlpha2 : String?,
    val code : String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * A null data gives an instance with every field null.
     */
    constructor(data: RateTableData.RateSms?) : this(
        data?.destination,
        data?.rate,
        data?.country,
        data?.countryAlpha2,
        data?.code
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destination)
        // writeValue is used instead of writeFloat so that a null rate is still null when
        // readValue reads it back.
        parcel.writeValue(rate)
        parcel.writeString(country)
        parcel.writeString(countryAlpha2)
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRateSms> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateSms {
            return LiveConnectRateSms(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectRateSms?> {
            return arrayOfNulls(size)
        }
    }
}
