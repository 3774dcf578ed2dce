/*
 * Holds a system event message: its key, type and status plus a free-form content map, built from
 * a stored SystemInfoData row or an M800SystemHistory record. Only the history constructor also
 * wraps the record's op content in a SystemOpContentImpl. getFileList reads the recordingEventList
 * and transcriptEventList entries of the content map and converts them through MSON into event
 * history objects. It then flattens their file lists into FileInfo objects, recording files first.
 */
package com.m800.sdk.message.internal.content

import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.network.service.data.HistoryData.HistoryRecordingEventResult
import com.m800.sdk.core.network.service.data.HistoryData.HistoryTranscriptEventResult
import com.m800.sdk.core.internal.room.history.M800IMFileHistory
import com.m800.sdk.core.room.history.M800RecordingEventHistoryImpl
import com.m800.sdk.core.room.history.M800SystemHistory
import com.m800.sdk.core.internal.room.history.M800TranscriptEventHistoryImpl
import com.m800.sdk.core.internal.util.Types
import com.m800.sdk.message.internal.persistence.database.table.SystemInfoData
import org.json.JSONArray

internal class SystemInfoImpl : M800Message.SystemInfo {

    private lateinit var mEventKey: String
    private lateinit var mEventType: String
    private var mStatus: String? = null
    private lateinit var mContent: Map<String, Any>

    /**
     * Set only by the history constructor, so it stays null for instances built from database rows
     * or with no arguments.
     */
    private var mOpContent: SystemOpContent? = null

    /**
     * Leaves eventKey, eventType and content uninitialized, and eventKey and eventType have no
     * setter, so reading either of them on such an instance always throws.
     */
    constructor() {

    }

    constructor(systemInfoData: SystemInfoData) {
        mEventKey = systemInfoData.eventKey
        mEventType = systemInfoData.eventType
        mStatus = systemInfoData.status
        mContent = systemInfoData.content
    }

    constructor(systemHistory: M800SystemHistory) {
        mEventKey = systemHistory.eventKey
        mEventType = systemHistory.eventType
        mStatus = systemHistory.status
        mContent = systemHistory.content
        mOpContent = systemHistory.opContent?.let {
            SystemOpContentImpl(it)
        }
    }

    override val eventKey: String get() = mEventKey

    override val eventType: String get() {
        return mEventType
    }

    override var status: String?
        get() = mStatus
        set(value) {
            mStatus = value
        }

    override var content: Map<String, Any>
        get() = mContent
        set(value) {
            mContent = value
        }

    fun getOpContent(): SystemOpContent? {
        return mOpContent
    }

    fun getFileList(): List<M800Message.FileInfo> {
        // Recording files come before transcript files, and either part is an empty list when its
        // converter or conversion yields null.
        return getRecordingFileList() + getTranscriptFileList()
    }

    /**
     * Collects the files of the recording events listed in the content.
     */
    private fun getRecordingFileList(): List<M800Message.FileInfo> {
        // The safe cast turns a missing or non-list recordingEventList entry into null before it
        // is wrapped in a JSONArray.
        val recordingEventHistoryList = (MSON.getConverter<List<HistoryRecordingEventResult>>(Types.newParameterizedType(List::class.java, HistoryRecordingEventResult::class.java)))?.let { converter ->
            converter.fromJsonValue(JSONArray(mContent["recordingEventList"] as? List<*>))
        }?.map {
            M800RecordingEventHistoryImpl(it)
        }

        // Null when MSON has no converter for the list type or when the conversion itself returns
        // null.
        if (recordingEventHistoryList == null) {
            return listOf()
        }

        // Joins each event's fileList in event order, so two events with two files and one file
        // give three FileInfo objects.
        return recordingEventHistoryList.fold(listOf<M800IMFileHistory>(), { acc, hist ->
            acc + hist.fileList
        }).map {
            M800FileInfoImpl(it)
        }
    }

    /**
     * Collects the files of the transcript events listed in the content.
     */
    private fun getTranscriptFileList(): List<M800Message.FileInfo> {
        // Same steps as getRecordingFileList, but it reads transcriptEventList and wraps each
        // result as a transcript event history.
        val transcriptEventHistoryList = (MSON.getConverter<List<HistoryTranscriptEventResult>>(Types.newParameterizedType(List::class.java, HistoryTranscriptEventResult::class.java)))?.let { converter ->
            converter.fromJsonValue(JSONArray(mContent["transcriptEventList"] as? List<*>))
        }?.map {
            M800TranscriptEventHistoryImpl(it)
        }
        
        if (transcriptEventHistoryList == null) {
            return listOf()
        }

        return transcriptEventHistoryList.fold(listOf<M800IMFileHistory>(), { acc, hist ->
            acc + hist.fileList
        }).map {
            M800FileInfoImpl(it)
        }
    }

    override fun toString(): String {
        return "SystemInfoImpl(mEventKey=$mEventKey, " +
                "mEventType=$mEventType, " +
                "mStatus=$mStatus, " +
                "mContent=$mContent, " +
                "mOpContent=$mOpContent)"
    }
}
