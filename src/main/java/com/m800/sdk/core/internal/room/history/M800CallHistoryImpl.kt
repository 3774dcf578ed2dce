/*
 * Wraps a raw HistoryCallResult as an M800CallHistory and works out every property anew on each
 * read, with no cached state. Missing required strings become "", missing dates become the current
 * time and missing flags become false. Nested lists and objects are wrapped in new instances each
 * time they are read. Parceling round-trips the raw data as one JSON string through the shared
 * MSON converter: writeToParcel writes it and createFromParcel reads it back, falling back to an
 * empty result.
 */
package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.room.history.M800LocationDetailImpl

import com.m800.sdk.core.room.history.M800LocationDetail
import com.m800.sdk.core.room.history.M800RecordingEventHistory
import com.m800.sdk.core.room.history.M800RecordingEventHistoryImpl

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.auth.CinnoxUserType
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.internal.room.M800ReleaseParty
import org.json.JSONObject
import java.util.Date

/**
 * Implementation of M800CallHistory
 *
 * @param data raw call history result
 */
class M800CallHistoryImpl(private val data: HistoryData.HistoryCallResult) : M800CallHistory {

    /**
     * Named CREATOR so that Android's Parcel machinery finds it as the static creator field of the
     * class.
     */
    companion object CREATOR : Parcelable.Creator<M800CallHistory> {

        /**
         * Shared by writeToParcel and createFromParcel, so both sides use the same JSON shape; it
         * may be null.
         */
        val historyConverter =
            MSON.getConverter(HistoryData.HistoryCallResult::class.java)

        override fun createFromParcel(source: Parcel?): M800CallHistory {
            // A null parcel, null string, null converter or null conversion result falls through
            // to the empty fallback below. A string that is not valid JSON makes the JSONObject
            // constructor throw instead.
            source?.run {
                readString()?.run {
                    historyConverter?.fromJsonValue(JSONObject(this))?.run {
                        // Returns from createFromParcel itself, because run is inline.
                        return M800CallHistoryImpl(this)
                    }
                }
            }
            return M800CallHistoryImpl(HistoryData.HistoryCallResult())
        }

        override fun newArray(size: Int): Array<M800CallHistory?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Both user properties tag the id as ANONYMOUS whatever the caller really is, and give null
     * only when the id is missing.
     */
    override val fromUser: CinnoxUser?
        get() {
            return data.fromEId?.let { id ->
                CinnoxUser(id, CinnoxUserType.ANONYMOUS)
            }
        }

    override val toUser: CinnoxUser?
        get() {
            return data.toEId?.let { id ->
                CinnoxUser(id, CinnoxUserType.ANONYMOUS)
            }
        }

    override val callId: String
        get() = data.callId ?: ""

    override val callType: String
        get() = data.callType ?: ""

    override val caller: String
        get() = data.caller ?: ""

    override val callee: String
        get() = data.callee ?: ""

    override val callDuration: Int
        get() = data.callDuration

    /**
     * Falls back to a new Date() on every read, so two reads of a record with no call time can
     * differ.
     */
    override val callTime: Date
        get() = data.callTime ?: Date()

    override val callLabel: String?
        get() = data.callLabel

    override val detailHistoryList: List<M800CallHistory>?
        get() {
            // Builds a new list of new wrappers on each access, recursively, so identity checks
            // between reads fail.
            return data.detailHistoryList?.let { detailHistoryList ->
                detailHistoryList.map { data -> M800CallHistoryImpl(data) }
            }
        }

    override val rawHistoryCall: HistoryData.HistoryCallResult
        get() = data

    override val status: String
        get() = data.status ?: ""

    override val lastResponseCode: String
        get() = data.lastResponseCode ?: ""

    /**
     * The value inside content wins over the top-level field; "" only when both are null.
     */
    override val byeReason: String
        get() = data.content?.byeReason ?: data.byeReason ?: ""

    override val releaseParty: M800ReleaseParty?
        get() {
            return M800ReleaseParty.fromValue(data.releaseParty)
        }

    override val fromCLI: String?
        get() = data.fromCLI

    override val vnType: String?
        get() = data.content?.vnType

    /**
     * vnType decides the source. Null or "" reads the top-level virtualNumber; "x" reads
     * content.virtualNumber, even when that is null.
     */
    override val virtualNumber: String?
        get() = if (data.content?.vnType.isNullOrEmpty()) {
            data.virtualNumber
        } else {
            data.content?.virtualNumber
        }

    override val toTrunkNumber: String?
        get() = data.toTrunkNumber

    override val isRecording: Boolean
        get() = data.isRecording ?: false

    override val recordingEventList: List<M800RecordingEventHistory>?
        get() {
            return data.recordingEventList?.let { datas ->
                datas.map { data -> M800RecordingEventHistoryImpl(data) }
            }
        }

    override val isTranscripting: Boolean
        get() = data.isTranscripting ?: false

    override val transcriptEventList: List<M800TranscriptEventHistory>?
        get() {
            return data.transcriptEventList?.let { datas ->
                datas.map { data -> M800TranscriptEventHistoryImpl(data) }
            }
        }

    override val transcriptErrorCode: Int?
        get() = data.transcriptErrorCode

    /**
     * The top-level mediaType wins over the one in content.scenario.
     */
    override val mediaType: String?
        get() = data.mediaType ?: data.content?.scenario?.mediaType

    /**
     * False whenever content, scenario or the flag itself is missing.
     */
    override val isFromInquiry: Boolean
        get() = data.content?.scenario?.isInquiry ?: false

    override val channel: String?
        get() = data.content?.scenario?.channel

    override val destType: String?
        get() = data.content?.scenario?.destType

    override val calledParty: String?
        get() = data.content?.scenario?.calledParty

    override val toIdd: String?
        get() = data.toIdd

    override val callEndTime: Date?
        get() = data.callEndTime

    override val fromPstn: String?
        get() = data.content?.from?.pstn

    override val fromType: String?
        get() = data.content?.from?.type

    override val fromPstnCountryCode: String?
        get() = data.content?.from?.pstnCountryCode

    override val fromIPLocation: M800LocationDetail?
        get() = data.content?.from?.ipLocDetail?.let {
            M800LocationDetailImpl(it)
        }

    override val toPstn: String?
        get() = data.content?.to?.pstn

    override val toType: String?
        get() = data.content?.to?.type

    override val toPstnCountryCode: String?
        get() = data.content?.to?.pstnCountryCode

    override val toIPLocation: M800LocationDetail?
        get() = data.content?.to?.ipLocDetail?.let {
            M800LocationDetailImpl(it)
        }

    override val transferorEid: String?
        get() = data.content?.transferorEid

    override val transfereeEid: String?
        get() = data.content?.transfereeEid

    override val transferTargetEid: String?
        get() = data.content?.transferTargetEid

    override val conferenceId: String?
        get() = data.conferenceId

    override val totalDuration: Int?
        get() = data.totalDuration

    override val toConference: Map<String, Any>?
        get() = data.toConference

    override val summary: M800IMSummaryHistory?
        get() {
            return data.summaryInfo?.let {
                M800IMSummaryHistoryImpl(it)
            }
        }

    /**
     * With a null converter, jsonObject stays empty and "{}" is written; reading it back then
     * gives the empty fallback record.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val jsonObject = JSONObject()
        historyConverter?.toJsonValue(jsonObject, data, null)
        dest.writeString(jsonObject.toString())
    }

    override val id: String
        get() = data.hid ?: ""

    override val createdTime: Date
        get() = data.createdAt ?: Date()

    override val updatedTime: Date?
        get() = data.updatedAt

    override val isUpdated: Boolean
        get() = data.isUpdated

    override val pinnedTime: Date?
        get() = data.pinnedAt

    override val isPinned: Boolean
        get() = data.isPinned

    /**
     * An unknown or missing type falls back to CALL: "sms" maps to SMS, while "video" yields null
     * from fromValue and so becomes CALL.
     */
    override val type: M800HistoryType
        get() = data.type?.let { historyType -> M800HistoryType.fromValue(historyType) }
            ?: M800HistoryType.CALL

    override val roomId: String
        get() = data.roomId ?: ""

    override val inquiryId: String?
        get() = data.inquiryId

    /**
     * A missing sequence reads as 0.
     */
    override val messageSeq: Long
        get() = data.seq ?: 0L

    override val serviceId: String?
        get() = data.fromServiceId

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
