/*
 * Adapts one instant-message history result to the M800IMHistory view. It reads most fields from
 * the nested content and msg objects, and on each call it wraps file, advanced, link preview,
 * email, mention, reply, forward and prechat data in their own wrapper types. Missing values fall
 * back to an empty string, 0, the IM type or the current time. Parceling uses the shared MSON
 * converter, unlike the file and forward wrappers: writeToParcel serializes the whole result to
 * one JSON string, and createFromParcel parses it back.
 */
package com.m800.sdk.core.room.history

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.MSON
import com.m800.sdk.core.auth.M800User
import com.m800.sdk.core.auth.M800UserType
import com.m800.sdk.core.network.mson.MSonConverter
import com.m800.sdk.core.network.service.data.HistoryData
import org.json.JSONObject
import java.util.Date

internal class M800IMHistoryImpl(private val historyData: HistoryData.HistoryIMResult) : M800IMHistory {
    
    override fun getMessageId(): String {
        return historyData.content?.id ?: ""
    }

    override fun getMessageSeq(): Long {
        return historyData.content?.seq ?: 0
    }

    override fun getMessageTs(): Long {
        return historyData.content?.ts ?: 0
    }

    override fun getMessageType(): Int {
        return historyData.content?.msg?.type ?: 0
    }

    override fun getMessageText(): String? {
        return historyData.content?.msg?.text
    }

    override fun getMessageChannel(): Int? {
        return historyData.content?.msg?.channel
    }

    override fun getMessageFileList(): List<M800IMFileHistory>? {
        // Each call builds new wrapper objects, and a missing file list stays null instead of
        // becoming an empty list.
        return historyData.content?.msg?.file?.map { M800IMFileHistoryImpl(it) }
    }

    override fun getMessageAdvancedList(): List<M800IMAdvancedHistory>? {
        return historyData.content?.msg?.advanced?.map { M800IMAdvancedHistoryImpl(it) }
    }

    override fun getMessageLinkPreviewInfoList(): List<M800IMLinkPreviewInfoHistory>? {
        // The single ogp object is returned as a one-element list, so this list never holds more
        // than one entry.
        return historyData.content?.msg?.ogp?.let { listOf(M800IMLinkPreviewInfoHistoryImpl(it)) }
    }

    override fun getMessageEmail(): M800IMEmailHistory? {
        return historyData.content?.msg?.email?.let { M800IMEmailHistoryImpl(it) }
    }

    override fun getFromUser(): M800User? {
        // Only the eId is carried, so the user is always typed ANONYMOUS.
        return historyData.fromEId?.let { M800User(it, M800UserType.ANONYMOUS) }
    }

    override fun getToUser(): M800User? {
        return historyData.toEId?.let { M800User(it, M800UserType.ANONYMOUS) }
    }

    override fun getToMessageTs(): Long? {
        return historyData.content?.to?.ts
    }

    override fun getToMessageSeq(): Long? {
        return historyData.content?.to?.seq
    }

    override fun getInquiryId(): String? = historyData.inquiryId
    
    override fun getMessageMention(): M800IMMentionHistory? {
        return historyData.content?.notification?.let { M800IMMentionHistoryImpl(it) }
    }

    override fun getMessageReply(): M800IMReplyHistory? {
        return historyData.content?.msg?.replied?.let { M800IMReplyHistoryImpl(it) }
    }

    override fun getMessageReplySeqs(): List<Long>? {
        return historyData.content?.replySeqs
    }

    override fun getMessageForward(): M800IMForwardHistory? {
        return historyData.content?.msg?.forward?.let { M800IMForwardHistoryImpl(it) }
    }

    override fun getMessagePrechat(): M800IMPrechatHistory? {
        return historyData.content?.msg?.prechatInfo?.let { M800IMPrechatHistoryImpl(it) }
    }

    override fun getEditedDate(): Date? = historyData.updatedAt

    override fun getPinnedDate(): Date? = historyData.pinnedAt

    override fun getDeletedDate(): Date? = historyData.deletedAt

    override fun getId(): String = historyData.hid ?: ""

    override fun getRoomId(): String = historyData.roomId ?: ""

    /**
     * A null raw type falls back to IM.
     */
    override fun getType(): M800HistoryType = historyData.type?.let { M800HistoryType.fromValue(it) } ?: M800HistoryType.IM

    /**
     * A missing createdAt returns the current time, so repeated calls can return different dates.
     */
    override fun getCreatedTime(): Date = historyData.createdAt ?: Date()

    override fun isEdited(): Boolean = historyData.isUpdated

    override fun isPinned(): Boolean = historyData.isPinned

    override fun isDeleted(): Boolean = historyData.isDeleted

    /**
     * Returns true only when the ogp url is non-blank. An ogp object without a url counts as not
     * fetched, even though getMessageLinkPreviewInfoList still returns it.
     */
    override fun isLinkFetched(): Boolean = !historyData.content?.msg?.ogp?.url.isNullOrBlank()

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        if (parcel == null) return
        val json = JSONObject()
        // If getConverter returned null, an empty JSON object is written. createFromParcel sees
        // the same null converter and falls back to an empty result.
        historyConverter?.toJsonValue(json, historyData, null)
        parcel.writeString(json.toString())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<M800IMHistory> {
        /**
         * Looked up once when the companion object is initialized, and shared by writeToParcel and
         * createFromParcel.
         */
        val historyConverter: MSonConverter<HistoryData.HistoryIMResult>? =
            MSON.getConverter(HistoryData.HistoryIMResult::class.java)

        override fun createFromParcel(parcel: Parcel?): M800IMHistory {
            val json = parcel?.readString()
            // A null parcel or string skips parsing. A string that is not valid JSON makes the
            // JSONObject constructor throw.
            val result = json?.let { historyConverter?.fromJsonValue(JSONObject(it)) }
            return M800IMHistoryImpl(result ?: HistoryData.HistoryIMResult())
        }

        override fun newArray(size: Int): Array<M800IMHistory?> {
            return arrayOfNulls(size)
        }
    }
}
