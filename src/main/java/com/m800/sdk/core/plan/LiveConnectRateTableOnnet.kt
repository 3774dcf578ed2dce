/*
 * Holds the on-net call rate unit with its inbound and outbound rates, built either from a network
 * RateTableData.RateTableOnnet or by reading back a Parcel that writeToParcel produced.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.data.RateTableData

/**
 * Rate table of on-net call
 *
 * @param rateUnit The unit of call rate
 * @param inbound Inbound rate of on-net call
 * @param outbound Outbound rate of on-net call
 */

data class LiveConnectRateTableOnnet(val rateUnit: String?,
                                     val inbound: LiveConnectRateInbound?,
                                     val outbound: LiveConnectRateOutbound?) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes (unit string, then inbound, then outbound), so
     * changing one order without the other misreads fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readParcelable(LiveConnectRateInbound::class.java.classLoader),
            parcel.readParcelable(LiveConnectRateOutbound::class.java.classLoader)
    )

    /**
     * A null data still gives non-null inbound and outbound objects, each built from null, while
     * rateUnit stays null.
     */
    constructor(data: RateTableData.RateTableOnnet?) : this(
            data?.rateUnit,
            LiveConnectRateInbound(data?.inbound),
            LiveConnectRateOutbound(data?.outbound)
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(rateUnit)
        writeParcelable(inbound, flags)
        writeParcelable(outbound, flags)
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRateTableOnnet> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateTableOnnet = LiveConnectRateTableOnnet(parcel)
        override fun newArray(size: Int): Array<LiveConnectRateTableOnnet?> = arrayOfNulls(size)
    }
}
