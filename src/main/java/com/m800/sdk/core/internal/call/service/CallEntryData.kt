package com.m800.sdk.core.internal.call.service

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField

sealed class CallEntryData {

    @MSonConverterData
    class TollFreeFixPstn internal constructor(
        var phoneNumber: String?,
        var eid: String?
    )

    @MSonConverterData
    @Suppress("ConvertSecondaryConstructorToPrimary")
    class RepresentativeNumber {

        constructor(
            number: String?,
            realm: String?
        ) {
            this.number = number
            this.realm = realm
        }

        @MSonField(name ="number")
        var number: String?

        @MSonField(name = "realm")
        var realm: String?
    }

    @MSonConverterData
    class TurnServerInfo internal constructor(

            @MSonField(name = "urls")
            var urls: List<String>? = null,

            @MSonField(name = "username")
            var username: String? = null,

            @MSonField(name = "turnpword")
            var password: String? = null,

    var ttl: Int? = null
    )

    @MSonConverterData
    class CallConfig internal constructor(
            var turnServerInfo: TurnServerInfo? = null,
    var iceTransportsType: String? = null,
    var preSessionId: String? = null
    )

    @MSonConverterData
    class PrepareCallResult internal constructor(
            @MSonField(name = "callId")
            var callId: String? = null,

            @MSonField(name = "toSipUri")
            var toSipUri: String? = null,

            @MSonField(name = "isGroup")
            var isGroup: Boolean? = false,

            @MSonField(name = "roomId")
            var roomId: String? = null,

            @MSonField(name = "forwardingData")
            var forwardingData: List<ForwardingData>? = null,

            @MSonField(name = "turnServerInfo")
            var turnServerInfo: TurnServerInfo? = null,

            var transmissionMode: String? = null,
            var confId: String? = null,
            var iceTransportsType: String? = null,
            var remoteBusy: Boolean? = null
    )

    @MSonConverterData
    class ForwardingData internal constructor(
            @MSonField(name = "callForwardType")
            var callForwardType: Int? = null,

            @MSonField(name = "callForwardTarget")
            var callForwardTarget: String? = null,

            @MSonField(name = "roomId")
            var roomId: String? = null
    )

    enum class CallAckType {
        ANSWER,
        REJECT;

        // The lowercase strings returned here are what callers get from toString(); renaming an
        // enum constant won't change them, but editing these literals changes every value built
        // from the ack type.
        override fun toString(): String {
            return when(this) {
                ANSWER -> "answer"
                REJECT -> "reject"
            }
        }
    }

    @MSonConverterData
    class UpdateVideoStatusCallRequest constructor(
            @MSonField(name = "id")
            var id: String,

            @MSonField(name = "roomId")
            var roomId: String,

            @MSonField(name = "type")
            var type: String,

            @MSonField(name = "enable")
            var enable: Boolean
    )

    /**
     * Keys shared by call requests; they do not belong to any single nested class.
     */
    companion object {
        const val SERVICE_ID = "serviceID"
        const val EID = "eid"
    }

    @MSonConverterData
    class UpdateConfVideoStatusCallRequest constructor(

            @MSonField(name = "type")
            var type: String,

            @MSonField(name = "enable")
            var enable: Boolean
    )

    @MSonConverterData
    class WarmTransferCallRequest constructor(
        val fromCallId: String,
        val toCallId: String,
        @MSonField(name = "toEID")
        val toEid: String? = null,
        val toFixPstn: TollFreeFixPstn? = null
    )

    @MSonConverterData
    class BlindTransferCallRequest constructor(
        val fromCallId: String,
        val cliNumber: String?,
        @MSonField(name = "toEID")
        val toEid: String? = null,
        val toFixPstn: TollFreeFixPstn? = null,
        val toTag : String? = null,
        val toAccessNumber: String? = null
    )

    @MSonConverterData
    class LCCallOfferRequest constructor(
        var callType: String? = null,
        var cliNumber: String? = null,

        @MSonField(name = "roomId")
        var roomId: String? = null,

        @MSonField(name = "eidInfos")
        var eidInfos: List<Map<String, String>>? = null,

        @MSonField(name = "toTfFixPstns")
        var toTfFixPstns: List<TollFreeFixPstn>? = null,

        @MSonField(name = "toFixRns")
        var toFixRns: List<RepresentativeNumber>? = null,

        var confId: String? = null,
        var confRoomId: String? = null,
        var confDiaString: String? = null,
        val sdp: String? = null,
        var mediaType: String? = null,
        var purpose: String? = null,
        var sessionId: String? = null,
        var preSessionId: String? = null
    )

    @MSonConverterData
    class LCCallOfferResult constructor(
        @MSonField(name = "callId")
        var callId: String? = null,
        var sessionId: String? = null,
        @MSonField(name = "toSipUri")
        var toSipUri: String? = null,
        @MSonField(name = "isGroup")
        var isGroup: Boolean? = false,
        @MSonField(name = "roomId")
        var roomId: String? = null,
        @MSonField(name = "forwardingData")
        var forwardingData: List<ForwardingData>? = null,
        @MSonField(name = "turnServerInfo")
        var turnServerInfo: TurnServerInfo? = null,
        var transmissionMode: String? = null,
        var confId: String? = null,
        var remoteBusy: Boolean? = null,
        var cliReplaced: Boolean? = null
    )

    @MSonConverterData
    class LCCallSdpRequest constructor(
        val branch: String? = null,
        val sdp: String? = null
    )

    @MSonConverterData
    class LCCallAliveAckRequest constructor(
        val branch: String? = null
    )

    @MSonConverterData
    class LCRecordingRequest constructor(
            var recordType: String,
            var record: Boolean? = true

    )

    @MSonConverterData
    class ConferenceRecordRequest constructor(
        @MSonField(name = "start")
            var start: Boolean

    )
    @MSonConverterData
    class LCDtmfRequest constructor(
        var char: String
    )

    @MSonConverterData
    class RatingCallRequest constructor(
        @MSonField(name = "callID")
        val callId: String,
        val ratingScore: String,
        @MSonField(name = "ratingItemIDs")
        val ratingItemIds: List<String>? = null,
        val comment: String? = null
    )

    @MSonConverterData
    class SwitchDirectCallToConferenceRequest constructor(
        val subject: String,
        val fromCallId: String,
        val targets: List<TargetsPSTN>? = null,
        val cliNumber: String? = null
    )

    @MSonConverterData
    class TargetsPSTN constructor(
        @MSonField(name = "phoneNumber")
        var phoneNumber: String?,
        var eid: String?
    )

    @MSonConverterData
    class ConferenceParticipantsRequest constructor(
        @MSonField(name = "targets")
        var targets: List<ConferenceInviteRecipient>,
        var callout: Boolean? = null,
        val cliNumber: String? = null
    )

    @MSonConverterData
    class ConferenceInviteRecipient constructor(
        @MSonField(name = "eid")
        var eId: String? = null,
        var phoneNumber: String? = null
    )


    @MSonConverterData
    class ConferenceParticipantsAudioStatusRequest constructor(
            @MSonField(name = "eid")
            var eId: String,
            var deviceId: String,
            var mute: Boolean
    )

    @MSonConverterData
    class ConferenceSMSInviteRequest constructor(
        var text: String,
        var recipients: List<ConferenceSMSInviteRecipient>
    )

    @MSonConverterData
    class ConferenceSMSInviteRecipient(
        @MSonField(name = "eid")
        var eId: String? = null,
        var phoneNumber: String
    )

    @MSonConverterData
    class ConferenceWebLinkSetRequest constructor(
        var refreshLink: Boolean? = null,
        var smsVerifyRequired: Boolean? = null,
        var enable: Boolean? = null
    )

    @MSonConverterData
    class CameraTilesInfo constructor(
        var cameraTileId: Int = 0,
        @MSonField(name = "eid")
        var eId: String
    )

    @MSonConverterData
    class CameraTilesRequest constructor(
        @MSonField(name = "cameraTiles")
        var cameraTiles: List<CameraTilesInfo>
    )

    @MSonConverterData
    class ConferenceParticipantsMuteRequest constructor(
        var mute: Boolean
    )

    /**
     * Plain data class with no MSon marker, so it gets equals/hashCode/copy; turnServerInfo stays
     * an untyped map instead of a TurnServerInfo.
     */
    data class CallInfoResult constructor(
        val callType: String? = null,
        val mediaType: String? = null,
        val callId: String? = null,
        val sessionId: String? = null,
        val conferenceId: String? = null,
        val roomId: String? = null,
        val callerEID: String? = null,
        val callerDisplayName: String? = null,
        val createTime: String? = null,
        val ownerEID: String? = null,
        val turnServerInfo: Map<*, *>? = null,
        val callerType: String? = null,
        val customData: Map<String, String>? = null,
        val purpose: String? = null,
        val start3pcc: Boolean? = null
    )

    @MSonConverterData
    class SilenceRecordingRequest
    (@MSonField(name = "silence")
    var isSilence: Boolean? = null
    )
}
