/*
 * Holds the on-net rate unit with inbound and outbound rates, built from network RateTableData or
 * a Parcel. Inbound and outbound are nested Parcelables, written after the rate unit and read back
 * in that same order.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.data.RateTableData

data class LiveConnectRateTableOnnet(
        val rateUnit: String?,
        val inbound: LiveConnectRateInbound?,
        val outbound: LiveConnectRateOutbound?
) : Parcelable {

    /**
     * Each nested value is read with its own class's loader so its creator can be resolved.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readParcelable<LiveConnectRateInbound>(LiveConnectRateInbound::class.java.classLoader),
            parcel.readParcelable<LiveConnectRateOutbound>(LiveConnectRateOutbound::class.java.classLoader))

    /**
     * Inbound and outbound constructors are always called, passing null through when data or its
     * fields are null.
     */
    internal constructor(data: RateTableData.RateTableOnnet?) : this(
            rateUnit = data?.rateUnit,
            inbound = LiveConnectRateInbound(data?.inbound),
            outbound = LiveConnectRateOutbound(data?.outbound))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(rateUnit)
            writeParcelable(inbound, flags)
            writeParcelable(outbound, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRateTableOnnet> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateTableOnnet {
            return LiveConnectRateTableOnnet(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectRateTableOnnet?> {
            return arrayOfNulls(size)
        }
    }
}
