/*
 * Adapts a mention result from history data to M800IMMentionHistory and parcels it as the room
 * string followed by the eid string list. Both getters turn null fields into empty values, so
 * callers never see null.
 */
package com.m800.sdk.core.room.history

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.network.service.data.HistoryData

internal class M800IMMentionHistoryImpl(private val data: HistoryData.HistoryIMMentionResult) : M800IMMentionHistory {

    /**
     * A null eid list is returned as an empty list.
     */
    override val mentionEidList: List<String>
        get() = data.eid ?: emptyList()

    /**
     * A null room is returned as an empty string.
     */
    override val mentionRoom: String
        get() = data.room ?: ""

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // The room is written before the list; createFromParcel reads them back in this same
        // order.
        dest?.writeString(data.room)
        dest?.writeStringList(data.eid)
    }

    companion object CREATOR : Parcelable.Creator<M800IMMentionHistory> {
        override fun createFromParcel(source: Parcel?): M800IMMentionHistory {
            val data = HistoryData.HistoryIMMentionResult()
            // With a null source nothing is read, so both fields stay null and the getters fall
            // back to their empty defaults.
            source?.apply {
                data.room = readString()
                data.eid = createStringArrayList()
            }
            return M800IMMentionHistoryImpl(data)
        }

        override fun newArray(size: Int): Array<M800IMMentionHistory?> = arrayOfNulls(size)

    }
}
