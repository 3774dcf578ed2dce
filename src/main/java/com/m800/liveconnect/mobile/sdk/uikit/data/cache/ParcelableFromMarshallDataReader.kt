/*
 * Function object that loads stored bytes into a Parcel the caller supplies, rewinds to 0 and
 * reads one Parcelable with the given class loader, mirroring ParcelableMarshaller.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.cache

import android.os.Parcel
import android.os.Parcelable

internal class ParcelableFromMarshallDataReader(
    private val data: ByteArray,
    private val classLoader: ClassLoader
) : (Parcel) -> Parcelable? {
    override fun invoke(parcel: Parcel): Parcelable? =
        parcel.run {
            unmarshall(data, 0, data.size)
            setDataPosition(0)
            readParcelable(classLoader)
        }
}
