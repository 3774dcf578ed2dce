/*
 * Holds the call recording greeting files as a Parcelable, mapped from config data or restored
 * from a Parcel.
 */
package com.m800.sdk.core.plan

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.data.ConfigData

data class LiveConnectCallRecordingSetting(var greetingFiles: List<LiveConnectGreetingFile>?) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(LiveConnectGreetingFile.CREATOR)) {
    }

    /**
     * Each network greeting file is wrapped as LiveConnectGreetingFile; a null setting or null
     * list leaves greetingFiles null.
     */
    constructor(data: ConfigData.CallRecordingSetting?) : this(data?.greetingFiles?.map { LiveConnectGreetingFile(it) })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeTypedList records a null list, which createTypedArrayList in the Parcel constructor
        // reads back as null.
        parcel.writeTypedList(greetingFiles)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectCallRecordingSetting> {
        override fun createFromParcel(parcel: Parcel): LiveConnectCallRecordingSetting {
            return LiveConnectCallRecordingSetting(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectCallRecordingSetting?> {
            return arrayOfNulls(size)
        }
    }
}
