package com.m800.sdk.core.internal.room.history

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.auth.CinnoxUserType
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.network.mson.MSonConverter
import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMResult
import org.json.JSONObject
import java.util.Date

/**
 * Read-only view over one history record from the service; each getter maps a possibly missing
 * field to a null, an empty value or a default.
 */
class M800IMHistoryImpl(private val data: HistoryIMResult) : M800IMHistory {

    companion object CREATOR : Parcelable.Creator<M800IMHistory> {

        val historyConverter: MSonConverter<HistoryIMResult>? =
            MSON.getConverter(HistoryIMResult::class.java)

        /**
         * The parcel holds the whole record as one JSON string made by writeToParcel. If the
         * string or the converter is missing, or conversion yields null, an empty record is
         * returned instead of throwing.
         */
        override fun createFromParcel(source: Parcel?): M800IMHistory {
            val json = source?.readString()
            if (json != null) {
                val historyResult = historyConverter?.fromJsonValue(JSONObject(json))
                if (historyResult != null) {
                    return M800IMHistoryImpl(historyResult)
                }
            }
            // An empty record still answers every getter through its defaults, such as an empty
            // id, sequence 0 and type IM.
            return M800IMHistoryImpl(HistoryIMResult())
        }

        override fun newArray(size: Int): Array<M800IMHistory?> {
            return arrayOfNulls(size)
        }
    }

    override fun getFromUser(): CinnoxUser? {
        val fromEId = data.fromEId
        return if (fromEId != null) {
            // The user type is always ANONYMOUS here, because the record carries only an eid and
            // no user type.
            CinnoxUser(fromEId, CinnoxUserType.ANONYMOUS)
        } else null
    }

    override fun getToUser(): CinnoxUser? {
        val toEId = data.toEId
        return if (toEId != null) {
            CinnoxUser(toEId, CinnoxUserType.ANONYMOUS)
        } else null
    }

    override fun getToMessageSeq(): Long? {
        return data.content?.to?.seq
    }

    override fun getToMessageId(): String? {
        return data.content?.to?.hid
    }

    override fun getToMessageTs(): Long? {
        return data.content?.to?.ts
    }

    override fun getMessageId(): String {
        return data.content?.id ?: ""
    }

    override fun getMessageSeq(): Long {
        return data.content?.seq ?: 0L
    }

    override fun getId(): String {
        return data.hid ?: ""
    }

    override fun getCreatedTime(): Date {
        // With no creation time, the current time is returned, so two calls on the same record can
        // give different values.
        return data.createdAt ?: Date()
    }

    override fun getUpdatedTime(): Date? {
        return data.updatedAt
    }

    override fun isUpdated(): Boolean {
        return data.isUpdated
    }

    override fun getPinnedTime(): Date? {
        return data.pinnedAt
    }

    override fun isPinned(): Boolean {
        return data.isPinned
    }

    override fun getType(): M800HistoryType {
        // A missing type falls back to IM; a present value is passed to fromValue as it stands.
        return data.type?.let { M800HistoryType.fromValue(it) } ?: M800HistoryType.IM
    }

    override fun getRoomId(): String {
        return data.roomId ?: ""
    }

    override fun getInquiryId(): String? {
        return data.inquiryId
    }

    override fun getServiceId(): String? {
        return data.fromServiceId
    }

    override fun getMessageTs(): Long {
        return data.content?.ts ?: 0
    }

    override fun getMessageType(): Int {
        return data.content?.msg?.type ?: 0
    }

    override fun getMessageChannel(): Int? {
        return data.content?.msg?.channel
    }

    override fun getMessageText(): String? {
        return data.content?.msg?.text
    }

    override fun getMessagePayload(): String? {
        return data.content?.msg?.payload
    }

    override fun getMessageMention(): M800IMMentionHistory? {
        return data.content?.notification?.let { M800IMMentionHistoryImpl(it) }
    }

    override fun getMessageForward(): M800IMForwardHistory? {
        return data.content?.msg?.forward?.let { M800IMForwardHistoryImpl(it) }
    }

    override fun getMessageReply(): M800IMReplyHistory? {
        return data.content?.msg?.replied?.let { M800IMReplyHistoryImpl(it) }
    }

    override fun getMessageReplySeqs(): List<Long>? {
        return data.content?.replySeqs
    }

    override fun getMessageAdvancedList(): List<M800IMAdvancedHistory>? {
        return data.content?.msg?.advanced?.map { M800IMAdvancedHistoryImpl(it) }
    }

    override fun getMessagePrechat(): M800IMPrechatHistory? {
        return data.content?.msg?.prechatInfo?.let { M800IMPrechatHistoryImpl(it) }
    }

    override fun getMessageEmail(): M800IMEmailHistory? {
        return data.content?.msg?.email?.let { M800IMEmailHistoryImpl(it) }
    }

    override fun getMessageTranscript(): M800IMTranscriptHistory? {
        return data.content?.msg?.transcript?.let { M800IMTranscriptHistoryImpl(it) }
    }

    override fun getMessageTranslation(): M800IMTranslationHistory? {
        return data.content?.msg?.translation?.let { M800IMTranslationHistoryImpl(it) }
    }

    override fun getMessageContact(): M800IMContactHistory? {
        return data.content?.msg?.contact?.let { M800IMContactHistoryImpl(it) }
    }

    override fun getMessageLinkPreviewInfoList(): List<M800IMLinkPreviewInfoHistory>? {
        // The record holds at most one link preview, so the list has one entry or is null.
        return data.content?.msg?.ogp?.let {
            listOf(M800IMLinkPreviewInfoHistoryImpl(it))
        }
    }

    override fun getMessageFileList(): List<M800IMFileHistory>? {
        return data.content?.msg?.file?.map { M800IMFileHistoryImpl(it) }
    }

    override fun getSummaryInfo(): M800IMSummaryHistory? {
        return data.content?.msg?.chatSummary?.let {
            M800IMSummaryHistoryImpl(it)
        }
    }

    override fun isStreaming(): Boolean {
        return data.content?.msg?.isStreaming ?: false
    }

    override fun getDeletedDate(): Date? {
        return data.deletedAt
    }

    override fun isDeleted(): Boolean {
        return data.isDeleted
    }

    override fun isLinkFetched(): Boolean {
        // True only when a preview exists and its url is not blank; a preview with no url counts
        // as not fetched.
        return data.content?.msg?.ogp?.url?.isNotBlank() ?: false
    }

    override fun isPrivate(): Boolean {
        return data.isPrivate ?: false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * If the converter is null, an empty JSON object is written, and reading it back gives an
     * empty record.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val json = JSONObject()
        historyConverter?.toJsonValue(json, data, null)
        dest.writeString(json.toString())
    }
}
