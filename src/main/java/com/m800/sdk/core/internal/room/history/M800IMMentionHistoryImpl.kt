/*
 * Wraps a mention record that holds a room description and the mentioned users' EIds. It parcels
 * the room string first and then the EId list, and CREATOR reads them back in that order. The
 * getters turn a missing room into an empty string and a missing list into an empty list.
 */
package com.m800.sdk.core.internal.room.history

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMMentionResult

class M800IMMentionHistoryImpl(
    private val data: HistoryIMMentionResult
) : M800IMMentionHistory {

    companion object CREATOR : Parcelable.Creator<M800IMMentionHistory> {
        override fun createFromParcel(source: Parcel?): M800IMMentionHistory {
            val data = HistoryIMMentionResult()
            if (source != null) {
                data.room = source.readString()
                // createStringArrayList returns null when a null list was written, and
                // mentionEidList then maps that to an empty list.
                data.eid = source.createStringArrayList()
            }
            return M800IMMentionHistoryImpl(data)
        }

        override fun newArray(size: Int): Array<M800IMMentionHistory?> {
            return arrayOfNulls(size)
        }
    }

    override val mentionRoom: String
        get() {
        return data.room ?: ""
    }

    override val mentionEidList: List<String>
        get() {
        return data.eid ?: emptyList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(data.room)
        dest.writeStringList(data.eid)
    }
}
