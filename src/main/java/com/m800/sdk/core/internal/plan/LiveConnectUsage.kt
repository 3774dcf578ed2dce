/*
 * Records how much of one usage item has been used against its quota. The item is tagged by a Type
 * whose string value is what goes into a Parcel, and reading a Parcel maps that string back
 * through Type.fromValue.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable

data class LiveConnectUsage(
    /** Usage item type */
    val type: Type,

    /** Current usage quantity for the usage item */
    val usage: Long,

    /** Total allowed quantity for the usage item */
    val quota: Long
) : Parcelable {

    /**
     *  Indicates usage item type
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
             * Matches the exact stored string, case-sensitively, and returns null when no constant
             * matches.
             */
            fun fromValue(value: String): Type? {
                return Type.values().find { it.value == value }
            }
        }
    }

    /**
     * A missing string becomes "" and an unrecognised one has no match, so both fall back to
     * UNKNOWN instead of failing. For example, "storage" reads back as UNKNOWN.
     */
    constructor(parcel: Parcel) : this(
        type = Type.fromValue(parcel.readString() ?: "") ?: Type.UNKNOWN,
        usage = parcel.readLong(),
        quota = parcel.readLong()
    )

    /**
     * The order type, usage, quota must match the reading constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.value)
        parcel.writeLong(usage)
        parcel.writeLong(quota)
    }

    override fun describeContents(): Int {
        return 0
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
