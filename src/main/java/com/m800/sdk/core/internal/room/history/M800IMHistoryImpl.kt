/*
 * Wraps one HistoryIMResult record and exposes it through the read-only M800IMHistory properties.
 * Each getter reads the wrapped record on every call. Missing values become defaults such as an
 * empty string, zero, the current time or the IM type, and nested message parts are wrapped in
 * their own history implementations. Parceling goes through JSON: writeToParcel serializes the
 * whole record into one string with the shared MSON converter, and CREATOR parses that string back
 * with the same converter, so both directions depend on that converter's field mapping.
 */
package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.room.history.M800IMReplyHistoryImpl

import com.m800.sdk.core.room.history.M800IMPrechatHistory
import com.m800.sdk.core.room.history.M800IMPrechatHistoryImpl
import com.m800.sdk.core.room.history.M800IMReplyHistory

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.auth.CinnoxUserType
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.network.mson.MSonConverter
import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMResult
import org.json.JSONObject
import java.util.Date

class M800IMHistoryImpl(private val data: HistoryIMResult) : M800IMHistory {

    companion object CREATOR : Parcelable.Creator<M800IMHistory> {

        /**
         * Shared by both parceling directions. If MSON returns no converter, writes produce an
         * empty JSON object and reads fall back to an empty record.
         */
        val historyConverter: MSonConverter<HistoryIMResult>? =
            MSON.getConverter(HistoryIMResult::class.java)

        /**
         * A null parcel, null string or null converter result each yields a wrapper around a fresh
         * HistoryIMResult rather than null. A malformed string makes the JSONObject constructor
         * throw JSONException instead.
         */
        override fun createFromParcel(source: Parcel?): M800IMHistory {
            val json = source?.readString()
            if (json != null) {
                val historyResult = historyConverter?.fromJsonValue(JSONObject(json))
                if (historyResult != null) {
                    return M800IMHistoryImpl(historyResult)
                }
            }
            return M800IMHistoryImpl(HistoryIMResult())
        }

        override fun newArray(size: Int): Array<M800IMHistory?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The record carries only the EId, so the user is always built with type ANONYMOUS.
     */
    override val fromUser: CinnoxUser?
        get() {
        val fromEId = data.fromEId
        return if (fromEId != null) {
            CinnoxUser(fromEId, CinnoxUserType.ANONYMOUS)
        } else null
    }

    /**
     * Built the same way as fromUser, from toEId.
     */
    override val toUser: CinnoxUser?
        get() {
        val toEId = data.toEId
        return if (toEId != null) {
            CinnoxUser(toEId, CinnoxUserType.ANONYMOUS)
        } else null
    }

    /**
     * The three reply-target values come from content.to and are null whenever content or its
     * target is missing.
     */
    override val toMessageSeq: Long?
        get() {
        return data.content?.to?.seq
    }

    override val toMessageId: String?
        get() {
        return data.content?.to?.hid
    }

    override val toMessageTs: Long?
        get() {
        return data.content?.to?.ts
    }

    override val messageId: String
        get() {
        return data.content?.id ?: ""
    }

    override val messageSeq: Long
        get() {
        return data.content?.seq ?: 0L
    }

    override val id: String
        get() {
        return data.hid ?: ""
    }

    /**
     * Falls back to the current time when createdAt is absent, so two reads of the same record can
     * return different dates.
     */
    override val createdTime: Date
        get() {
        return data.createdAt ?: Date()
    }

    override val updatedTime: Date?
        get() {
        return data.updatedAt
    }

    override val isUpdated: Boolean
        get() {
        return data.isUpdated
    }

    override val pinnedTime: Date?
        get() {
        return data.pinnedAt
    }

    override val isPinned: Boolean
        get() {
        return data.isPinned
    }

    override val type: M800HistoryType
        get() {
        // An absent type maps to IM, and a present value goes through M800HistoryType.fromValue.
        return data.type?.let { M800HistoryType.fromValue(it) } ?: M800HistoryType.IM
    }

    override val roomId: String
        get() {
        return data.roomId ?: ""
    }

    override val inquiryId: String?
        get() {
        return data.inquiryId
    }

    override val serviceId: String?
        get() {
        return data.fromServiceId
    }

    override val messageTs: Long
        get() {
        return data.content?.ts ?: 0
    }

    override val messageType: Int
        get() {
        return data.content?.msg?.type ?: 0
    }

    override val messageChannel: Int?
        get() {
        return data.content?.msg?.channel
    }

    override val messageText: String?
        get() {
        return data.content?.msg?.text
    }

    override val messagePayload: String?
        get() {
        return data.content?.msg?.payload
    }

    override val messageMention: M800IMMentionHistory?
        get() {
        // Mentions are read from content.notification, not from content.msg like the other message
        // parts.
        return data.content?.notification?.let { M800IMMentionHistoryImpl(it) }
    }

    override val messageForward: M800IMForwardHistory?
        get() {
        return data.content?.msg?.forward?.let { M800IMForwardHistoryImpl(it) }
    }

    override val messageReply: M800IMReplyHistory?
        get() {
        return data.content?.msg?.replied?.let { M800IMReplyHistoryImpl(it) }
    }

    override val messageReplySeqs: List<Long>?
        get() {
        return data.content?.replySeqs
    }

    override val messageAdvancedList: List<M800IMAdvancedHistory>?
        get() {
        return data.content?.msg?.advanced?.map { M800IMAdvancedHistoryImpl(it) }
    }

    override val messagePrechat: M800IMPrechatHistory?
        get() {
        return data.content?.msg?.prechatInfo?.let { M800IMPrechatHistoryImpl(it) }
    }

    override val messageEmail: M800IMEmailHistory?
        get() {
        return data.content?.msg?.email?.let { M800IMEmailHistoryImpl(it) }
    }

    override val messageTranscript: M800IMTranscriptHistory?
        get() {
        return data.content?.msg?.transcript?.let { M800IMTranscriptHistoryImpl(it) }
    }

    override val messageTranslation: M800IMTranslationHistory?
        get() {
        return data.content?.msg?.translation?.let { M800IMTranslationHistoryImpl(it) }
    }

    override val messageContact: M800IMContactHistory?
        get() {
        return data.content?.msg?.contact?.let { M800IMContactHistoryImpl(it) }
    }

    override val messageLinkPreviewInfoList: List<M800IMLinkPreviewInfoHistory>?
        get() {
        // The record holds a single ogp object, so the list is either null or has exactly one
        // entry.
        return data.content?.msg?.ogp?.let {
            listOf(M800IMLinkPreviewInfoHistoryImpl(it))
        }
    }

    override val messageFileList: List<M800IMFileHistory>?
        get() {
        return data.content?.msg?.file?.map { M800IMFileHistoryImpl(it) }
    }

    override val summaryInfo: M800IMSummaryHistory?
        get() {
        return data.content?.msg?.chatSummary?.let {
            M800IMSummaryHistoryImpl(it)
        }
    }

    override val isStreaming: Boolean
        get() {
        return data.content?.msg?.isStreaming ?: false
    }

    override val deletedDate: Date?
        get() {
        return data.deletedAt
    }

    override val isDeleted: Boolean
        get() {
        return data.isDeleted
    }

    override val isLinkFetched: Boolean
        get() {
        // True only when an ogp URL exists and has a non-whitespace character. For example, a URL
        // of "  " gives false, and a missing ogp also gives false.
        return data.content?.msg?.ogp?.url?.isNotBlank() ?: false
    }

    override val isPrivate: Boolean
        get() {
        // A null isPrivate counts as false.
        return data.isPrivate ?: false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val json = JSONObject()
        // With a null converter nothing is added, so the string "{}" is written.
        historyConverter?.toJsonValue(json, data, null)
        dest.writeString(json.toString())
    }
}
