/*
 * Holds one debug reading: a time string and its value. It is parcelable so that lists of readings
 * can be nested inside a DebugItem parcel and passed as page arguments. The time is written before
 * the value, and CREATOR reads them back in that same order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.debug

import android.os.Parcel
import android.os.Parcelable

data class DebugInfo(
    val time: String,
    val value: String
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<DebugInfo> {
            override fun createFromParcel(source: Parcel): DebugInfo {
                // The reads must follow writeToParcel's order. A null string read from the parcel
                // throws at the `as String` cast.
                return DebugInfo(
                    source.readString() as String,
                    source.readString() as String
                )
            }

            override fun newArray(size: Int): Array<DebugInfo?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(time)
        dest.writeString(value)
    }
}
