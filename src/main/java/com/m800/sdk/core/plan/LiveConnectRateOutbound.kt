/*
 * Mirrors the inbound rates for outbound traffic: nullable audio and video rates taken from a
 * rate-table entry, parceled in audio-then-video order and restored in that order.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.data.RateTableData

/**
 * The class represents the outbound rates.
 */
data class LiveConnectRateOutbound(val audio : Float?,
                                   val video : Float?) : Parcelable {
    /**
     * A null entry produces null for both rates.
     */
    constructor(data : RateTableData.RateOutbound?) : this(data?.audio,
            data?.video)

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(audio)
        parcel.writeValue(video)
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRateOutbound> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateOutbound {
            return LiveConnectRateOutbound(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectRateOutbound?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reading out of write order would silently swap the two rates, since both are Floats.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Float::class.java.classLoader) as? Float,
            parcel.readValue(Float::class.java.classLoader) as? Float)
}
