/*
 * Writes the strings into the caller's Parcel and returns its raw bytes, the layout
 * StringListFromMarshallDataReader reads.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.cache

import android.os.Parcel

internal class StringListMarshaller(
    private val list: List<String>
) : (Parcel) -> ByteArray {
    override fun invoke(parcel: Parcel): ByteArray {
        parcel.writeStringList(list)

        return parcel.marshall()
    }
}
