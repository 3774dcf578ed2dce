/*
 * Holds inbound audio and video rates, mapped from RateTableData.RateInbound or restored from a
 * Parcel. A missing rate is kept as null.
 */
package com.m800.liveconnect.mobile.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.liveconnect.mobile.sdk.core.network.data.RateTableData

data class LiveConnectRateInbound(
    val audio: Float?,
    val video: Float?
): Parcelable {
    constructor(data: RateTableData.RateInbound?): this(
        audio = data?.audio,
        video = data?.video
    )
    /**
     * Audio is read before video, the same order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags each value with its type, so readValue returns a Float or null.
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
