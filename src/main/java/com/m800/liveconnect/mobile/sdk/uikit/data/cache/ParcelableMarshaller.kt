/*
 * Writes one Parcelable with the write-return-value flag into a Parcel the caller supplies and
 * returns that Parcel's raw bytes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.cache

import android.os.Parcel
import android.os.Parcelable

internal class ParcelableMarshaller(
    private val parcelable: Parcelable
) : (Parcel) -> ByteArray {
    override fun invoke(parcel: Parcel): ByteArray {
        parcel.writeParcelable(parcelable, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)

        return parcel.marshall()
    }
}
