/*
 * Holds an enabled flag, a suspended flag and a suspension time, built from a network
 * ConfigData.Status or restored from a Parcel. writeToParcel must write fields in the same order
 * that the parcel constructor reads them.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.data.ConfigData
import java.util.Date

data class LiveConnectConfigStatus(
    val enabled: Boolean?,
    val suspended: Boolean?,
    val suspendedAt: Date?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readLong().let { if (it != 0L) Date(it) else null }
    )

    internal constructor(data: ConfigData.Status?) : this(
        data?.enabled,
        data?.suspended,
        data?.suspendedAt
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(enabled)
        parcel.writeValue(suspended)
        // Null is stored as 0 ms, and the parcel constructor maps 0 back to null, so a Date at
        // exactly the epoch also reads back as null.
        parcel.writeLong(suspendedAt?.time ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectConfigStatus> {
        override fun createFromParcel(parcel: Parcel): LiveConnectConfigStatus {
            return LiveConnectConfigStatus(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectConfigStatus?> {
            return arrayOfNulls(size)
        }
    }
}
