/*
 * Holds nullable audio and video inbound rates copied from a rate-table entry and carries them
 * across a Parcel, writing audio then video and reading them back in that same order.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.data.RateTableData

/**
 * The class represents the inbound rates.
 */
data class LiveConnectRateInbound(val audio : Float?, val video : Float?) : Parcelable {

    /**
     * A null entry gives both rates as null.
     */
    constructor(data : RateTableData.RateInbound?) : this(data?.audio, data?.video)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(audio)
        parcel.writeValue(video)
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRateInbound> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateInbound {
            return LiveConnectRateInbound(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectRateInbound?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in write order; as? turns a null or non-Float value into null instead of throwing.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Float::class.java.classLoader) as? Float,
            parcel.readValue(Float::class.java.classLoader) as? Float)
}
