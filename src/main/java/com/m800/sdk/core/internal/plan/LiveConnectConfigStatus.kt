/*
 * Mirrors ConfigData.Status (enabled, suspended and the suspension time) as a Parcelable. Both
 * Booleans use a presence flag followed by 1 or 0. The Date goes through Java serialization, which
 * also carries null. createFromParcel reads the three values in the same order they were written.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.data.ConfigData

import java.util.Date

data class LiveConnectConfigStatus(
    val enabled: Boolean?,
    val suspended: Boolean?,
    val suspendedAt: Date?
) : Parcelable {

    constructor(data: ConfigData.Status?) : this(
        data?.enabled, data?.suspended,data?.suspendedAt)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if (enabled == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Booleans travel as ints, and the reader turns any nonzero value back into true.
            parcel.writeInt(if (enabled) 1 else 0)
        }
        if (suspended == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (suspended) 1 else 0)
        }
        // suspendedAt is written last, so the read side must also take it last.
        parcel.writeSerializable(suspendedAt)
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectConfigStatus> {
        override fun createFromParcel(parcel: Parcel): LiveConnectConfigStatus {
            return LiveConnectConfigStatus(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readSerializable() as Date?)
        }

        override fun newArray(size: Int): Array<LiveConnectConfigStatus?> {
            return arrayOfNulls(size)
        }
    }
}
