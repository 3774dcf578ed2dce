/*
 * Adapts a parsed system-history record to the M800SystemHistory interface, replacing missing
 * values with empty strings, zero, an empty map or SYSTEM. Each getter reads the wrapped result on
 * every access, and nothing is cached. writeToParcel and CREATOR.createFromParcel must handle the
 * same fields in the same order. A "true"/"false" string marks whether the optional op-content
 * block follows, and a zero long marks an absent date. The summary is decoded on demand from the
 * "chatSummary" entry of content.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.internal.room.history.M800HistoryType

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.auth.CinnoxUserType
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.room.history.M800IMSummaryHistory
import com.m800.sdk.core.internal.room.history.M800IMSummaryHistoryImpl
import com.m800.sdk.core.network.service.data.HistoryData
import org.json.JSONObject
import java.util.Date

internal class M800SystemHistoryImpl(private val data: HistoryData.HistorySystemResult): M800SystemHistory {

    override val content: Map<String, Any>
        get() {
            return data.content ?: mapOf()
        }

    override val createdTime: Date
        get() {
            // A missing createdAt returns the time of the read, so two reads of the same record
            // can differ.
            return data.createdAt ?: Date()
        }

    override val eventKey: String
        get() = data.eventKey ?: ""

    override val eventType: String
        get() = data.eventType ?: ""

    override val fromUser: CinnoxUser?
        get() {
            return data.fromEId?.let {
                // The record has no sender type, so any sender built here is tagged ANONYMOUS.
                CinnoxUser(it, CinnoxUserType.ANONYMOUS)
            }
        }

    override val id: String
        get() = data.hid ?: ""

    override val inquiryId: String?
        get() = data.inquiryId

    override val messageSeq: Long
        get() = data.seq ?: 0

    override val opContent: M800OpContentHistory?
        get() = data.opContent?.let { M800OpContentHistoryImpl(it) }

    override val roomId: String
        get() = data.roomId ?: ""

    /**
     * A null type falls back to SYSTEM; a non-null string is mapped by M800HistoryType.fromValue.
     */
    override val type: M800HistoryType
        get() = data.type?.let {
            M800HistoryType.fromValue(it)
        } ?: M800HistoryType.SYSTEM

    /**
     * System records carry no edit time here, so updatedTime is always null and isUpdated always
     * false.
     */
    override val updatedTime: Date?
        get() = null

    override val isUpdated: Boolean
        get() = false

    override val pinnedTime: Date?
        get() = data.pinnedAt

    override val isPinned: Boolean
        get() = data.isPinned

    override val serviceId: String?
        get() = data.fromServiceId

    override val status: String?
        get() = data.status

    @Suppress("UNCHECKED_CAST")
    override val summary: M800IMSummaryHistory?
        get() = (data.content?.get("chatSummary") as? Map<String, Any>)?.let { chatSummary ->
            MSON.getConverter(HistoryData.HistoryIMSummaryResult::class.java)
                ?.fromJsonValue(JSONObject(chatSummary))
        }?.let { M800IMSummaryHistoryImpl(it) }

    override fun describeContents(): Int = 0

    /**
     * A null dest writes nothing. Any change to this order or to these fields must be mirrored in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.apply {
            writeString(data.hid)
            // An absent date is written as 0. The reader turns 0 back into null, so an epoch-zero
            // date also reads back as null.
            writeLong(data.createdAt?.time ?: 0)
            writeString(data.type)
            writeString(data.roomId)
            writeString(data.inquiryId)
            // A null seq is written as 0 and read back as 0, so messageSeq reports 0 either way.
            writeLong(data.seq ?: 0)
            writeString(data.fromEId)
            writeString(data.eventKey)
            writeString(data.eventType)
            writeMap(data.content)
            // The reader uses this string to decide whether the nested op-content fields come
            // next.
            writeString((data.opContent != null).toString())
            data.opContent?.apply {
                writeString(type)
                writeString(hid)
                writeString(roomId)
                writeLong(seq ?: 0)
                writeString(conferenceId)
                writeLong(createdAt?.time ?: 0)
                writeMap(contentMap)
            }
            writeLong(data.pinnedAt?.time ?: 0)
            writeInt(if (data.isPinned) 1 else 0)
            writeString(data.fromServiceId)
            writeString(data.status)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<M800SystemHistory> {
            // Fills a fresh result in write order. A null source returns a record whose getters
            // all give their defaults.
            override fun createFromParcel(source: Parcel?): M800SystemHistory {
                val data = HistoryData.HistorySystemResult()
                source?.apply {
                    data.hid = readString()
                    data.createdAt = readLong().takeIf { it != 0L }?.let { Date(it) }
                    data.type = readString()
                    data.roomId = readString()
                    data.inquiryId = readString()
                    data.seq = readLong()
                    data.fromEId = readString()
                    data.eventKey = readString()
                    data.eventType = readString()
                    // Content is always read into a new mutable map, using the class loader of
                    // Map.
                    data.content = mutableMapOf<String, Any>().apply {
                        readMap(this, Map::class.java.classLoader)
                    }
                    // Only reads the nested block when the flag was "true"; otherwise the pinned
                    // fields follow directly.
                    if(readString()?.toBoolean() == true) {
                        data.opContent = HistoryData.HistoryOpContentResult().apply {
                            type = readString()
                            hid = readString()
                            roomId = readString()
                            seq = readLong()
                            conferenceId = readString()
                            createdAt = readLong().takeIf { it != 0L }?.let { Date(it) }
                            contentMap = mutableMapOf<String,Any>().apply {
                                readMap(this, Map::class.java.classLoader)
                            }
                        }
                    }
                    // These pinned fields come after the optional block on both the write side and
                    // the read side.
                    data.pinnedAt = readLong().takeIf { it != 0L }?.let { Date(it) }
                    // isPinned was written as 1 or 0, and any value other than 1 reads as false.
                    data.isPinned = readInt() == 1
                    data.fromServiceId = readString()
                    data.status = readString()
                }
                return M800SystemHistoryImpl(data)
            }

            override fun newArray(size: Int): Array<M800SystemHistory?> = arrayOfNulls(size)
        }

    }

}
