/*
 * Writes the list as a Parcelable array, with the write-return-value flag, into the caller's
 * Parcel and returns its raw bytes for ParcelableListFromMarshallDataReader.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.cache

import android.os.Parcel
import android.os.Parcelable

internal class ParcelableListMarshaller(
    private val parcelables: List<Parcelable>
) : (Parcel) -> ByteArray {
    override fun invoke(parcel: Parcel): ByteArray {
        parcel.writeParcelableArray(parcelables.toTypedArray(), Parcelable.PARCELABLE_WRITE_RETURN_VALUE)

        return parcel.marshall()
    }
}
