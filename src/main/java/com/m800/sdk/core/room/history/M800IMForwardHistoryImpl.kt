/*
 * Wraps the forward details of a history message and exposes the source eId and room ID, with
 * empty-string defaults. It parcels them as two strings, eId first and then room, and
 * createFromParcel must read them in that same order.
 */
package com.m800.sdk.core.room.history

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.service.data.HistoryData

internal class M800IMForwardHistoryImpl(private val data: HistoryData.HistoryIMForwardResult) : M800IMForwardHistory {
    override val forwardEid: String
        get() = data.fromEid ?: ""

    override val forwardRoomId: String
        get() = data.fromRoom ?: ""

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // With a null parcel nothing is written, and createFromParcel given a null parcel returns
        // an instance whose getters return empty strings.
        if (parcel == null) return
        with(parcel) {
            writeString(data.fromEid)
            writeString(data.fromRoom)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<M800IMForwardHistory> {
        override fun createFromParcel(parcel: Parcel?): M800IMForwardHistory {
            return M800IMForwardHistoryImpl(HistoryData.HistoryIMForwardResult().apply {
                if (parcel != null) {
                    fromEid = parcel.readString()
                    fromRoom = parcel.readString()
                }
            })
        }

        override fun newArray(size: Int): Array<M800IMForwardHistory?> {
            return arrayOfNulls(size)
        }
    }
}
