/*
 * Pairs a usage kind with a consumed amount and a quota. It moves through a Parcel as the kind's
 * string value followed by the two longs, and the Parcel constructor reads them back in that
 * order.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable

data class LiveConnectUsage(val type: Type,
                            val usage: Long,
                            val quota: Long) : Parcelable {

    /**
     * A null or unrecognised string falls back to UNKNOWN: "call" gives CALL, but "video" gives
     * UNKNOWN.
     */
    internal constructor(parcel: Parcel) : this(
            Type.fromValue(parcel.readString() ?: "") ?: Type.UNKNOWN,
            parcel.readLong(),
            parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.value)
        parcel.writeLong(usage)
        parcel.writeLong(quota)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     *  Types for [LiveConnectUsage]
     */
    enum class Type(val value: String) {
        FILE("file"),
        CALL("call"),
        TAG("tag"),
        STAFF("staff"),
        CUSTOMER("customer"),
        UNKNOWN("unknown");

        companion object {
            /**
             * Match on value is exact and case-sensitive, so "File" returns null.
             */
            fun fromValue(value: String): Type? {
                values().forEach {
                    if (it.value == value) {
                        return it
                    }
                }

                return null
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectUsage> {
        override fun createFromParcel(parcel: Parcel): LiveConnectUsage {
            return LiveConnectUsage(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectUsage?> {
            return arrayOfNulls(size)
        }
    }
}
