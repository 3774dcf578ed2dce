/*
 * Holds inbound audio and video rates as nullable floats, copied from a RateTableData.RateInbound
 * or rebuilt from a Parcel. Each rate goes through writeValue and readValue, so a null survives
 * the round trip, and the Parcel constructor must read in the same order writeToParcel writes.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.network.data.RateTableData

data class LiveConnectRateInbound(
    val audio: Float?,
    val video: Float?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float
    )

    /**
     * A null data gives an instance whose audio and video are both null.
     */
    constructor(data: RateTableData.RateInbound?) : this(data?.audio, data?.video)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(audio)
        parcel.writeValue(video)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRateInbound> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateInbound {
            return LiveConnectRateInbound(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectRateInbound?> {
            return arrayOfNulls(size)
        }
    }
}
