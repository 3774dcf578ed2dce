/*
 * Carries a greeting file's id, name, download URL and enabled flag, copied field by field from
 * ConfigData.GreetingFile or passed through a Parcel; writeToParcel and the parcel constructor
 * must keep the same field order.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.data.ConfigData

data class LiveConnectGreetingFile(
    var id: String?,
    var name: String?,
    var downloadUrl: String?,
    var enabled: Boolean?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    /**
     * A null source gives an instance with all four fields null instead of failing.
     */
    internal constructor(data: ConfigData.GreetingFile?) : this(
        data?.id,
        data?.name,
        data?.downloadUrl,
        data?.enabled
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(downloadUrl)
        // writeValue keeps a null flag distinct from false, and the parcel constructor's readValue
        // with as? restores it.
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
