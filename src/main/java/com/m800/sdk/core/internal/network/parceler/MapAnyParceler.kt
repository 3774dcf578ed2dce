/*
 * Parcels a nullable string-keyed map of raw values: write emits a presence flag and then the map,
 * and create reads both back in that same order.
 */
package com.m800.sdk.core.internal.network.parceler

import android.os.Parcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.RawValue

object MapAnyParceler : Parceler<Map<String, @RawValue Any>?> {
    // A leading int marks whether a map follows (1) or the value is null (0)
    override fun create(parcel: Parcel): Map<String, Any>? = if (parcel.readInt() != 0) {
        val map = mutableMapOf<String, Any>()
        // readMap fills the fresh map in place, so a set flag always yields a non-null, possibly
        // empty map.
        parcel.readMap(map, Map::class.java.classLoader)
        map
    } else {
        null
    }

    override fun Map<String, Any>?.write(parcel: Parcel, flags: Int) {
        when (this) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeMap(this)
            }
        }
    }
}
