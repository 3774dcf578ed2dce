/*
 * Holds outbound audio and video rates as nullable floats, copied from a
 * RateTableData.RateOutbound or rebuilt from a Parcel. Both values go through writeValue and
 * readValue in audio-then-video order on each side, so a missing rate stays null after
 * unparcelling instead of becoming zero.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.network.data.RateTableData

data class LiveConnectRateOutbound(
    val audio: Float?,
    val video: Float?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Float::class.java.classLoader) as? Float
    )

    /**
     * A null data leaves both rates null.
     */
    constructor(data: RateTableData.RateOutbound?) : this(data?.audio, data?.video)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(audio)
        parcel.writeValue(video)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectRateOutbound> {
        override fun createFromParcel(parcel: Parcel): LiveConnectRateOutbound {
            return LiveConnectRateOutbound(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectRateOutbound?> {
            return arrayOfNulls(size)
        }
    }
}
