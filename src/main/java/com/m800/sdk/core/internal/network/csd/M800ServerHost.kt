/*
 * Parcelable server host: a URL plus optional certificate strings. The writer always emits a
 * marker int 2 before the certificate list, and the reader also accepts a single certificate
 * string in that place.
 */
package com.m800.sdk.core.internal.network.csd

import android.os.Parcel
import android.os.Parcelable

data class M800ServerHost(
        var url: String,
        var certificates: List<String>? = null) : Parcelable {
    companion object CREATOR : Parcelable.Creator<M800ServerHost> {
        override fun createFromParcel(source: Parcel?): M800ServerHost {
            val url = source?.readString() ?: ""

            // Holds a parcel position, not a count: the reader rewinds to it when the marker is
            // absent.
            var certsCount: Int? = source?.dataPosition()
            val certsSizeOrMarker = source?.readInt()
            val certs = ArrayList<String>()
            if (certsSizeOrMarker == 2) {
                source?.readStringList(certs)
            } else {
                // Parcel written without the certificate list marker:
                // rewind to before the marker and read a single certificate
                source?.setDataPosition(certsCount!!)
                val cert: String? = source?.readString()
                if (cert != null) {
                    certs.add(cert)
                }
            }

            // certs is never null on read; a null single certificate gives an empty list.
            return M800ServerHost(url, certs)
        }

        override fun newArray(size: Int): Array<M800ServerHost?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(2) // version marker
        dest.writeStringList(certificates)
    }

    override fun describeContents(): Int {
        return 0
    }


}
