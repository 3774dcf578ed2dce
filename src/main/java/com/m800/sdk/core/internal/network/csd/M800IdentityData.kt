/*
 * Parcelable holder of an application's id, key and developer key, written and read back as three
 * strings in that order.
 */
package com.m800.sdk.core.internal.network.csd

import android.os.Parcel
import android.os.Parcelable

/**
 * M800 application identity
 */
data class M800IdentityData(
        val applicationId: String,
        val applicationKey: String,
        val developerKey: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(applicationId)
        dest.writeString(applicationKey)
        dest.writeString(developerKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<M800IdentityData> {
        override fun createFromParcel(source: Parcel?): M800IdentityData {
            // A null parcel or null string reads back as an empty string, so the non-null
            // constructor never receives null.
            val applicationId = source?.readString() ?: ""
            val applicationKey = source?.readString() ?: ""
            val developerId = source?.readString() ?: ""
            return M800IdentityData(applicationId, applicationKey, developerId)
        }

        override fun newArray(size: Int): Array<M800IdentityData?> {
            return arrayOfNulls(size)
        }
    }
}
