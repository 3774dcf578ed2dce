/*
 * Loads stored bytes into the caller's Parcel, rewinds to 0 and reads the strings into a fresh
 * list, so the result is never null; pairs with StringListMarshaller.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.cache

import android.os.Parcel

internal class StringListFromMarshallDataReader(
    private val data: ByteArray
) : (Parcel) -> List<String> {
    override fun invoke(parcel: Parcel): List<String> {
        parcel.run {
            this.unmarshall(data, 0, data.size)
            this.setDataPosition(0)

            val list = mutableListOf<String>()
            this.readStringList(list)

            return list
        }
    }
}
