/*
 * Carries the greeting file list from ConfigData.CallRecordingSetting, converting each entry to a
 * LiveConnectGreetingFile, and parcels it. The parcel holds a presence flag, then a count, then
 * each file written inline by LiveConnectGreetingFile.writeToParcel rather than as a nested
 * Parcelable. createFromParcel then reads exactly that many files through that class's CREATOR.
 */
package com.m800.sdk.core.internal.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.data.ConfigData

data class LiveConnectCallRecordingSetting(
        var greetingFiles : List<LiveConnectGreetingFile>?
) : Parcelable {

    /**
     * A null source or a null list gives null greetingFiles, while an empty list stays empty.
     */
    constructor(data : ConfigData.CallRecordingSetting?) : this(
        data?.greetingFiles?.map {
            LiveConnectGreetingFile(it)
        }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (greetingFiles == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The count tells the reader how many inline records follow; two files write 1, then
            // 2, then the two records.
            parcel.writeInt(greetingFiles!!.size)
            greetingFiles!!.map {
                it.writeToParcel(parcel, flags)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<LiveConnectCallRecordingSetting> {
        override fun createFromParcel(parcel: Parcel): LiveConnectCallRecordingSetting {
            val files = if (parcel.readInt() == 0 ) {
                null
            } else {
                val size = parcel.readInt()
                val greetingFiles = ArrayList<LiveConnectGreetingFile>(size)
                for (i in 0 until size) {
                    greetingFiles.add(LiveConnectGreetingFile.createFromParcel(parcel))
                }
                greetingFiles
            }
            return LiveConnectCallRecordingSetting(files)
        }

        override fun newArray(size: Int): Array<LiveConnectCallRecordingSetting?> {
            return arrayOfNulls(size)
        }
    }

}
