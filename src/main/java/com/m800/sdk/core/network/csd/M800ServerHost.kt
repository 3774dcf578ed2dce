/*
 * A parcelable host address with optional certificate strings. It writes the url, the
 * REGION_DATA_VERSION marker and then the certificate list. Reading checks for that marker and
 * otherwise falls back to an older layout holding a single certificate string, so a read host
 * always carries a list, possibly empty.
 */
package com.m800.sdk.core.network.csd

import android.os.Parcel
import android.os.Parcelable

data class M800ServerHost(var url: String, var certificates: List<String>? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(url)
        dest?.writeInt(REGION_DATA_VERSION) // Version
        dest?.writeStringList(certificates)
    }

    companion object CREATOR : Parcelable.Creator<M800ServerHost> {
        override fun createFromParcel(source: Parcel?): M800ServerHost {
            val url = source?.readString() ?: ""
            // Saved so the parcel can be rewound when the int read next is not the marker.
            val currPosition = source?.dataPosition()
            val version = source?.readInt()
            val certs = mutableListOf<String>()
            if (version == REGION_DATA_VERSION) {
                source?.readStringList(certs)
            } else {
                source?.setDataPosition(currPosition!!)

                // Handle 1st version
                source?.readString()?.let {
                    certs.add(it)
                }
            }
            return M800ServerHost(url, certs)
        }

        override fun newArray(size: Int): Array<M800ServerHost?> {
            return arrayOfNulls(size)
        }
    }
}
