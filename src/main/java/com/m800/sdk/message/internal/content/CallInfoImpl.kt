/*
 * Holds one call record behind the M800Message.CallInfo interface. It is filled either from a
 * stored CallInfoData row or from an M800CallHistory entry, and is then read through property
 * getters. Status, bye reason, vnType, media type, channel, destination type and from/to type are
 * kept as raw strings; each getter turns its string into an enum through fromValue every time it
 * is read. getFileList gathers FileInfo from this call's recording and transcript events, from
 * those of its detail history entries, and from the conference map's "content" entry, then keeps
 * one FileInfo per file id. toString prints a full or a reduced field list, depending on
 * M800Logger.isSensitiveDataLoggable.
 */
package com.m800.sdk.message.internal.content

import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.internal.room.history.M800CallHistory
import com.m800.sdk.core.room.history.M800RecordingEventHistoryImpl
import com.m800.sdk.core.internal.room.history.M800TranscriptEventHistoryImpl
import com.m800.sdk.core.internal.util.Types
import com.m800.sdk.message.internal.persistence.database.table.CallInfoData
import org.json.JSONArray
import java.util.Date

/**
 * Most fields are private and exposed read-only. The detail history, recording, transcript and
 * conference properties are var, so they can be replaced after construction, and getFileList reads
 * their values at the time it is called.
 */
class CallInfoImpl : M800Message.CallInfo {
    /**
     * mCallId, mCallType, mCaller, mCallee, mStatus, mLastResponseCode and mByeReason are
     * lateinit. Both internal constructors assign them, and Kotlin throws
     * UninitializedPropertyAccessException if one is read while unassigned, including from
     * toString.
     */
    private lateinit var mCallId: String
    private lateinit var mCallType: String
    /**
     * Nested CallInfo entries. getFileList reads the recording and transcript events of these
     * entries one level deep, not the entries nested inside them.
     */
    private var mDetailHistoryList: List<M800Message.CallInfo>? = null
    /**
     * Only the M800CallHistory constructor assigns this, so it stays null for objects built from
     * CallInfoData or the no-arg constructor.
     */
    private var mRawHistoryCall: HistoryData.HistoryCallResult? = null
    private lateinit var mCaller: String
    private lateinit var mCallee: String
    private var mCallDuration = 0
    private var mCallLabel: String? = null
    /**
     * Raw value; the status getter maps it through CallInfoStatus.fromValue on each read, and
     * toString prints this raw string rather than the enum.
     */
    private lateinit var mStatus: String
    private lateinit var mLastResponseCode: String
    private lateinit var mByeReason: String
    private var mFromCLI: String? = null
    private var mVnType: String? = null
    private var mVirtualNumber: String? = null
    private var mToTrunkNumber: String? = null
    /**
     * Both flags default to false, and the CallInfoData constructor also turns a null stored flag
     * into false.
     */
    private var mIsRecording: Boolean = false
    private var mRecordingEventList: List<M800Message.CallRecordingEvent>? = null
    private var mIsTranscripting: Boolean = false
    private var mTranscriptEventList: List<M800Message.CallTranscriptEvent>? = null
    /**
     * Typed error. From history it is derived from an integer code through genTranscriptError;
     * from CallInfoData it is taken as already typed.
     */
    private var mTranscriptError: M800Message.TranscriptErrorType? = null
    private var mMediaType: String? = null
    private var mIsFromInquiry: Boolean = false
    private var mChannel: String? = null
    private var mDestType: String? = null
    private var mCalledParty: String? = null
    private var mToIdd: String? = null
    private var mCallTime: Date? = null
    private var mCallEndTime: Date? = null
    private var mFromPstn: String? = null
    private var mFromType: String? = null
    private var mFromPstnCountryCode: String? = null
    private var mFromIPLocation: M800Message.CallLocationDetail? = null
    private var mToPstn: String? = null
    private var mToType: String? = null
    private var mToPstnCountryCode: String? = null
    private var mToIPLocation: M800Message.CallLocationDetail? = null
    private var mFromEid: String? = null
    private var mToEid: String? = null
    private var mTransferredRoomId: String? = null
    private var mTransferorEid: String? = null
    private var mTransfereeEid: String? = null
    private var mTransferTargetEid: String? = null
    private var mConferenceId: String? = null
    private var mTotalDuration: Int? = null
    /**
     * Untyped conference payload. The conference file lists expect its "content" key to hold a map
     * with "recordingEventList" and "transcriptEventList" lists.
     */
    private var mToConference: Map<String, Any>? = null

    /**
     * Leaves every lateinit field unassigned and every other field at its default.
     */
    constructor() {
    }

    /**
     * Copies a stored row field by field. Lists, location details and the transcript error are
     * taken as they are stored, without wrapping, and mRawHistoryCall is left null.
     */
    internal constructor (callInfoData: CallInfoData) {
        mCallId = callInfoData.callId
        mCallType = callInfoData.callType
        mCaller = callInfoData.caller
        mCallee = callInfoData.callee
        mCallDuration = callInfoData.callDuration
        mCallLabel = callInfoData.callLabel
        mDetailHistoryList = callInfoData.detailHistoryList
        mStatus = callInfoData.status
        mLastResponseCode = callInfoData.lastResponseCode
        mByeReason = callInfoData.byeReason
        mFromCLI = callInfoData.fromCLI
        mVnType = callInfoData.vnType
        mVirtualNumber = callInfoData.virtualNumber
        mToTrunkNumber = callInfoData.toTrunkNumber
        // A null stored Boolean becomes false, so the non-null isRecording property is always
        // defined; isTranscripting and fromInquiry below follow the same rule.
        mIsRecording = callInfoData.isRecording ?: false
        mRecordingEventList = callInfoData.recordingEventList
        mIsTranscripting = callInfoData.isTranscripting ?: false
        mTranscriptEventList = callInfoData.transcriptEventList
        mTranscriptError = callInfoData.transcriptError
        mMediaType = callInfoData.mediaType
        mIsFromInquiry = callInfoData.fromInquiry ?: false
        mChannel = callInfoData.channel
        mDestType = callInfoData.destType
        mCalledParty = callInfoData.calledParty
        mToIdd = callInfoData.toIdd
        mCallTime = callInfoData.callTime
        mCallEndTime = callInfoData.callEndTime
        mFromPstn = callInfoData.fromPstn
        mFromType = callInfoData.fromType
        mFromPstnCountryCode = callInfoData.fromPstnCountryCode
        mFromIPLocation = callInfoData.fromIPLocation
        mToPstn = callInfoData.toPstn
        mToType = callInfoData.toType
        mToPstnCountryCode = callInfoData.toPstnCountryCode
        mToIPLocation = callInfoData.toIPLocation
        mFromEid = callInfoData.fromEid
        mToEid = callInfoData.toEid
        mTransferredRoomId = callInfoData.transferredRoomId
        mTransferorEid = callInfoData.transferorEid
        mTransfereeEid = callInfoData.transfereeEid
        mTransferTargetEid = callInfoData.transferTargetEid
        mConferenceId = callInfoData.conferenceId
        mTotalDuration = callInfoData.totalDuration
        mToConference = callInfoData.toConference
    }

    /**
     * Builds from a history entry, wrapping nested history objects in the SDK's Impl types so the
     * CallInfo getters expose interface types.
     */
    internal constructor(callHistory: M800CallHistory) {
        mCallId = callHistory.callId
        mCallType = callHistory.callType
        mCaller = callHistory.caller
        mCallee = callHistory.callee
        mCallDuration = callHistory.callDuration
        mCallLabel = callHistory.callLabel
        // Each nested entry becomes its own CallInfoImpl through this same constructor, so nesting
        // of any depth is converted recursively; a null list stays null rather than becoming
        // empty.
        mDetailHistoryList = callHistory.detailHistoryList?.map{ CallInfoImpl(it) }
        mRawHistoryCall = callHistory.rawHistoryCall
        mStatus = callHistory.status
        mLastResponseCode = callHistory.lastResponseCode
        mByeReason = callHistory.byeReason
        mFromCLI = callHistory.fromCLI
        mVnType = callHistory.vnType
        mVirtualNumber = callHistory.virtualNumber
        mToTrunkNumber = callHistory.toTrunkNumber
        mIsRecording = callHistory.isRecording
        mRecordingEventList = callHistory.recordingEventList?.map{ CallRecordingEventImpl(it) }
        mIsTranscripting = callHistory.isTranscripting
        mTranscriptEventList = callHistory.transcriptEventList?.map { CallTranscriptEventImpl(it) }
        // The integer code becomes a TranscriptErrorType via genTranscriptError; what a null or
        // unmatched code yields depends on TranscriptErrorType.fromValue.
        mTranscriptError = genTranscriptError(callHistory.transcriptErrorCode)
        mMediaType = callHistory.mediaType
        mIsFromInquiry = callHistory.isFromInquiry
        mChannel = callHistory.channel
        mDestType = callHistory.destType
        mCalledParty = callHistory.calledParty
        mToIdd = callHistory.toIdd
        mCallTime = callHistory.callTime
        mCallEndTime = callHistory.callEndTime
        mFromPstn = callHistory.fromPstn
        mFromType = callHistory.fromType
        mFromPstnCountryCode = callHistory.fromPstnCountryCode
        mFromIPLocation = callHistory.fromIPLocation?.let { CallLocationDetailImpl(it) }
        mToPstn = callHistory.toPstn
        mToType = callHistory.toType
        mToPstnCountryCode = callHistory.toPstnCountryCode
        mToIPLocation = callHistory.toIPLocation?.let { CallLocationDetailImpl(it) }
        // Only the eId of the user objects is kept; a null fromUser or toUser leaves the eid null.
        mFromEid = callHistory.fromUser?.eId
        mToEid = callHistory.toUser?.eId
        // The history entry's roomId is stored as the transferred room id.
        mTransferredRoomId = callHistory.roomId
        mTransferorEid = callHistory.transferorEid
        mTransfereeEid = callHistory.transfereeEid
        mTransferTargetEid = callHistory.transferTargetEid
        mConferenceId = callHistory.conferenceId
        mTotalDuration = callHistory.totalDuration
        mToConference = callHistory.toConference
    }

    override val callId: String get() {
        return mCallId
    }

    override val callType: String get() {
        return mCallType
    }

    /**
     * Replacing this list changes what getFileList returns on its next call, because the recording
     * and transcript file lists read detail entries from it.
     */
    override var detailHistoryList: List<M800Message.CallInfo>?
        get() = mDetailHistoryList
        set(value) {
            mDetailHistoryList = value
        }

    /**
     * Returns the server result this object was built from, or null when it came from CallInfoData
     * or the no-arg constructor.
     */
    fun getRawHistoryCall(): HistoryData.HistoryCallResult? {
        return mRawHistoryCall
    }

    override val caller: String get() {
        return mCaller
    }

    override val callee: String get() {
        return mCallee
    }

    override val callDuration: Int get() {
        return mCallDuration
    }

    override val callLabel: String? get() {
        return mCallLabel
    }

    /**
     * Computed on every read, so a caller comparing status repeatedly triggers repeated fromValue
     * lookups on the same string.
     */
    override val status: M800Message.CallInfo.CallInfoStatus get() {
        return M800Message.CallInfo.CallInfoStatus.fromValue(mStatus)
    }

    override val lastResponseCode: String get() {
        return mLastResponseCode
    }

    override val byeReason: M800Message.CallInfo.CallInfoByeReason get() {
        return M800Message.CallInfo.CallInfoByeReason.fromValue(mByeReason)
    }

    override val fromCLI: String? get() {
        return mFromCLI
    }

    /**
     * The raw value may be null here, and this getter passes that null straight to fromValue.
     */
    override val vnType: M800Message.CallInfo.CallInfoVnType? get() {
        return M800Message.CallInfo.CallInfoVnType.fromValue(mVnType)
    }

    override val virtualNumber: String? get() {
        return mVirtualNumber
    }

    override val toTrunkNumber: String? get() {
        return mToTrunkNumber
    }

    /**
     * Together with the event lists and transcriptError below, this can be updated after
     * construction, for example when recording or transcript state is refreshed separately from
     * the call record.
     */
    override var isRecording: Boolean
        get() = mIsRecording
        set(value) {
            mIsRecording = value
        }

    override var recordingEventList: List<M800Message.CallRecordingEvent>?
        get() = mRecordingEventList
        set(value) {
            mRecordingEventList = value
        }

    override var isTranscripting: Boolean
        get() = mIsTranscripting
        set(value) {
            mIsTranscripting = value
        }

    override var transcriptEventList: List<M800Message.CallTranscriptEvent>?
        get() = mTranscriptEventList
        set(value) {
            mTranscriptEventList = value
        }

    override var transcriptError: M800Message.TranscriptErrorType?
        get() = mTranscriptError
        set(value) {
            mTranscriptError = value
        }

    /**
     * Declared non-null, although mMediaType is nullable, so CallInfoMediaType.fromValue decides
     * the result when no media type was stored.
     */
    override val mediaType: M800Message.CallInfo.CallInfoMediaType get() {
        return M800Message.CallInfo.CallInfoMediaType.fromValue(mMediaType)
    }

    override val isFromInquiry: Boolean get() {
        return mIsFromInquiry
    }

    override val channel: M800Message.CallInfo.CallInfoChannel? get() {
        return M800Message.CallInfo.CallInfoChannel.fromValue(mChannel)
    }

    override val destType: M800Message.CallInfo.CallInfoDestType? get() {
        return M800Message.CallInfo.CallInfoDestType.fromValue(mDestType)
    }

    override val calledParty: String? get() {
        return mCalledParty
    }

    override val toIdd: String? get() {
        return mToIdd
    }

    override val callTime: Date? get() {
        return mCallTime
    }

    override val callEndTime: Date? get() {
        return mCallEndTime
    }

    override val fromPstn: String? get() {
        return mFromPstn
    }

    /**
     * fromType and toType both map through CallInfoSourceType, so the same raw strings are valid
     * for either side.
     */
    override val fromType: M800Message.CallInfo.CallInfoSourceType? get() {
        return M800Message.CallInfo.CallInfoSourceType.fromValue(mFromType)
    }

    override val fromPstnCountryCode: String? get() {
        return mFromPstnCountryCode
    }

    override val fromIPLocation: M800Message.CallLocationDetail? get() {
        return mFromIPLocation
    }

    override val toPstn: String? get() {
        return mToPstn
    }

    override val toType: M800Message.CallInfo.CallInfoSourceType? get() {
        return M800Message.CallInfo.CallInfoSourceType.fromValue(mToType)
    }

    override val toPstnCountryCode: String? get() {
        return mToPstnCountryCode
    }

    override val toIPLocation: M800Message.CallLocationDetail? get() {
        return mToIPLocation
    }

    override val fromEid: String? get() {
        return mFromEid
    }

    override val toEid: String? get() {
        return mToEid
    }

    override val transferredRoomId: String? get() {
        return mTransferredRoomId
    }

    override val transferorEid: String? get() {
        return mTransferorEid
    }

    override val transfereeEid: String? get() {
        return mTransfereeEid
    }

    override val transferTargetEid: String? get() {
        return mTransferTargetEid
    }

    override var conferenceId: String?
        get() = mConferenceId
        set(value) {
            mConferenceId = value
        }

    override var totalDuration: Int?
        get() = mTotalDuration
        set(value) {
            mTotalDuration = value
        }

    /**
     * Setting this replaces the map that the conference file lists parse on every getFileList
     * call.
     */
    override var toConference: Map<String, Any>?
        get() = mToConference
        set(value) {
            mToConference = value
        }

    /**
     * Public helper that the history constructor uses to turn a nullable integer error code into a
     * TranscriptErrorType.
     */
    fun genTranscriptError (transcriptErrorCode: Int?): M800Message.TranscriptErrorType? {
        return M800Message.TranscriptErrorType.fromValue(transcriptErrorCode)
    }

    // Files of all recordings and transcripts, each file id kept once
    fun getFileList (): List<M800Message.FileInfo> {
        // Lists are joined in this order: own and detail recordings, own and detail transcripts,
        // conference recordings, conference transcripts. distinctBy keeps the first entry per
        // fileID. Example: recording files with ids 1 and 2 plus a conference recording file with
        // id 2 give ids 1 and 2, with id 2 taken from the recording list.
        return (getRecordingFileList() + getTranscriptFileList() + getConferenceRecordingFileList() + getConferenceTranscriptFileList()).distinctBy { it.fileID }
    }

    /**
     * Own recording events come first, then those of each detail entry. A null event list or null
     * fileList adds nothing, so the result is empty rather than null.
     */
    private fun getRecordingFileList (): List<M800Message.FileInfo> {
        val fileList = (mRecordingEventList?.flatMap { it.fileList.orEmpty() }) ?: listOf()
        // The filter drops detail entries with no recording events, so the following !! only runs
        // on non-null lists.
        val recordingEventList = mDetailHistoryList?.filter { it.recordingEventList != null }?.flatMap { it.recordingEventList!! } ?: listOf()
        return fileList + recordingEventList.flatMap { it.fileList.orEmpty() }
    }

    /**
     * Same structure as getRecordingFileList, applied to transcript events of this call and of
     * each detail entry.
     */
    private fun getTranscriptFileList (): List<M800Message.FileInfo> {
        val fileList = mTranscriptEventList?.flatMap { it.fileList.orEmpty() } ?: listOf()
        val transcriptEventList = mDetailHistoryList?.filter { it.transcriptEventList != null }?.flatMap { it.transcriptEventList!! } ?: listOf()
        return fileList + transcriptEventList.flatMap { it.fileList.orEmpty() }
    }

    /**
     * Parses conference recordings on each call. If "content" is missing or not a map, or if no
     * converter is found, the let or converter yields null and the elvis returns an empty list.
     * The event list is wrapped in a JSONArray so MSON can decode it as a list of
     * HistoryRecordingEventResult.
     */
    private fun getConferenceRecordingFileList (): List<M800Message.FileInfo> {
        return (mToConference?.get("content") as? Map<String, Any?>)?.let { content ->
            val recordingEventList: List<HistoryData.HistoryRecordingEventResult>? = MSON.getConverter<List<HistoryData.HistoryRecordingEventResult>>(
                Types.newParameterizedType(List::class.java, HistoryData.HistoryRecordingEventResult::class.java)
            )?.fromJsonValue(JSONArray(content["recordingEventList"] as? List<*>))

            // Each decoded result is wrapped as M800RecordingEventHistoryImpl to reach its files,
            // and each file is then wrapped as M800FileInfoImpl to match the FileInfo return type.
            recordingEventList?.map { M800RecordingEventHistoryImpl(it) }?.flatMap { it.fileList }?.map { M800FileInfoImpl(it) }
        } ?: listOf()
    }

    /**
     * Mirrors getConferenceRecordingFileList, reading "transcriptEventList" and decoding it as
     * HistoryTranscriptEventResult items.
     */
    private fun getConferenceTranscriptFileList (): List<M800Message.FileInfo> {
        return (mToConference?.get("content") as? Map<String, Any?>)?.let { content ->
            val transcriptEventList: List<HistoryData.HistoryTranscriptEventResult>? = MSON.getConverter<List<HistoryData.HistoryTranscriptEventResult>>(
                Types.newParameterizedType(List::class.java, HistoryData.HistoryTranscriptEventResult::class.java)
            )?.fromJsonValue(JSONArray(content["transcriptEventList"] as? List<*>))

            // Decoded transcript results go through M800TranscriptEventHistoryImpl and
            // M800FileInfoImpl, giving the same FileInfo type as the recording path.
            transcriptEventList?.map { M800TranscriptEventHistoryImpl(it) }?.flatMap { it.fileList }?.map { M800FileInfoImpl(it) }
        } ?: listOf()
    }

    /**
     * Prints raw stored strings rather than the mapped enums. Detail entries are printed through
     * their own toString, so nested CallInfoImpl objects apply the same logging rule. A new field
     * has to be added to each branch where it may appear.
     */
    override fun toString(): String {
        // Checked on every call, so the chosen branch follows the logger setting at the moment of
        // printing. The full branch adds fromCLI, virtualNumber, toTrunkNumber, toIdd, fromPstn
        // and toPstn.
        if (M800Logger.isSensitiveDataLoggable()) {
            return "CallInfoImpl(" +
                "mCallId='$mCallId', " +
                "mCallType='$mCallType', " +
                "mCaller='$mCaller', " +
                "mCallee='$mCallee', " +
                "mCallDuration=$mCallDuration, " +
                "mCallLabel=$mCallLabel, " +
                "mDetailHistoryList=$mDetailHistoryList, " +
                "mRawHistoryCall=$mRawHistoryCall, " +
                "mStatus='$mStatus', " +
                "mLastResponseCode='$mLastResponseCode', " +
                "mByeReason='$mByeReason', " +
                "mFromCLI=$mFromCLI, " +
                "mVirtualNumber=$mVirtualNumber, " +
                "mToTrunkNumber=$mToTrunkNumber, " +
                "mIsRecording=$mIsRecording, " +
                "mRecordingEventList=$mRecordingEventList, " +
                "mIsTranscripting=$mIsTranscripting, " +
                "mTranscriptEventList=$mTranscriptEventList, " +
                "mTranscriptError=$mTranscriptError, " +
                "mMediaType=$mMediaType, " +
                "mToIdd=$mToIdd, " +
                "mCallTime=$mCallTime, " +
                "mCallEndTime=$mCallEndTime, " +
                "mFromPstn=$mFromPstn, " +
                "mToPstn=$mToPstn, " +
                "mFromEid=$mFromEid, " +
                "mToEid=$mToEid, " +
                "mTransferredRoomId=$mTransferredRoomId, " +
                "mTransferorEid=$mTransferorEid, " +
                "mTransfereeEid=$mTransfereeEid, " +
                "mTransferTargetEid=$mTransferTargetEid, " +
                "mConferenceId=$mConferenceId, " +
                "mTotalDuration=$mTotalDuration, " +
                "mToConference=$mToConference)"
        } else {
            // Phone numbers are left out when sensitive data may not be logged
            return "CallInfoImpl(" +
                "mCallId='$mCallId', " +
                "mCallType='$mCallType', " +
                "mCaller='$mCaller', " +
                "mCallee='$mCallee', " +
                "mCallDuration=$mCallDuration, " +
                "mCallLabel=$mCallLabel, " +
                "mDetailHistoryList=$mDetailHistoryList, " +
                "mRawHistoryCall=$mRawHistoryCall, " +
                "mStatus='$mStatus', " +
                "mLastResponseCode='$mLastResponseCode', " +
                "mByeReason='$mByeReason', " +
                "mIsRecording=$mIsRecording, " +
                "mRecordingEventList=$mRecordingEventList, " +
                "mIsTranscripting=$mIsTranscripting, " +
                "mTranscriptEventList=$mTranscriptEventList, " +
                "mTranscriptError=$mTranscriptError, " +
                "mMediaType=$mMediaType, " +
                "mCallTime=$mCallTime, " +
                "mCallEndTime=$mCallEndTime, " +
                "mFromEid=$mFromEid, " +
                "mToEid=$mToEid, " +
                "mTransferredRoomId=$mTransferredRoomId, " +
                "mTransferorEid=$mTransferorEid, " +
                "mTransfereeEid=$mTransfereeEid, " +
                "mTransferTargetEid=$mTransferTargetEid, " +
                "mConferenceId=$mConferenceId, " +
                "mTotalDuration=$mTotalDuration, " +
                "mToConference=$mToConference)"
        }
    }
}
