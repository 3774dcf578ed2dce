/*
 * Carries the four call-recording switches of the config data as a plain Parcelable value. The
 * value is built either from a ConfigData.FreeFeatureSetting or from a parcel written by
 * writeToParcel.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.data.ConfigData

/**
 * The call recording switches of the free feature setting; a null source gives all false, as the
 * data's own defaults do.
 */
data class LiveConnectConfigFreeFeatureSetting(
    val inquiryCallRecordingEnabled: Boolean,
    val conferenceCallRecordingEnabled: Boolean,
    val outboundCallRecordingEnabled: Boolean,
    val internalCallRecordingEnabled: Boolean
) : Parcelable {

    constructor(data: ConfigData.FreeFeatureSetting?) : this(
        data?.inquiryCallRecordingEnabled ?: false,
        data?.conferenceCallRecordingEnabled ?: false,
        data?.outboundCallRecordingEnabled ?: false,
        data?.internalCallRecordingEnabled ?: false
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each switch goes as an int, 1 for true and 0 for false, in declaration order, and the
        // reader must take them in that same order.
        dest.writeInt(if (inquiryCallRecordingEnabled) 1 else 0)
        dest.writeInt(if (conferenceCallRecordingEnabled) 1 else 0)
        dest.writeInt(if (outboundCallRecordingEnabled) 1 else 0)
        dest.writeInt(if (internalCallRecordingEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveConnectConfigFreeFeatureSetting> {
            // The four reads follow writeToParcel's order, and any nonzero int reads as true.
            override fun createFromParcel(source: Parcel): LiveConnectConfigFreeFeatureSetting {
                return LiveConnectConfigFreeFeatureSetting(
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<LiveConnectConfigFreeFeatureSetting?> {
                return arrayOfNulls(size)
            }
        }
    }
}
