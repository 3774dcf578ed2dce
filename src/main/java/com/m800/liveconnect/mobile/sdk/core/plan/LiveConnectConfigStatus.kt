/*
 * Carries the enabled and suspended flags of a config status, built from ConfigData.Status or
 * restored from a Parcel. Either flag stays null when the source or its field is missing.
 */
package com.m800.liveconnect.mobile.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.liveconnect.mobile.sdk.core.network.data.ConfigData

data class LiveConnectConfigStatus(
    val enabled: Boolean?,
    val suspended: Boolean?
): Parcelable {
    constructor(data: ConfigData.Status?): this(
        enabled = data?.enabled,
        suspended = data?.suspended
    )
    /**
     * Reads in the same order that writeToParcel writes: enabled, then suspended.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    /**
     * writeValue keeps null, so a null flag round-trips as null rather than false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(enabled)
        parcel.writeValue(suspended)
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
