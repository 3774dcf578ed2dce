/*
 * Wraps one call record in the LiveConnect call-info interface. The record comes either from a
 * message's call info or from a stored call history entry. Each secondary constructor copies the
 * source's fields into private storage. Nested detail entries, recording events and IP locations
 * are wrapped into their own implementation objects while being copied. Values that the interface
 * exposes as enums are kept as raw strings and converted through each enum's fromValue on every
 * getter call. toString picks which fields to print at the moment it is called, based on the
 * logger's sensitive-data setting.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.room.history.M800CallHistory
import java.util.Date

/**
 * The primary constructor sets nothing, so the lateinit fields below are filled only by the two
 * secondary constructors; a getter for one of them called on an instance built with the no-arg
 * constructor throws UninitializedPropertyAccessException.
 */
class LiveConnectCallInfoImpl() : LiveConnectMessage.LiveConnectCallInfo {

    /**
     * These six are lateinit because both constructors always assign them, while the primary
     * constructor has no source to read them from.
     */
    private lateinit var mCallId: String
    private lateinit var mCallType: String
    private lateinit var mCaller: String
    private lateinit var mCallee: String
    /**
     * Stays 0 until a constructor copies the source's duration; the unit is whatever the source
     * uses, as no conversion is done here.
     */
    private var mCallDuration = 0
    private var mCallLabel: String? = null
    /**
     * Null when the source has no detail list; otherwise each entry has already been rewrapped as
     * an instance of this class.
     */
    private var mDetailHistoryList: List<LiveConnectMessage.LiveConnectCallInfo>? = null

    /**
     * Status, last response code and bye reason are kept as the raw source strings, and their
     * getters convert them on each call.
     */
    private lateinit var mStatus: String
    private lateinit var mLastResponseCode: String
    private lateinit var mByeReason: String
    private var mVnType: String? = null
    private var mVirtualNumber: String? = null
    private var mToTrunkNumber: String? = null
    private var mIsRecording = false
    /**
     * Null when the source has no list; otherwise holds LiveConnectCallRecordingEventImpl wrappers
     * built from the source events.
     */
    private var mRecordingEventList: List<LiveConnectMessage.LiveConnectCallRecordingEvent>? = null
    /**
     * May be null; getMediaType then reports Audio instead of returning null.
     */
    private var mMediaType: String? = null

    private var mIsFromInquiry = false
    private var mChannel: String? = null
    private var mDestType: String? = null
    private var mCalledParty: String? = null
    private var mCallTime: Date? = null
    private var mCallEndTime: Date? = null

    private var mFromPstn: String? = null
    private var mFromType: String? = null
    private var mFromPstnCountryCode: String? = null
    /**
     * Holds a LiveConnectLocationDetailInfoImpl wrapper, or null when the source gives no
     * location.
     */
    private var mFromIPLocation: LiveConnectMessage.LiveConnectLocationDetailInfo? = null

    private var mToPstn: String? = null
    private var mToType: String? = null
    private var mToPstnCountryCode: String? = null
    private var mToIPLocation: LiveConnectMessage.LiveConnectLocationDetailInfo? = null

    private var mFromEid: String? = null
    private var mToEid: String? = null

    /**
     * The call-info constructor fills this from transferredRoomId, but the history constructor
     * fills it from the history's roomId.
     */
    private var mTransferredRoomId: String? = null
    private var mTransferorEid: String? = null
    private var mTransfereeEid: String? = null
    private var mTransferTargetEid: String? = null


    /**
     * Copies a message's call info field by field, with no validation or defaults beyond what the
     * source supplies.
     */
    constructor(callInfo: M800Message.CallInfo) : this() {
        mCallId = callInfo.callId
        mCallType = callInfo.callType
        mCaller = callInfo.caller
        mCallee = callInfo.callee
        mCallDuration = callInfo.callDuration
        mCallLabel = callInfo.callLabel
        // Each entry goes through whichever constructor of this class matches the entry's type, so
        // nested details are converted recursively. An empty list gives an empty list, and a null
        // list stays null.
        mDetailHistoryList = callInfo.detailHistoryList?.map {
            LiveConnectCallInfoImpl(it)
        }

        mStatus = callInfo.status
        mLastResponseCode = callInfo.lastResponseCode
        mByeReason = callInfo.byeReason
        mVnType = callInfo.vnType
        mVirtualNumber = callInfo.virtualNumber
        mToTrunkNumber = callInfo.toTrunkNumber
        mIsRecording = callInfo.isRecording
        // The mapping keeps the order and count of the events, so three source events give three
        // wrappers in the same order.
        mRecordingEventList = callInfo.recordingEventList?.map {
            LiveConnectCallRecordingEventImpl(it)
        }
        mMediaType = callInfo.mediaType

        mIsFromInquiry = callInfo.isFromInquiry
        mChannel = callInfo.channel
        mDestType = callInfo.destType
        mCalledParty = callInfo.calledParty
        mCallTime = callInfo.callTime
        mCallEndTime = callInfo.callEndTime

        mFromPstn = callInfo.fromPstn
        mFromType = callInfo.fromType
        mFromPstnCountryCode = callInfo.fromPstnCountryCode
        // The let block runs only for a non-null location, so a missing location stays null
        // instead of being wrapped.
        mFromIPLocation = callInfo.fromIPLocation?.let {
            LiveConnectLocationDetailInfoImpl(it)
        }

        mToPstn = callInfo.toPstn
        mToType = callInfo.toType
        mToPstnCountryCode = callInfo.toPstnCountryCode
        mToIPLocation = callInfo.toIPLocation?.let {
            LiveConnectLocationDetailInfoImpl(it)
        }

        mFromEid = callInfo.fromEid
        mToEid = callInfo.toEid

        mTransferredRoomId = callInfo.transferredRoomId
        mTransferorEid = callInfo.transferorEid
        mTransfereeEid = callInfo.transfereeEid
        mTransferTargetEid = callInfo.transferTargetEid
    }

    /**
     * Fills the same fields from a call history entry, which lets history records and live
     * messages be exposed through one interface.
     */
    constructor(callHistory: M800CallHistory) : this() {
        mCallId = callHistory.callId
        mCallType = callHistory.callType
        mCaller = callHistory.caller
        mCallee = callHistory.callee
        mCallDuration = callHistory.callDuration
        mCallLabel = callHistory.callLabel
        // Recurses exactly as in the other constructor, so a history entry with two detail entries
        // yields two nested instances of this class.
        mDetailHistoryList = callHistory.detailHistoryList?.map {
            LiveConnectCallInfoImpl(it)
        }

        mStatus = callHistory.status
        mLastResponseCode = callHistory.lastResponseCode
        mByeReason = callHistory.byeReason
        mVnType = callHistory.vnType
        mVirtualNumber = callHistory.virtualNumber
        mToTrunkNumber = callHistory.toTrunkNumber
        mIsRecording = callHistory.isRecording
        mRecordingEventList = callHistory.recordingEventList?.map {
            LiveConnectCallRecordingEventImpl(it)
        }
        mMediaType = callHistory.mediaType

        mIsFromInquiry = callHistory.isFromInquiry
        mChannel = callHistory.channel
        mDestType = callHistory.destType
        mCalledParty = callHistory.calledParty
        mCallTime = callHistory.callTime
        mCallEndTime = callHistory.callEndTime

        mFromPstn = callHistory.fromPstn
        mFromType = callHistory.fromType
        mFromPstnCountryCode = callHistory.fromPstnCountryCode
        mFromIPLocation = callHistory.fromIPLocation?.let {
            LiveConnectLocationDetailInfoImpl(it)
        }

        mToPstn = callHistory.toPstn
        mToType = callHistory.toType
        mToPstnCountryCode = callHistory.toPstnCountryCode
        mToIPLocation = callHistory.toIPLocation?.let {
            LiveConnectLocationDetailInfoImpl(it)
        }

        // The history keeps user objects rather than eids, so the eid is taken from each user;
        // when fromUser or toUser is null, the matching eid is null.
        mFromEid = callHistory.fromUser?.eId
        mToEid = callHistory.toUser?.eId

        mTransferredRoomId = callHistory.roomId
        mTransferorEid = callHistory.transferorEid
        mTransfereeEid = callHistory.transfereeEid
        mTransferTargetEid = callHistory.transferTargetEid
    }

    /**
     * Converts the stored string on every call rather than once; the result for an unrecognised
     * string is whatever fromValue returns.
     */
    override fun getByeReason(): LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoByeReason {
        return LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoByeReason.fromValue(mByeReason)
    }

    override fun getCallDuration(): Int {
        return mCallDuration
    }

    override fun getCallEndTime(): Date? {
        return mCallEndTime
    }

    override fun getCallId(): String {
        return mCallId
    }

    override fun getCallLabel(): String? {
        return mCallLabel
    }

    override fun getCallTime(): Date? {
        return mCallTime
    }

    override fun getCallType(): String {
        return mCallType
    }

    override fun getCalledParty(): String? {
        return mCalledParty
    }

    override fun getCallee(): String {
        return mCallee
    }

    override fun getCaller(): String {
        return mCaller
    }

    /**
     * A null channel string gives null without calling fromValue; only a non-null string is
     * converted.
     */
    override fun getChannel(): LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoChannel? {
        return mChannel?.let { LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoChannel.fromValue(it) }
    }

    override fun getDestType(): LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoDestType? {
        return mDestType?.let { LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoDestType.fromValue(it) }
    }

    /**
     * Returns the stored list itself, so callers see the same list object on every call.
     */
    override fun getDetailHistoryList(): List<LiveConnectMessage.LiveConnectCallInfo>? {
        return mDetailHistoryList
    }

    override fun getFromEid(): String? {
        return mFromEid
    }

    override fun getFromIPLocation(): LiveConnectMessage.LiveConnectLocationDetailInfo? {
        return mFromIPLocation
    }

    override fun getFromPstn(): String? {
        return mFromPstn
    }

    override fun getFromPstnCountryCode(): String? {
        return mFromPstnCountryCode
    }

    /**
     * From and to types share one source-type enum, and each returns null when its string is
     * missing.
     */
    override fun getFromType(): LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoSourceType? {
        return mFromType?.let { LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoSourceType.fromValue(it) }
    }

    override fun getLastResponseCode(): String {
        return mLastResponseCode
    }

    /**
     * Falls back to Audio only when the stored string is null; a non-null string is always handed
     * to fromValue, whatever it contains.
     */
    override fun getMediaType(): LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoMediaType {
        return mMediaType?.let { LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoMediaType.fromValue(it) }
                ?: LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoMediaType.Audio
    }

    override fun getRecordingEventList(): List<LiveConnectMessage.LiveConnectCallRecordingEvent>? {
        return mRecordingEventList
    }

    /**
     * Unlike channel or dest type, a status string is always present because mStatus is lateinit,
     * so this never returns null.
     */
    override fun getStatus(): LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoStatus {
        return LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoStatus.fromValue(mStatus)
    }

    override fun getToEid(): String? {
        return mToEid
    }

    override fun getToIPLocation(): LiveConnectMessage.LiveConnectLocationDetailInfo? {
        return mToIPLocation
    }

    override fun getToPstn(): String? {
        return mToPstn
    }

    override fun getToPstnCountryCode(): String? {
        return mToPstnCountryCode
    }

    override fun getToTrunkNumber(): String? {
        return mToTrunkNumber
    }

    override fun getToType(): LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoSourceType? {
        return mToType?.let { LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoSourceType.fromValue(it) }
    }

    override fun getTransferTargetEid(): String? {
        return mTransferTargetEid
    }

    override fun getTransfereeEid(): String? {
        return mTransfereeEid
    }

    override fun getTransferorEid(): String? {
        return mTransferorEid
    }

    override fun getTransferredRoomId(): String? {
        return mTransferredRoomId
    }

    override fun getVirtualNumber(): String? {
        return mVirtualNumber
    }

    /**
     * mVnType may be null and is passed to fromValue unchanged, so the null case is settled there
     * rather than here.
     */
    override fun getVnType(): LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoVnType {
        return LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoVnType.fromValue(mVnType)
    }

    override fun isFromInquiry(): Boolean {
        return mIsFromInquiry
    }

    override fun isRecording(): Boolean {
        return mIsRecording
    }

    /**
     * The logger setting is read on each call, so one instance can print differently over time.
     * Both branches print the raw stored strings, not the converted enums. Virtual number, trunk
     * number and both PSTN numbers appear only in the first branch. Neither branch prints vn type,
     * inquiry flag, channel, dest type, called party, country codes, from/to types or IP
     * locations. Nested detail entries are printed through their own toString, so each entry runs
     * the same logger check.
     */
    override fun toString(): String {
        // Phone numbers are only included when sensitive data may be logged
        return if (M800Logger.isSensitiveDataLoggable()) {
            "LiveConnectCallInfoImpl(" +
                    "mCallId='$mCallId', " +
                    "mCallType='$mCallType', " +
                    "mCaller='$mCaller', " +
                    "mCallee='$mCallee', " +
                    "mCallDuration=$mCallDuration, " +
                    "mCallLabel=$mCallLabel, " +
                    "mDetailHistoryList=$mDetailHistoryList, " +
                    "mStatus='$mStatus', " +
                    "mLastResponseCode='$mLastResponseCode', " +
                    "mByeReason='$mByeReason', " +
                    "mVirtualNumber=$mVirtualNumber, " +
                    "mToTrunkNumber=$mToTrunkNumber, " +
                    "mIsRecording=$mIsRecording, " +
                    "mRecordingEventList=$mRecordingEventList, " +
                    "mMediaType=$mMediaType, " +
                    "mCallTime=$mCallTime, " +
                    "mCallEndTime=$mCallEndTime, " +
                    "mFromPstn=$mFromPstn, " +
                    "mToPstn=$mToPstn, " +
                    "mFromEid=$mFromEid, " +
                    "mToEid=$mToEid, " +
                    "mTransferredRoomId=$mTransferredRoomId, " +
                    "mTransferorEid=$mTransferorEid, " +
                    "mTransfereeEid=$mTransfereeEid, " +
                    "mTransferTargetEid=$mTransferTargetEid" +
                    ")"
        } else {
            "LiveConnectCallInfoImpl(" +
                    "mCallId='$mCallId', " +
                    "mCallType='$mCallType', " +
                    "mCaller='$mCaller', " +
                    "mCallee='$mCallee', " +
                    "mCallDuration=$mCallDuration, " +
                    "mCallLabel=$mCallLabel, " +
                    "mDetailHistoryList=$mDetailHistoryList, " +
                    "mStatus='$mStatus', " +
                    "mLastResponseCode='$mLastResponseCode', " +
                    "mByeReason='$mByeReason', " +
                    "mIsRecording=$mIsRecording, " +
                    "mRecordingEventList=$mRecordingEventList, " +
                    "mMediaType=$mMediaType, " +
                    "mCallTime=$mCallTime, " +
                    "mCallEndTime=$mCallEndTime, " +
                    "mFromEid=$mFromEid, " +
                    "mToEid=$mToEid, " +
                    "mTransferredRoomId=$mTransferredRoomId, " +
                    "mTransferorEid=$mTransferorEid, " +
                    "mTransfereeEid=$mTransfereeEid, " +
                    "mTransferTargetEid=$mTransferTargetEid" +
                    ")"
        }

    }
}
