/*
 * Maps a nullable rate-table campaign entry into a Parcelable value holding destination, rate,
 * country and two-letter country code. Fields are written to a Parcel in declaration order and
 * read back by the Parcel constructor in that same order, so the two must change together.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.data.RateTableData

/**
 * The class represents the rate campaign.
 */
data class LiveConnectRateCampaign(val destination : String?,
                                   val rate : Float?,
                                   val country : String?,
                                   val countryAlpha2 : String?) : Parcelable {


    /**
     * A null source yields a campaign whose four fields are all null.
     */
    constructor(data : RateTableData.RateCampaign?) : this(data?.destination,
            data?.rate,
            data?.country,
            data?.countryAlpha2)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destination)
        // writeValue tags the nullable Float with its type, so a null rate survives the round
        // trip.
        parcel.writeValue(rate)
        parcel.writeString(country)
        parcel.writeString(countryAlpha2)
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRateCampaign> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateCampaign {
            return LiveConnectRateCampaign(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectRateCampaign?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readValue(Float::class.java.classLoader) as? Float,
            parcel.readString(),
            parcel.readString())
}
