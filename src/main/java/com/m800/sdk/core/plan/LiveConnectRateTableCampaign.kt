/*
 * Holds the campaign section of a rate table, converting each network campaign rate into
 * LiveConnectRateCampaign and round-tripping all three fields through a Parcel.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.data.RateTableData

data class LiveConnectRateTableCampaign(
    val enable: Boolean?,
    val rateUnit: String?,
    val rates: List<LiveConnectRateCampaign>?
): Parcelable {

    /**
     * A null rates list stays null rather than becoming empty; otherwise the result is a new list
     * mapped from the network entries.
     */
    internal constructor(data: RateTableData.RateTableCampaign?) : this(
        data?.enable,
        data?.rateUnit,
        data?.rates?.map { LiveConnectRateCampaign(it) }
    )

    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.createTypedArrayList(LiveConnectRateCampaign)
    )

    /**
     * enable uses writeValue so that null survives, and writeTypedList records a null list so
     * createTypedArrayList reads it back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(enable)
        parcel.writeString(rateUnit)
        parcel.writeTypedList(rates)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRateTableCampaign> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateTableCampaign {
            return LiveConnectRateTableCampaign(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectRateTableCampaign?> {
            return arrayOfNulls(size)
        }
    }
}
