/*
 * Carries one number entry as four non-null strings and lets Android pass it through a Parcel. The
 * secondary constructor reads the fields back in the same order writeToParcel writes them, and
 * CREATOR rebuilds instances from a Parcel through that constructor.
 */
package com.m800.sdk.core.staff

import android.os.Parcel
import android.os.Parcelable

data class LiveConnectNumber(
        val id: String,
        val number: String,
        val name: String,
        val type: String
) : Parcelable {
        /**
         * Read order must match writeToParcel exactly, or values land in the wrong fields; a null
         * string read back becomes an empty string, so no field is ever null.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(number)
                parcel.writeString(name)
                parcel.writeString(type)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<LiveConnectNumber> {
                override fun createFromParcel(parcel: Parcel): LiveConnectNumber {
                        return LiveConnectNumber(parcel)
                }

                override fun newArray(size: Int): Array<LiveConnectNumber?> {
                        return arrayOfNulls(size)
                }
        }
}
