/*
 * Parcelable holder of an application id, application key and developer key. writeToParcel writes
 * the three strings in that order and CREATOR reads them back in the same order, so both sides
 * must change together. A null parcel or a null string read back becomes an empty string.
 */
package com.m800.sdk.core.network.csd

import android.os.Parcel
import android.os.Parcelable

data class M800IdentityData(val applicationId: String,
                            val applicationKey: String,
                            val developerKey: String) :
        Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(applicationId)
        dest?.writeString(applicationKey)
        dest?.writeString(developerKey)
    }

    companion object CREATOR : Parcelable.Creator<M800IdentityData> {
        override fun createFromParcel(source: Parcel?): M800IdentityData =
                M800IdentityData(
                        source?.readString() ?: "",
                        source?.readString() ?: "",
                        source?.readString() ?: ""
                )

        override fun newArray(size: Int): Array<M800IdentityData?> = arrayOfNulls(size)
    }
}
