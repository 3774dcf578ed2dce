/*
 * Describes one greeting file (id, name, download URL and enabled flag) copied from
 * ConfigData.GreetingFile and parcels it field by field. The strings go through writeString, which
 * keeps null, and the Boolean uses a presence flag followed by 1 or 0.
 * LiveConnectCallRecordingSetting writes these records inline, so this field order is also part of
 * that class's parcel layout.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.data.ConfigData

data class LiveConnectGreetingFile(
    var id: String?,
    var name: String?,
    var downloadUrl: String?,
    var enabled: Boolean?
) : Parcelable {

    constructor(data: ConfigData.GreetingFile?) : this(
        data?.id, data?.name, data?.downloadUrl, data?.enabled)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(downloadUrl)
        // A null enabled writes only 0; true writes 1 and then 1.
        if (enabled == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (enabled!!) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectGreetingFile> {
        override fun createFromParcel(parcel: Parcel): LiveConnectGreetingFile {
            return LiveConnectGreetingFile(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<LiveConnectGreetingFile?> {
            return arrayOfNulls(size)
        }
    }
}
