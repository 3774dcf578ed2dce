/*
 * Read side of ParcelableListMarshaller: loads the bytes into the caller's Parcel, rewinds and
 * reads a Parcelable array as a list, or null for a null array.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.cache

import android.os.Parcel
import android.os.Parcelable

internal class ParcelableListFromMarshallDataReader(
    private val data: ByteArray,
    private val classLoader: ClassLoader
) : (Parcel) -> List<Parcelable>? {
    override fun invoke(parcel: Parcel): List<Parcelable>? =
        parcel.run {
            unmarshall(data, 0, data.size)
            setDataPosition(0)
            readParcelableArray(classLoader)?.toList()
        }
}
