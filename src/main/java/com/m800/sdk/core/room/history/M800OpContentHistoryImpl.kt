/*
 * Wraps a HistoryData.HistoryOpContentResult as an M800OpContentHistory and substitutes defaults
 * for missing fields on read. writeToParcel writes seven values in a fixed order, and
 * CREATOR.createFromParcel reads them back in that order into a new result, so the two must stay
 * in step.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.internal.room.history.M800HistoryType

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.service.data.HistoryData
import java.util.Date

internal class M800OpContentHistoryImpl(private val data: HistoryData.HistoryOpContentResult)
    : M800OpContentHistory {
    override fun describeContents(): Int {
        return 0
    }

    override val id: String?
        get() {
        return data.hid
    }

    /**
     * A null type gives IM; a set type is passed to M800HistoryType.fromValue.
     */
    override val type: M800HistoryType
        get() {
        return data.type?.let { M800HistoryType.fromValue(data.type ?: "") } ?: M800HistoryType.IM
    }

    override val roomId: String
        get() {
        return data.roomId ?: ""
    }

    override val messageSeq: Long
        get() {
        return data.seq ?: 0
    }

    override val conferenceId: String?
        get() {
        return data.conferenceId
    }

    /**
     * A missing createdAt yields the current time, so repeated reads give different dates.
     */
    override val createdTime: Date
        get() {
        return data.createdAt ?: Date()
    }

    override val contentMap: Map<String, Any>
        get() {
        return data.contentMap ?: emptyMap()
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(data.type)
            writeString(data.hid)
            writeString(data.roomId)
            writeLong(data.seq ?: 0)
            writeString(data.conferenceId)
            // 0 stands for a missing date, and createFromParcel turns it back into null. A real
            // date at the epoch would also come back as null.
            writeLong(data.createdAt?.time ?: 0)
            writeMap(data.contentMap)
        }
    }

    companion object CREATOR : Parcelable.Creator<M800OpContentHistory> {
        override fun createFromParcel(source: Parcel?): M800OpContentHistory {
            val data = HistoryData.HistoryOpContentResult()

            source?.apply {
                data.type = readString()
                data.hid = readString()
                data.roomId = readString()
                data.seq = readLong()
                data.conferenceId = readString()
                data.createdAt = readLong().let { if (it == 0L) null else Date(it) }
                // The entries are read into a fresh mutable map, so after a round trip contentMap
                // is a new map holding the parceled entries.
                val map: MutableMap<String, Any> = mutableMapOf()
                readMap(map, Map::class.java.classLoader)
                data.contentMap = map
            }
            return M800OpContentHistoryImpl(data)
        }

        override fun newArray(size: Int): Array<M800OpContentHistory?> {
            return arrayOfNulls(size)
        }

    }
}
