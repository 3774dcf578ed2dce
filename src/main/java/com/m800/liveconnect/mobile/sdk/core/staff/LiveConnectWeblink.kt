/*
 * Holds a four-string web link record and passes it through an Android Parcel, written and read in
 * one fixed field order.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import android.os.Parcel
import android.os.Parcelable

data class LiveConnectWeblink(
        val id: String,
        val name: String,
        val type: String,
        val link: String
) : Parcelable {
    /**
     * Reads id, name, type and link in the order writeToParcel wrote them; a null read becomes an
     * empty string, so the non-null fields always get a value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "") {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(link)
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectWeblink> {
        override fun createFromParcel(parcel: Parcel): LiveConnectWeblink {
            return LiveConnectWeblink(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectWeblink?> {
            return arrayOfNulls(size)
        }
    }


}
