/*
 * Carries one SMS rate entry as an immutable Parcelable value, built either from a network
 * RateTableData.RateSms or by reading back a Parcel written by writeToParcel.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.data.RateTableData

data class LiveConnectRateSms(
    val destination: String?,
    val rate: Float?,
    val country: String?,
    val countryAlpha2: String?,
    val code: String?
): Parcelable {

    /**
     * A null source yields an instance whose five fields are all null.
     */
    internal constructor(data: RateTableData.RateSms?) : this(
        data?.destination,
        data?.rate,
        data?.country,
        data?.countryAlpha2,
        data?.code
    )

    /**
     * Reads the fields in the exact order writeToParcel writes them; readValue with a safe cast
     * keeps a null rate as null instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destination)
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
