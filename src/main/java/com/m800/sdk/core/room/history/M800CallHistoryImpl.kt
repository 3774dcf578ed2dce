/*
 * Adapts a network call-history result to M800CallHistory and carries it across Android parcels.
 * Each getter reads the wrapped HistoryCallResult on demand. It fills absent values with empty
 * strings, zero, the current time or null, and often prefers a content or scenario field over the
 * top-level one, or the other way round. writeToParcel flattens the result, its recording events
 * and files, and one level of detail records into a fixed field order. createFromParcel rebuilds a
 * new result by reading that same order back, so a field added on one side must go at the same
 * position on the other, or every later read shifts.
 */
package com.m800.sdk.core.room.history

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.auth.M800User
import com.m800.sdk.core.auth.M800UserType
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.service.data.HistoryData.HistoryCallContentResult
import com.m800.sdk.core.network.service.data.HistoryData.HistoryCallEitherSideResult
import com.m800.sdk.core.network.service.data.HistoryData.HistoryCallLocationDetailResult
import com.m800.sdk.core.network.service.data.HistoryData.HistoryCallResult
import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMFileResult
import com.m800.sdk.core.network.service.data.HistoryData.HistoryRecordingEventResult
import com.m800.sdk.core.network.service.data.HistoryData.HistoryScenarioResult
import com.m800.sdk.core.room.M800ReleaseParty
import java.util.Date

private const val LIST_MAXIMUM_LIMIT = 100

/**
 * Wraps the network result without ever changing it. Since rawHistoryCall hands out that same
 * object, edits made through it show up in every getter.
 */
class M800CallHistoryImpl(private val data: HistoryCallResult) : M800CallHistory {

    override val id: String
        get() = data.hid ?: ""

    /**
     * The top-level media type wins, and the scenario's is used only when the top-level one is
     * null. After a parcel round trip only the scenario copy is set, because the writer stores the
     * merged value and the reader puts it into the scenario.
     */
    override val mediaType: String?
        get() = data.mediaType ?: data.content?.scenario?.mediaType

    /**
     * False when content, scenario or the flag itself is missing.
     */
    override val isFromInquiry: Boolean
        get() = data.content?.scenario?.isInquiry ?: false

    /**
     * Passed straight through; the parcel stores it as 1 or 0.
     */
    override val isPinned: Boolean
        get() = data.isPinned

    /**
     * A missing creation time reads as the current time, so each read of an unset field can return
     * a different Date.
     */
    override val createdTime: Date
        get() = data.createdAt ?: Date()

    /**
     * An unknown or missing type falls back to CALL. For example, "im" maps to IM, while null or
     * "voice" both give CALL because fromValue returns null for them.
     */
    override val type: M800HistoryType
        get() {
            return data.type?.let {
                M800HistoryType.fromValue(it)
            } ?: M800HistoryType.CALL
        }

    override val roomId: String
        get() = data.roomId ?: ""

    /**
     * May be null; it is written and read as a nullable string.
     */
    override val inquiryId: String?
        get() = data.inquiryId

    /**
     * A null sequence reads as 0. After a parcel round trip it is never null, since the writer
     * stores 0 in its place.
     */
    override val messageSeq: Long
        get() = data.seq ?: 0

    /**
     * Only the eId is known here, so the user is built with the ANONYMOUS type; a null fromEId
     * gives a null user.
     */
    override val fromUser: M800User?
        get() = data.fromEId?.let {
            M800User(id = it, type = M800UserType.ANONYMOUS)
        }

    /**
     * Same rule as fromUser, using toEId.
     */
    override val toUser: M800User?
        get() = data.toEId?.let {
            M800User(id = it, type = M800UserType.ANONYMOUS)
        }

    override val callId: String
        get() = data.callId ?: ""

    override val callType: String
        get() = data.callType ?: ""

    override val caller: String
        get() = data.caller ?: ""

    override val callee: String
        get() = data.callee ?: ""

    /**
     * The top-level duration is an Int. The content holds its own Long duration and a minute
     * count, which are parcelled but not exposed by any getter here.
     */
    override val callDuration: Int
        get() = data.callDuration

    /**
     * Like createdTime, a missing call time gives the current time on each read.
     */
    override val callTime: Date
        get() = data.callTime ?: Date()

    override val status: String
        get() = data.status ?: ""

    override val lastResponseCode: String
        get() = data.lastResponseCode ?: ""

    /**
     * Prefers the content's bye reason over the top-level one.
     */
    override val byeReason: String
        get() = data.content?.byeReason ?: data.byeReason ?: ""

    /**
     * The raw release-party string, possibly null, is converted by M800ReleaseParty.fromValue.
     */
    override val releaseParty: M800ReleaseParty
        get() = M800ReleaseParty.fromValue(data.releaseParty)

    override val isRecording: Boolean
        get() = data.isRecording

    /**
     * Builds new wrappers on each read. A null list stays null, but after a parcel round trip it
     * is an empty list when there were no events.
     */
    override val recordingEventList: List<M800RecordingEventHistory>?
        get() = data.recordingEventList?.map {
            M800RecordingEventHistoryImpl(it)
        }

    override val fromCLI: String?
        get() = data.fromCLI

    /**
     * Picks the content's virtual number only when content exists and its vnType is non-empty;
     * otherwise the top-level value is used. For example, content with vnType "" and virtualNumber
     * "A", plus a top-level "B", gives "B".
     */
    override val virtualNumber: String?
        get() {
            val only = data.content
            return if (only != null) {
                if (data.content?.vnType.isNullOrEmpty()) {
                    data.virtualNumber
                } else {
                    data.content?.virtualNumber
                }
            } else {
                data.virtualNumber
            }
        }

    /**
     * Null when there is no content. This same value decides which source virtualNumber reads
     * from.
     */
    override val vnType: String?
        get() = data.content?.vnType

    override val callEndTime: Date?
        get() = data.callEndTime ?: data.content?.callEndTime

    /**
     * Channel, destType and calledParty are each null when content or scenario is missing.
     */
    override val channel: String?
        get() = data.content?.scenario?.channel

    override val destType: String?
        get() = data.content?.scenario?.destType

    override val calledParty: String?
        get() = data.content?.scenario?.calledParty

    /**
     * The from getters give null when content or from is missing. After unparcelling, from always
     * exists, so they give its possibly null fields instead.
     */
    override val fromPstn: String?
        get() = data.content?.from?.pstn

    override val fromType: String?
        get() = data.content?.from?.type

    override val fromPstnCountryCode: String?
        get() = data.content?.from?.pstnCountryCode

    /**
     * Wraps the location only when it is present. The reader always creates a location object, so
     * after a round trip this is non-null, even when region code, province and city are all null.
     */
    override val fromIPLocation: M800LocationDetail?
        get() = data.content?.from?.ipLocDetail?.let {
            M800LocationDetailImpl(it)
        }

    override val toPstn: String?
        get() = data.content?.to?.pstn

    override val toIdd: String?
        get() = data.toIdd

    override val toTrunkNumber: String?
        get() = data.toTrunkNumber

    override val toType: String?
        get() = data.content?.to?.type

    override val toPstnCountryCode: String?
        get() = data.content?.to?.pstnCountryCode

    /**
     * Same rule as fromIPLocation, for the receiving side.
     */
    override val toIPLocation: M800LocationDetail?
        get() = data.content?.to?.ipLocDetail?.let {
            M800LocationDetailImpl(it)
        }

    /**
     * The transfer eids come only from content. The transfer count is parcelled but has no getter
     * here.
     */
    override val transferTargetEid: String?
        get() = data.content?.transferTargetEid

    override val transfereeEid: String?
        get() = data.content?.transfereeEid

    override val transferorEid: String?
        get() = data.content?.transferorEid

    /**
     * Only the parent record's label is parcelled; detail records rebuilt from a parcel are not
     * given one by the reader.
     */
    override val callLabel: String?
        get() = data.callLabel

    override val pinnedDate: Date?
        get() = data.pinnedAt

    /**
     * Builds new wrappers on each read, each child being a full M800CallHistoryImpl over its own
     * result.
     */
    override val detailHistoryList: List<M800CallHistory>?
        get() = data.detailHistoryList?.map {
            M800CallHistoryImpl(it)
        }

    /**
     * Returns the wrapped object itself, not a copy.
     */
    override val rawHistoryCall: HistoryCallResult
        get() = data

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null dest writes nothing. Absent times and numbers are written as 0 and booleans as 1 or
     * 0. Each list is written as its size followed by its entries, and a null list counts as size
     * 0.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.run {
            writeString(data.hid)
            writeLong(data.createdAt?.time ?: 0)
            writeString(data.type)
            writeString(data.roomId)
            writeString(data.inquiryId)
            writeLong(data.seq ?: 0)
            writeString(data.fromEId)
            writeString(data.toEId)
            writeString(data.callId)
            writeString(data.callType)
            writeString(data.caller)
            writeString(data.callee)
            writeInt(data.callDuration)
            writeLong(data.callTime?.time ?: 0)
            writeString(data.callLabel)
            writeInt(if (data.isPinned) 1 else 0)
            writeLong(data.pinnedAt?.time ?: 0)
            writeString(data.status)
            writeString(data.lastResponseCode)
            // Only the merged bye reason is stored, top-level used when content has none. The
            // reader restores it to both the top level and the content.
            writeString(data.content?.byeReason ?: data.byeReason)
            writeString(data.releaseParty)
            writeInt(if (data.isRecording) 1 else 0)
            // The count goes before the events so the reader knows how many to read. The reader
            // rejects any count above 100.
            writeInt(data.recordingEventList?.size ?: 0)
            data.recordingEventList?.forEach { rec ->
                writeLong(rec.startAt?.time ?: 0)
                writeLong(rec.endAt?.time ?: 0)
                writeString(rec.recorderEID)
                // File count for this event, written before that event's files.
                writeInt(rec.files?.size ?: 0)
                rec.files?.forEach { file ->
                    writeInt(file.type ?: 0)
                    writeString(file.id)
                    writeString(file.name)
                    writeString(file.mimetype)
                    writeLong(file.size ?: 0)
                    writeString(file.previewurl)
                    writeString(file.downloadurl)
                    writeLong(file.duration ?: 0)
                }
            }
            writeString(data.fromCLI)
            writeString(data.virtualNumber)
            // The content's virtual number and vnType are kept apart from the top-level number, so
            // the virtualNumber getter can still choose between them after a round trip.
            writeString(data.content?.virtualNumber)
            writeString(data.content?.vnType)
            // The content duration is written as a long and its minute count as an int. The reader
            // must call readLong and then readInt in that order.
            writeLong(data.content?.callDuration ?: 0)
            writeInt(data.content?.callDurationMin ?: 0)
            // Only one end time is stored, the top-level one if present; the reader puts it into
            // the content, which the callEndTime getter falls back to.
            writeLong((data.callEndTime ?: data.content?.callEndTime)?.time ?: 0)
            writeString(data.content?.callId)
            writeString(data.content?.callType)
            writeString(data.content?.status)
            writeString(data.content?.type)
            // Written as 1 only when the flag is true. A missing content or scenario writes 0,
            // which reads back as false.
            writeInt(if (data.content?.scenario?.isInquiry == true) 1 else 0)
            // The merged media type goes into the scenario slot; the reader does not restore the
            // top-level mediaType.
            writeString(data.mediaType ?: data.content?.scenario?.mediaType)
            writeString(data.content?.scenario?.channel)
            writeString(data.content?.scenario?.destType)
            writeString(data.content?.scenario?.calledParty)
            // The sender side comes first: eId, pstn, region, serviceId, type and country code,
            // then the three IP-location strings. A missing side writes nulls, but the reader
            // always builds a non-null side object.
            writeString(data.content?.from?.eId)
            writeString(data.content?.from?.pstn)
            writeString(data.content?.from?.region)
            writeString(data.content?.from?.serviceId)
            writeString(data.content?.from?.type)
            writeString(data.content?.from?.pstnCountryCode)
            writeString(data.content?.from?.ipLocDetail?.regionCode)
            writeString(data.content?.from?.ipLocDetail?.province)
            writeString(data.content?.from?.ipLocDetail?.city)
            // The receiving side, written in the same order as the sender side.
            writeString(data.content?.to?.eId)
            writeString(data.content?.to?.pstn)
            writeString(data.content?.to?.region)
            writeString(data.content?.to?.serviceId)
            writeString(data.content?.to?.type)
            writeString(data.content?.to?.pstnCountryCode)
            writeString(data.content?.to?.ipLocDetail?.regionCode)
            writeString(data.content?.to?.ipLocDetail?.province)
            writeString(data.content?.to?.ipLocDetail?.city)
            writeString(data.content?.transferTargetEid)
            writeString(data.content?.transfereeEid)
            writeString(data.content?.transferorEid)
            // Transfer count, written as 0 when absent.
            writeInt(data.content?.transferTimes ?: 0)
            // Each detail follows the parent layout without callLabel, the pinned fields and its
            // own detail list. Any list deeper than this level is dropped.
            writeInt(data.detailHistoryList?.size ?: 0)
            // Fields follow the parent's order, except that status comes right after callTime,
            // since callLabel and the pinned pair are not written here.
            data.detailHistoryList?.forEach { detail ->
                writeString(detail.hid)
                writeLong(detail.createdAt?.time ?: 0)
                writeString(detail.type)
                writeString(detail.roomId)
                writeString(detail.inquiryId)
                writeLong(detail.seq ?: 0)
                writeString(detail.fromEId)
                writeString(detail.toEId)
                writeString(detail.callId)
                writeString(detail.callType)
                writeString(detail.caller)
                writeString(detail.callee)
                writeInt(detail.callDuration)
                writeLong(detail.callTime?.time ?: 0)
                writeString(detail.status)
                writeString(detail.lastResponseCode)
                writeString(detail.content?.byeReason ?: detail.byeReason)
                writeString(detail.releaseParty)
                writeInt(if (detail.isRecording) 1 else 0)
                writeInt(detail.recordingEventList?.size ?: 0)
                detail.recordingEventList?.forEach { rec ->
                    writeLong(rec.startAt?.time ?: 0)
                    writeLong(rec.endAt?.time ?: 0)
                    writeString(rec.recorderEID)
                    writeInt(rec.files?.size ?: 0)
                    rec.files?.forEach { file ->
                        writeInt(file.type ?: 0)
                        writeString(file.id)
                        writeString(file.name)
                        writeString(file.mimetype)
                        writeLong(file.size ?: 0)
                        writeString(file.previewurl)
                        writeString(file.downloadurl)
                        writeLong(file.duration ?: 0)
                    }
                }
                writeString(detail.fromCLI)
                writeString(detail.virtualNumber)
                writeString(detail.content?.virtualNumber)
                writeString(detail.content?.vnType)
                writeLong(detail.content?.callDuration ?: 0)
                writeInt(detail.content?.callDurationMin ?: 0)
                writeLong((detail.callEndTime ?: detail.content?.callEndTime)?.time ?: 0)
                writeString(detail.content?.callId)
                writeString(detail.content?.callType)
                writeString(detail.content?.status)
                writeString(detail.content?.type)
                writeInt(if (detail.content?.scenario?.isInquiry == true) 1 else 0)
                writeString(detail.mediaType ?: detail.content?.scenario?.mediaType)
                writeString(detail.content?.scenario?.channel)
                writeString(detail.content?.scenario?.destType)
                writeString(detail.content?.scenario?.calledParty)
                writeString(detail.content?.from?.eId)
                writeString(detail.content?.from?.pstn)
                writeString(detail.content?.from?.region)
                writeString(detail.content?.from?.serviceId)
                writeString(detail.content?.from?.type)
                writeString(detail.content?.from?.pstnCountryCode)
                writeString(detail.content?.from?.ipLocDetail?.regionCode)
                writeString(detail.content?.from?.ipLocDetail?.province)
                writeString(detail.content?.from?.ipLocDetail?.city)
                writeString(detail.content?.to?.eId)
                writeString(detail.content?.to?.pstn)
                writeString(detail.content?.to?.region)
                writeString(detail.content?.to?.serviceId)
                writeString(detail.content?.to?.type)
                writeString(detail.content?.to?.pstnCountryCode)
                writeString(detail.content?.to?.ipLocDetail?.regionCode)
                writeString(detail.content?.to?.ipLocDetail?.province)
                writeString(detail.content?.to?.ipLocDetail?.city)
                writeString(detail.content?.transferTargetEid)
                writeString(detail.content?.transfereeEid)
                writeString(detail.content?.transferorEid)
                writeInt(detail.content?.transferTimes ?: 0)
            }
        }
    }

    /**
     * Named CREATOR so Android finds it as the static CREATOR field when unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<M800CallHistory> {

        /**
         * A null source gives a wrapper over an empty result. Otherwise content, scenario, both
         * sides and both IP locations are always created, even when every value written for them
         * was null. Getters that would return null for a missing object therefore return objects
         * with null fields instead.
         */
        override fun createFromParcel(source: Parcel?): M800CallHistory {
            // The result label lets the content block below reach the outer byeReason. Inside the
            // content's apply, an unqualified byeReason would name the content's own field.
            val data = HistoryCallResult().apply result@{
                source?.run {
                    hid = readString()
                    // The writer stored 0 for a missing time, so 0 becomes null; a real time of
                    // exactly epoch 0 also comes back as null.
                    readLong().let {
                        createdAt = if (it == 0L) {
                            null
                        } else {
                            Date(it)
                        }
                    }
                    type = readString()
                    roomId = readString()
                    inquiryId = readString()
                    // seq is always set here, with 0 standing for the missing value.
                    seq = readLong()
                    fromEId = readString()
                    toEId = readString()
                    callId = readString()
                    callType = readString()
                    caller = readString()
                    callee = readString()
                    callDuration = readInt()
                    readLong().let {
                        callTime = if (it == 0L) {
                            null
                        } else {
                            Date(it)
                        }
                    }
                    callLabel = readString()
                    // Any int other than 1 reads as false.
                    isPinned = readInt() == 1
                    readLong().let {
                        pinnedAt = if (it == 0L) {
                            null
                        } else {
                            Date(it)
                        }
                    }
                    status = readString()
                    lastResponseCode = readString()
                    byeReason = readString()
                    releaseParty = readString()
                    isRecording = readInt() == 1
                    // The size check runs before any element is read. A count above 100 throws
                    // SERIALIZATION_ERROR and nothing after it is read. A count of 0 or less
                    // leaves an empty, non-null list.
                    readInt().let { size ->
                        recordingEventList = mutableListOf<HistoryRecordingEventResult>().apply {
                            if (size > 100) {
                                throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "HistoryData.HistoryRecordingEventResult size too large $size")
                            }
                            repeat(size) {
                                add(
                                        HistoryRecordingEventResult().apply {
                                            readLong().let {
                                                startAt = if (it == 0L) {
                                                    null
                                                } else {
                                                    Date(it)
                                                }
                                            }
                                            readLong().let {
                                                endAt = if (it == 0L) {
                                                    null
                                                } else {
                                                    Date(it)
                                                }
                                            }
                                            recorderEID = readString()
                                            // File count for this event, checked against the same
                                            // limit of 100.
                                            readInt().let { size ->
                                                files = mutableListOf<HistoryIMFileResult>().apply {
                                                    if (size > 100) {
                                                        throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "HistoryData.HistoryIMFileResult size too large $size")
                                                    }
                                                    repeat(size) {
                                                        add(
                                                                HistoryIMFileResult().apply {
                                                                    type = readInt()
                                                                    id = readString()
                                                                    name = readString()
                                                                    mimetype = readString()
                                                                    // this.size is needed because the lambda parameter
                                                                    // named size shadows the file's own size field.
                                                                    this.size = readLong()
                                                                    previewurl = readString()
                                                                    downloadurl = readString()
                                                                    duration = readLong()
                                                                })
                                                    }
                                                }
                                            }
                                        })
                            }
                        }
                    }
                    fromCLI = readString()
                    virtualNumber = readString()
                    // Content is always created here, so virtualNumber picks the content's value
                    // whenever vnType came back non-empty.
                    content = HistoryCallContentResult().apply {
                        virtualNumber = readString()
                        vnType = readString()
                        callDuration = readLong()
                        callDurationMin = readInt()
                        readLong().let {
                            callEndTime = if (it == 0L) {
                                null
                            } else {
                                Date(it)
                            }
                        }
                        callId = readString()
                        callType = readString()
                        status = readString()
                        type = readString()
                        // Copies the top-level bye reason read above, so both places hold the one
                        // stored value.
                        byeReason = this@result.byeReason
                        // The scenario's mediaType receives the merged value written from the top
                        // level or the scenario.
                        scenario = HistoryScenarioResult().apply {
                            isInquiry = readInt() == 1
                            mediaType = readString()
                            channel = readString()
                            destType = readString()
                            calledParty = readString()
                        }
                        from = HistoryCallEitherSideResult().apply {
                            eId = readString()
                            pstn = readString()
                            region = readString()
                            serviceId = readString()
                            type = readString()
                            pstnCountryCode = readString()
                            // The location is always built, even when all three of its strings
                            // read back as null.
                            ipLocDetail = HistoryCallLocationDetailResult().apply {
                                regionCode = readString()
                                province = readString()
                                city = readString()
                            }
                        }
                        to = HistoryCallEitherSideResult().apply {
                            eId = readString()
                            pstn = readString()
                            region = readString()
                            serviceId = readString()
                            type = readString()
                            pstnCountryCode = readString()
                            ipLocDetail = HistoryCallLocationDetailResult().apply {
                                regionCode = readString()
                                province = readString()
                                city = readString()
                            }
                        }
                        transferTargetEid = readString()
                        transfereeEid = readString()
                        transferorEid = readString()
                        transferTimes = readInt()
                    }
                    // Detail entries are read with the same layout as the parent except that they
                    // have no callLabel, no pinned fields and no nested detail list. This matches what
                    // the detail write loop emits.
                    readInt().let { size ->
                        detailHistoryList = mutableListOf<HistoryCallResult>().apply {
                            if (size > 100) {
                                throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "HistoryData.HistoryCallResult size too large $size")
                            }
                            repeat(size) {
                                add(
                                        HistoryCallResult().apply detail@{
                                            hid = readString()
                                            readLong().let {
                                                createdAt = if (it == 0L) {
                                                    null
                                                } else {
                                                    Date(it)
                                                }
                                            }
                                            type = readString()
                                            roomId = readString()
                                            inquiryId = readString()
                                            seq = readLong()
                                            fromEId = readString()
                                            toEId = readString()
                                            callId = readString()
                                            callType = readString()
                                            caller = readString()
                                            callee = readString()
                                            callDuration = readInt()
                                            readLong().let {
                                                callTime = if (it == 0L) {
                                                    null
                                                } else {
                                                    Date(it)
                                                }
                                            }
                                            // Status follows callTime directly here, matching the
                                            // detail write loop, which does not write callLabel or
                                            // the pinned fields.
                                            status = readString()
                                            lastResponseCode = readString()
                                            byeReason = readString()
                                            releaseParty = readString()
                                            isRecording = readInt() == 1
                                            readInt().let { size ->
                                                recordingEventList = mutableListOf<HistoryRecordingEventResult>().apply {
                                                    if (size > 100) {
                                                        throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "HistoryData.HistoryRecordingEventResult size too large $size")
                                                    }
                                                    repeat(size) {
                                                        add(
                                                                HistoryRecordingEventResult().apply {
                                                                    readLong().let {
                                                                        startAt = if (it == 0L) {
                                                                            null
                                                                        } else {
                                                                            Date(it)
                                                                        }
                                                                    }
                                                                    readLong().let {
                                                                        endAt = if (it == 0L) {
                                                                            null
                                                                        } else {
                                                                            Date(it)
                                                                        }
                                                                    }
                                                                    recorderEID = readString()
                                                                    readInt().let { size ->
                                                                        files = mutableListOf<HistoryIMFileResult>().apply {
                                                                            if (size > 100) {
                                                                                throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "HistoryData.HistoryIMFileResult size too large $size")
                                                                            }
                                                                            repeat(size) {
                                                                                add(
                                                                                        HistoryIMFileResult().apply {
                                                                                            type = readInt()
                                                                                            id = readString()
                                                                                            name = readString()
                                                                                            mimetype = readString()
                                                                                            this.size = readLong()
                                                                                            previewurl = readString()
                                                                                            downloadurl = readString()
                                                                                            duration = readLong()
                                                                                        })
                                                                            }
                                                                        }
                                                                    }
                                                                })
                                                    }
                                                }
                                            }
                                            fromCLI = readString()
                                            virtualNumber = readString()
                                            content = HistoryCallContentResult().apply {
                                                virtualNumber = readString()
                                                vnType = readString()
                                                callDuration = readLong()
                                                callDurationMin = readInt()
                                                readLong().let {
                                                    callEndTime = if (it == 0L) {
                                                        null
                                                    } else {
                                                        Date(it)
                                                    }
                                                }
                                                callId = readString()
                                                callType = readString()
                                                status = readString()
                                                type = readString()
                                                byeReason = this@detail.byeReason
                                                scenario = HistoryScenarioResult().apply {
                                                    isInquiry = readInt() == 1
                                                    mediaType = readString()
                                                    channel = readString()
                                                    destType = readString()
                                                    calledParty = readString()
                                                }
                                                from = HistoryCallEitherSideResult().apply {
                                                    eId = readString()
                                                    pstn = readString()
                                                    region = readString()
                                                    serviceId = readString()
                                                    type = readString()
                                                    pstnCountryCode= readString()
                                                    ipLocDetail = HistoryCallLocationDetailResult().apply {
                                                        regionCode = readString()
                                                        province = readString()
                                                        city = readString()
                                                    }

                                                }
                                                to = HistoryCallEitherSideResult().apply {
                                                    eId = readString()
                                                    pstn = readString()
                                                    region = readString()
                                                    serviceId = readString()
                                                    type = readString()
                                                    pstnCountryCode = readString()
                                                    ipLocDetail = HistoryCallLocationDetailResult().apply {
                                                        regionCode = readString()
                                                        province = readString()
                                                        city = readString()
                                                    }
                                                }
                                                transferTargetEid = readString()
                                                transfereeEid = readString()
                                                transferorEid = readString()
                                                transferTimes = readInt()
                                            }
                                        })
                            }
                        }
                    }
                }
            }

            // The wrapper takes the newly built result, which nothing else references.
            return M800CallHistoryImpl(data)
        }

        /**
         * Required by Parcelable.Creator; returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<M800CallHistory?> {
            return arrayOfNulls(size)
        }
    }
}
