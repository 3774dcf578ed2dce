/*
 * Holds one weblink's id, name, type and URL and makes it Parcelable so it can pass between
 * Android components. writeToParcel writes the four strings in a fixed order, and CREATOR reads
 * them back in that same order.
 */
package com.m800.sdk.core.staff

import android.os.Parcel
import android.os.Parcelable

data class LiveConnectWeblink(
    /**
     * Identification of the WeblinkLink.
     */
    val id: String,

    /**
     * The title of the WeblinkLink.
     */
    val name: String,

    /**
     * The type of the WeblinkLink.
     */
    val type: String,

    /**
     * The URL.
     */
    val link: String
) : Parcelable {

    /**
     * @suppress
     */
    override fun describeContents(): Int {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0
    }

    /**
     * @suppress
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This write order must match the read order in createFromParcel, or fields would arrive
        // swapped.
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(link)
    }

    companion object {
        /**
         * @suppress
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LiveConnectWeblink> = object : Parcelable.Creator<LiveConnectWeblink> {
            override fun createFromParcel(source: Parcel): LiveConnectWeblink {
                // readString returns a nullable String, hence the !!; writeToParcel only writes
                // these non-null fields.
                return LiveConnectWeblink(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LiveConnectWeblink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
