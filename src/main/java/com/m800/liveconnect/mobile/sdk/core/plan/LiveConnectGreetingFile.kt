/*
 * Holds a greeting file's id, name, download URL and enabled flag, mapped from
 * ConfigData.GreetingFile or rebuilt from a Parcel. Unlike the status model, its fields are
 * mutable vars.
 */
package com.m800.liveconnect.mobile.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.liveconnect.mobile.sdk.core.network.data.ConfigData

data class LiveConnectGreetingFile(
    var id: String?,
    var name: String?,
    var downloadUrl: String?,
    var enabled: Boolean?
): Parcelable {
    /**
     * A null source yields an instance with all four fields null.
     */
    constructor(data: ConfigData.GreetingFile?): this(
        id = data?.id,
        name = data?.name,
        downloadUrl = data?.downloadUrl,
        enabled = data?.enabled
    )
    /**
     * Field order must mirror writeToParcel: three strings, then the nullable Boolean.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(downloadUrl)
        // writeValue is used rather than a primitive write so that a null enabled survives the
        // round trip.
        parcel.writeValue(enabled)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectGreetingFile> {
        override fun createFromParcel(parcel: Parcel): LiveConnectGreetingFile {
            return LiveConnectGreetingFile(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectGreetingFile?> {
            return arrayOfNulls(size)
        }
    }
}
