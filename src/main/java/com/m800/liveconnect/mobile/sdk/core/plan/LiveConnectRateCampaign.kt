/*
 * Describes a campaign rate for one destination, with the country name and two-letter code. It is
 * mapped from RateTableData.RateCampaign or rebuilt from a Parcel, and each field may be null.
 */
package com.m800.liveconnect.mobile.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.liveconnect.mobile.sdk.core.network.data.RateTableData

data class LiveConnectRateCampaign(
    val destination: String?,
    val rate: Float?,
    val country: String?,
    val countryAlpha2: String?
): Parcelable {
    /**
     * A null source gives all four fields null.
     */
    constructor(data: RateTableData.RateCampaign?): this(
        destination = data?.destination,
        rate = data?.rate,
        country = data?.country,
        countryAlpha2 = data?.countryAlpha2
    )
    /**
     * Reads string, nullable Float, string, string, matching writeToParcel's order; changing the
     * order on one side only would assign values to the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destination)
        // writeValue lets a null rate round-trip as null instead of 0.
        parcel.writeValue(rate)
        parcel.writeString(country)
        parcel.writeString(countryAlpha2)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRateCampaign> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateCampaign {
            return LiveConnectRateCampaign(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectRateCampaign?> {
            return arrayOfNulls(size)
        }
    }
}
