/*
 * Exposes a HistoryIMForwardResult as the Parcelable M800IMForwardHistory, mapping fromEid to
 * forwardEid and fromRoom to forwardRoomId, with empty strings for missing values.
 */
package com.m800.sdk.core.internal.room.history

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMForwardResult

internal class M800IMForwardHistoryImpl(private val data: HistoryIMForwardResult) : M800IMForwardHistory {

    override val forwardEid: String
        get() {
        return data.fromEid ?: ""
    }

    override val forwardRoomId: String
        get() {
        return data.fromRoom ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fromEid and then fromRoom, and createFromParcel reads them back in that same order.
     * The raw nullable strings are written, not the empty-string defaults.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(data.fromEid)
            writeString(data.fromRoom)
        }
    }

    companion object CREATOR : Parcelable.Creator<M800IMForwardHistory> {

        /**
         * With a null source, both fields stay as the new HistoryIMForwardResult leaves them.
         */
        override fun createFromParcel(source: Parcel?): M800IMForwardHistory {
            val data = HistoryIMForwardResult()
            source?.apply {
                data.fromEid = readString()
                data.fromRoom = readString()
            }

            return M800IMForwardHistoryImpl(data)
        }

        override fun newArray(size: Int): Array<M800IMForwardHistory?> {
            return arrayOfNulls(size)
        }
    }
}
