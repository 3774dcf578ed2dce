/*
 * Lets a staff member's three weblink lists travel through an Android Parcel. writeToParcel writes
 * the lists in a fixed order: my, tag, then omnichannel. Each list is written as a presence flag,
 * then its size, then its entries. CREATOR.createFromParcel reads them back in that same order, so
 * any change to one side must be matched on the other. A null list is stored as a single 0 and
 * restored as null, while an empty list keeps flag 1 with size 0.
 */
package com.m800.sdk.core.staff

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class LiveConnectStaffWeblink (
    val myWeblinks: List<LiveConnectWeblink>?,
    val tagWeblinks: List<LiveConnectWeblink>?,
    val omnichannelWeblinks: List<LiveConnectWeblink>?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Entries are written with flags 0 through LiveConnectWeblink's own writeToParcel, so this
     * layout depends on LiveConnectWeblink.CREATOR reading back exactly what that method writes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val myWeblinks = this.myWeblinks
        if (myWeblinks != null) {
            // Example: a list of two links writes 1, 2, then both entries; a null list writes only
            // 0.
            parcel.writeInt(1)
            parcel.writeInt(myWeblinks.size)
            for (weblink in myWeblinks) {
                weblink.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        val tagWeblinks = this.tagWeblinks
        if (tagWeblinks != null) {
            parcel.writeInt(1)
            parcel.writeInt(tagWeblinks.size)
            for (weblink in tagWeblinks) {
                weblink.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        val omnichannelWeblinks = this.omnichannelWeblinks
        if (omnichannelWeblinks != null) {
            parcel.writeInt(1)
            parcel.writeInt(omnichannelWeblinks.size)
            for (weblink in omnichannelWeblinks) {
                weblink.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveConnectStaffWeblink> = object : Parcelable.Creator<LiveConnectStaffWeblink> {
            override fun createFromParcel(parcel: Parcel): LiveConnectStaffWeblink {
                // Any nonzero flag counts as present, and the next int is then taken as the entry
                // count.
                val myWeblinks = if (parcel.readInt() != 0) {
                    parcel.readInt().let { size ->
                        ArrayList<LiveConnectWeblink>(size).apply {
                            // With a size of 0, repeat adds nothing, so the result is an empty
                            // list rather than null.
                            repeat(size) {
                                add(LiveConnectWeblink.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                } else {
                    null
                }

                val tagWeblinks = if (parcel.readInt() != 0) {
                    parcel.readInt().let { size ->
                        ArrayList<LiveConnectWeblink>(size).apply {
                            repeat(size) {
                                add(LiveConnectWeblink.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                } else {
                    null
                }

                val omnichannelWeblinks = if (parcel.readInt() != 0) {
                    parcel.readInt().let { size ->
                        ArrayList<LiveConnectWeblink>(size).apply {
                            repeat(size) {
                                add(LiveConnectWeblink.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                } else {
                    null
                }


                return LiveConnectStaffWeblink(myWeblinks, tagWeblinks, omnichannelWeblinks)
            }

            // Each slot starts null, as the Parcelable.Creator contract expects.
            override fun newArray(size: Int): Array<LiveConnectStaffWeblink?> {
                return arrayOfNulls(size)
            }
        }
    }

}
