/*
 * Wraps an M800OpContentHistory record as SystemOpContent, copying its fields once in the
 * constructor. The content map is decoded through an MSON converter again on every access.
 * getSummaryInfo decodes its chatSummary entry, imContent its nested content entry, and
 * callContent and systemContent the whole map. Each of these yields null when no converter exists
 * or the data is absent. toString leaves out the content map unless sensitive data may be logged.
 */
package com.m800.sdk.message.internal.content

import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.network.service.data.HistoryData.HistoryCallResult
import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMPayloadResult
import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMSummaryResult
import com.m800.sdk.core.network.service.data.HistoryData.HistorySystemResult
import com.m800.sdk.core.internal.room.history.M800HistoryType
import com.m800.sdk.core.internal.room.history.M800IMSummaryHistoryImpl
import com.m800.sdk.core.room.history.M800OpContentHistory
import java.util.Date
import kotlin.properties.Delegates
import org.json.JSONObject

/**
 * Keys into a history content map; SystemInfoImpl reads the two event list keys as literal strings
 * of the same value.
 */
internal const val HISTORY_CONTENT_KEY = "content"
internal const val HISTORY_CALL_TRANSCRIPT_EVENT_LIST_KEY = "transcriptEventList"
internal const val HISTORY_CALL_RECORDING_EVENT_LIST_KEY = "recordingEventList"

class SystemOpContentImpl : SystemOpContent {
    private lateinit var mType: M800HistoryType
    private var mId: String? = null
    private lateinit var mRoomId: String
    /**
     * Delegates.notNull makes reading messageSeq before assignment throw IllegalStateException
     * instead of returning zero.
     */
    private var mSeq: Long by Delegates.notNull()
    private var mConferenceId: String? = null
    private lateinit var mDate: Date
    private lateinit var mContentMap: Map<String, Any>
    private var mSummaryInfo: M800Message.ChatSummaryInfo? = null

    /**
     * Leaves every non-null field unset, and no setters exist, so getType, getRoomId,
     * getMessageSeq, getCreatedTime, getContentMap and everything that reads them throw on an
     * instance built this way.
     */
    constructor() {
    }

    constructor(opContentHistory: M800OpContentHistory) {
        mType = opContentHistory.type
        mId = opContentHistory.id
        mRoomId = opContentHistory.roomId
        mSeq = opContentHistory.messageSeq
        mConferenceId = opContentHistory.conferenceId
        mDate = opContentHistory.createdTime
        mContentMap = opContentHistory.contentMap
    }

    override fun getType() = mType
    override fun getId() = mId
    override fun getRoomId() = mRoomId
    override fun getMessageSeq() = mSeq
    override fun getConferenceId() = mConferenceId
    override fun getCreatedTime() = mDate
    override fun getContentMap() = mContentMap
    override fun getSummaryInfo(): M800Message.ChatSummaryInfo? {
        // A missing or non-map chatSummary entry, a missing converter or a null conversion result
        // each make this return null.
        val summaryConverter = MSON.getConverter(HistoryIMSummaryResult::class.java)
        @Suppress("UNCHECKED_CAST")
        val summaryResult = (getContentMap()["chatSummary"] as? Map<String,Any>)?.let { chatSummary ->
            summaryConverter?.let { converter ->
                converter.fromJsonValue(JSONObject(chatSummary))
            }
        }

        summaryResult ?: return null
        // The decoded summary passes through M800IMSummaryHistoryImpl before it is exposed as a
        // ChatSummaryInfoImpl.
        return ChatSummaryInfoImpl(M800IMSummaryHistoryImpl(summaryResult))
    }

    /**
     * Decodes only the map nested under content, so it is null when that entry is missing or is
     * not a map.
     */
    val imContent: HistoryIMPayloadResult?
        get() {
            @Suppress("UNCHECKED_CAST")
            return (mContentMap["content"] as? Map<String,Any>)?.let {
                (MSON.getConverter(HistoryIMPayloadResult::class.java))?.let { converter ->
                    converter.fromJsonValue(JSONObject(it))
                }
            }
        }

    /**
     * Converts the whole content map rather than a nested entry, unlike imContent.
     */
    val callContent: HistoryCallResult?
        get() {
            return (MSON.getConverter(HistoryCallResult::class.java))?.let { converter ->
                converter.fromJsonValue(JSONObject(mContentMap))
            }
        }

    /**
     * Converts the whole content map, like callContent, but here into a system history result.
     */
    val systemContent: HistorySystemResult?
        get() {
            return (MSON.getConverter(HistorySystemResult::class.java))?.let { converter ->
                converter.fromJsonValue(JSONObject(mContentMap))
            }
        }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("SystemOpContentImpl(")
        sb.append("mType=").append(mType)
        sb.append(", ")
        sb.append("mId=").append(mId)
        sb.append(", ")
        sb.append("mRoomId=").append(mRoomId)
        sb.append(", ")
        sb.append("mSeq=").append(mSeq)
        sb.append(", ")
        sb.append("mConferenceId=").append(mConferenceId)
        sb.append(", ")
        sb.append("mDate=").append(mDate)

        if (M800Logger.isSensitiveDataLoggable()) {
            sb.append(", ")
            sb.append("mContentMap=").append(mContentMap)
        }

        sb.append(")")

        return sb.toString()
    }
}
