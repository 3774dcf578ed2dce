/*
 * Adapts call data from either a message facade or a stored call history record into one read-only
 * LiveConnectCallInfo object. Each secondary constructor fills the private fields once. Nested
 * detail-history entries, recording events and IP locations are wrapped in their own Impl types
 * along the way. Getters for enum-like values keep the raw strings and convert them through
 * fromValue on every read. toString hides phone and trunk numbers unless the logger allows
 * sensitive data.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectCallHistory
import com.m800.sdk.core.logger.M800Logger
import java.util.Date

/**
 * The empty primary constructor leaves the lateinit fields unset. Reading callId, status,
 * byeReason or the other lateinit-backed getters, or calling toString, throws
 * UninitializedPropertyAccessException unless a secondary constructor has assigned them first.
 */
class LiveConnectCallInfoImpl() : LiveConnectMessage.LiveConnectCallInfo {
    /**
     * These six lateinit strings hold required values. Both secondary constructors assign all of
     * them before any getter can read them.
     */
    private lateinit var mCallId: String
    private lateinit var mCallType: String
    private lateinit var mCaller: String
    private lateinit var mCallee: String
    /**
     * The default of 0 only lasts until a secondary constructor copies the source's callDuration.
     * The value is stored and returned without any unit conversion.
     */
    private var mCallDuration: Int = 0
    private var mCallLabel: String? = null
    /**
     * This is null when the source has no detail list, and an empty list when the source list is
     * empty. Each element is itself a wrapped call info, so the structure can nest to any depth.
     */
    private var mDetailHistoryList: List<LiveConnectMessage.LiveConnectCallInfo>? = null
    /**
     * Raw strings such as this one are kept unconverted. The matching getters turn them into enum
     * values on each access.
     */
    private lateinit var mStatus: String
    private lateinit var mLastResponseCode: String
    private lateinit var mByeReason: String
    /**
     * This stays nullable even though vnType returns a non-null type. The conversion of a missing
     * value is left entirely to LiveConnectCallInfoVnType.fromValue.
     */
    private var mVnType: String? = null
    private var mVirtualNumber: String? = null
    private var mToTrunkNumber: String? = null
    private var mIsRecording: Boolean = false
    private var mRecordingEventList: List<LiveConnectMessage.LiveConnectCallRecordingEvent>? = null
    private var mMediaType: String? = null
    private var mIsFromInquiry: Boolean = false
    private var mChannel: String? = null
    private var mDestType: String? = null
    private var mCalledParty: String? = null
    private var mCallTime: Date? = null
    private var mCallEndTime: Date? = null
    private var mFromPstn: String? = null
    private var mFromType: String? = null
    private var mFromPstnCountryCode: String? = null
    private var mFromIPLocation: LiveConnectMessage.LiveConnectLocationDetailInfo? = null
    private var mToPstn: String? = null
    private var mToType: String? = null
    private var mToPstnCountryCode: String? = null
    private var mToIPLocation: LiveConnectMessage.LiveConnectLocationDetailInfo? = null
    private var mFromEid: String? = null
    private var mToEid: String? = null
    private var mTransferredRoomId: String? = null
    private var mTransferorEid: String? = null
    private var mTransfereeEid: String? = null
    private var mTransferTargetEid: String? = null

    /**
     * This constructor is internal, so only code in the same module can build an instance from a
     * MessageFacade.CallInfoFacade. It assigns every field from the like-named facade property.
     */
    internal constructor(callInfo: MessageFacade.CallInfoFacade) : this() {
        mCallId = callInfo.callId
        mCallType = callInfo.callType
        mCaller = callInfo.caller
        mCallee = callInfo.callee
        mCallDuration = callInfo.callDuration
        mCallLabel = callInfo.callLabel
        // Each nested facade entry goes back through this same constructor, so a detail entry with
        // its own details is wrapped recursively. The safe call keeps a null source list as null
        // instead of turning it into an empty list.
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
        // Recording events are wrapped one by one, keeping their order. A null source list stays
        // null.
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
        // A location is wrapped only when the facade provides one. Otherwise the field stays null
        // and fromIPLocation returns null.
        mFromIPLocation = callInfo.fromIPLocation?.let { LiveConnectLocationDetailInfoImpl(it) }
        mToPstn = callInfo.toPstn
        mToType = callInfo.toType
        mToPstnCountryCode = callInfo.toPstnCountryCode
        mToIPLocation = callInfo.toIPLocation?.let { LiveConnectLocationDetailInfoImpl(it) }
        mFromEid = callInfo.fromEid
        mToEid = callInfo.toEid
        mTransferredRoomId = callInfo.transferredRoomId
        mTransferorEid = callInfo.transferorEid
        mTransfereeEid = callInfo.transfereeEid
        mTransferTargetEid = callInfo.transferTargetEid
    }

    /**
     * This public constructor builds the same view from a LiveConnectCallHistory. It differs from
     * the facade path in two places: the endpoint eIds come from nested user objects, and the
     * transferred room id comes from the record's roomId.
     */
    constructor(callHistory: LiveConnectCallHistory) : this() {
        mCallId = callHistory.callId
        mCallType = callHistory.callType
        mCaller = callHistory.caller
        mCallee = callHistory.callee
        mCallDuration = callHistory.callDuration
        mCallLabel = callHistory.callLabel
        // Each element is wrapped by the constructor overload that matches its type. Nesting is
        // therefore preserved exactly as in the history record.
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
        mFromIPLocation = callHistory.fromIPLocation?.let { LiveConnectLocationDetailInfoImpl(it) }
        mToPstn = callHistory.toPstn
        mToType = callHistory.toType
        mToPstnCountryCode = callHistory.toPstnCountryCode
        mToIPLocation = callHistory.toIPLocation?.let { LiveConnectLocationDetailInfoImpl(it) }
        // fromEid is null when the history has no fromUser. Likewise, toEid on the next line is
        // null when toUser is missing.
        mFromEid = callHistory.fromUser?.eId
        mToEid = callHistory.toUser?.eId
        // The history record has no separate transferred-room field, so its roomId fills
        // transferredRoomId.
        mTransferredRoomId = callHistory.roomId
        mTransferorEid = callHistory.transferorEid
        mTransfereeEid = callHistory.transfereeEid
        mTransferTargetEid = callHistory.transferTargetEid
    }

    /**
     * The raw reason string is looked up again on every read, and the result is not cached.
     * Repeated calls therefore repeat the fromValue conversion.
     */
    override val byeReason: LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoByeReason
        get() = LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoByeReason.fromValue(mByeReason)

    override val callDuration: Int
        get() = mCallDuration

    override val callEndTime: Date?
        get() = mCallEndTime

    override val callId: String
        get() = mCallId

    override val callLabel: String?
        get() = mCallLabel

    override val callTime: Date?
        get() = mCallTime

    override val callType: String
        get() = mCallType

    override val calledParty: String?
        get() = mCalledParty

    override val callee: String
        get() = mCallee

    override val caller: String
        get() = mCaller

    /**
     * A null raw channel returns null without calling fromValue. Any non-null string, empty
     * included, is passed to fromValue unchanged.
     */
    override val channel: LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoChannel?
        get() {
            mChannel?.let {
                return LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoChannel.fromValue(it)
            }
            return null
        }

    /**
     * This follows the same rule as channel: null in gives null out, and anything else goes
     * through LiveConnectCallInfoDestType.fromValue.
     */
    override val destType: LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoDestType?
        get() {
            mDestType?.let {
                return LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoDestType.fromValue(it)
            }
            return null
        }

    override val detailHistoryList: List<LiveConnectMessage.LiveConnectCallInfo>?
        get() = mDetailHistoryList

    override val fromEid: String?
        get() = mFromEid

    override val fromIPLocation: LiveConnectMessage.LiveConnectLocationDetailInfo?
        get() = mFromIPLocation

    override val fromPstn: String?
        get() = mFromPstn

    override val fromPstnCountryCode: String?
        get() = mFromPstnCountryCode

    /**
     * fromType and toType share one enum, LiveConnectCallInfoSourceType. They are converted
     * independently from their own raw strings.
     */
    override val fromType: LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoSourceType?
        get() {
            mFromType?.let {
                return LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoSourceType.fromValue(it)
            }
            return null
        }

    override val lastResponseCode: String
        get() = mLastResponseCode

    /**
     * Unlike the other enum getters, this one never returns null. For example, when mMediaType is
     * null the result is Audio; a non-null string is resolved by fromValue.
     */
    override val mediaType: LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoMediaType
        get() {
            mMediaType?.let {
                return LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoMediaType.fromValue(it)
            }
            return LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoMediaType.Audio
        }

    override val recordingEventList: List<LiveConnectMessage.LiveConnectCallRecordingEvent>?
        get() = mRecordingEventList

    /**
     * mStatus is lateinit and non-null, so fromValue always receives a string here. There is no
     * null branch in this getter.
     */
    override val status: LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoStatus
        get() = LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoStatus.fromValue(mStatus)


    override val toEid: String?
        get() = mToEid

    override val toIPLocation: LiveConnectMessage.LiveConnectLocationDetailInfo?
        get() = mToIPLocation

    override val toPstn: String?
        get() = mToPstn

    override val toPstnCountryCode: String?
        get() = mToPstnCountryCode

    override val toTrunkNumber: String?
        get() = mToTrunkNumber

    override val toType: LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoSourceType?
        get() {
            mToType?.let {
                return LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoSourceType.fromValue(it)
            }
            return null
        }

    override val transferTargetEid: String?
        get() = mTransferTargetEid

    override val transfereeEid: String?
        get() = mTransfereeEid

    override val transferorEid: String?
        get() = mTransferorEid

    override val transferredRoomId: String?
        get() = mTransferredRoomId

    override val virtualNumber: String?
        get() = mVirtualNumber

    /**
     * Here the possibly null raw value goes straight to fromValue, with no null check. This
     * differs from channel, destType, fromType and toType, which return null themselves.
     */
    override val vnType: LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoVnType
        get() = LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoVnType.fromValue(mVnType)

    override val isFromInquiry: Boolean
        get() = mIsFromInquiry

    override val isRecording: Boolean
        get() = mIsRecording

    /**
     * The sensitivity flag is checked on every call, so output follows the logger's current
     * setting. Nested detail entries print through their own toString and check the flag
     * separately. When the flag is false, mVirtualNumber, mToTrunkNumber, mFromPstn and mToPstn
     * are left out. Neither branch prints vnType, channel, destType, calledParty, source types,
     * country codes, IP locations or isFromInquiry.
     */
    override fun toString() = if (M800Logger.isSensitiveDataLoggable()) {
        "LiveConnectCallInfoImpl(mCallId='$mCallId', mCallType='$mCallType', mCaller='$mCaller', " +
            "mCallee='$mCallee', mCallDuration=$mCallDuration, mCallLabel=$mCallLabel, " +
            "mDetailHistoryList=$mDetailHistoryList, " +
            "mStatus='$mStatus', mLastResponseCode='$mLastResponseCode', " +
            "mByeReason='$mByeReason', mVirtualNumber=$mVirtualNumber, " +
            "mToTrunkNumber=$mToTrunkNumber, mIsRecording=$mIsRecording, " +
            "mRecordingEventList=$mRecordingEventList, mMediaType=$mMediaType, " +
            "mCallTime=$mCallTime, mCallEndTime=$mCallEndTime, mFromPstn=$mFromPstn, " +
            "mToPstn=$mToPstn, " +
            "mFromEid=$mFromEid, mToEid=$mToEid, " +
            "mTransferredRoomId=$mTransferredRoomId, " +
            "mTransferorEid=$mTransferorEid, " +
            "mTransfereeEid=$mTransfereeEid, mTransferTargetEid=$mTransferTargetEid)"
    } else {
        "LiveConnectCallInfoImpl(mCallId='$mCallId', mCallType='$mCallType', mCaller='$mCaller', " +
            "mCallee='$mCallee', mCallDuration=$mCallDuration, mCallLabel=$mCallLabel, " +
            "mDetailHistoryList=$mDetailHistoryList, " +
            "mStatus='$mStatus', mLastResponseCode='$mLastResponseCode', " +
            "mByeReason='$mByeReason', mIsRecording=$mIsRecording, " +
            "mRecordingEventList=$mRecordingEventList, mMediaType=$mMediaType, " +
            "mCallTime=$mCallTime, mCallEndTime=$mCallEndTime, " +
            "mFromEid=$mFromEid, mToEid=$mToEid, " +
            "mTransferredRoomId=$mTransferredRoomId, " +
            "mTransferorEid=$mTransferorEid, " +
            "mTransfereeEid=$mTransfereeEid, mTransferTargetEid=$mTransferTargetEid)"
    }
}
