/*
 * Declares plain data holders for call-related requests and results, nested inside a sealed class
 * that keeps no state beyond two string constants. Each nested class marked @MSonConverterData
 * holds fields only, and properties with @MSonField carry an explicit wire key that stays fixed
 * even if the Kotlin property is renamed. Some shapes are reused inside others. TurnServerInfo and
 * ForwardingData sit inside PrepareCallResult and LCCallOfferResult, and TollFreeFixPstn and
 * RepresentativeNumber sit inside PrepareCallRequest, LCCallOfferRequest and the transfer
 * requests. A change to one of these shared shapes therefore reaches every message that nests it.
 * The only hand-written behaviour is the lowercase toString of CallAckType.
 */
package com.m800.sdk.core.internal.call.service

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField

/**
 * The nested classes below do not extend this sealed class, so it only scopes their names and
 * holds the shared constants.
 */
sealed class CallEntryData {

    @MSonConverterData
    class TollFreeFixPstn internal constructor(
        var phoneNumber: String?,
        var eid: String?
    )

    @MSonConverterData
    @Suppress("ConvertSecondaryConstructorToPrimary")
    class RepresentativeNumber {

        /**
         * This is the only constructor, and it must assign both properties because they are
         * declared below without initializers. Dropping either assignment fails compilation. The
         * suppression only silences the IDE hint to turn this into a primary constructor.
         */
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

    /**
     * password is written under the key "turnpword", so renaming the property leaves the wire key
     * unchanged, while ttl has no explicit key. Every field defaults to null, so TurnServerInfo()
     * with no arguments is valid inside the module.
     */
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

    /**
     * isGroup defaults to false rather than null, so a result built without that argument reads as
     * non-group. Every other field defaults to null.
     */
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

    /**
     * All three fields are nullable. In this file the class appears only as a list element of
     * PrepareCallResult and LCCallOfferResult.
     */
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

        // The when has no else branch, so adding a constant without a matching string here stops
        // compilation. For example, ANSWER.toString() gives "answer" while ANSWER.name still gives
        // "ANSWER".
        override fun toString(): String {
            return when(this) {
                ANSWER -> "answer"
                REJECT -> "reject"
            }
        }
    }

    /**
     * Every field is non-null with no default, so callers must supply id, roomId, type and enable.
     * The constructor is public, unlike the internal ones above.
     */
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
     * SERVICE_ID's value matches the "serviceID" key of GetSelfSipAccountResult exactly but
     * differs in case from the "serviceId" key of GetSipRealmResult.
     */
    companion object {
        const val SERVICE_ID = "serviceID"
        const val EID = "eid"
    }

    /**
     * Carries only type and enable, without the id and roomId of UpdateVideoStatusCallRequest.
     */
    @MSonConverterData
    class UpdateConfVideoStatusCallRequest constructor(

            @MSonField(name = "type")
            var type: String,

            @MSonField(name = "enable")
            var enable: Boolean
    )

    /**
     * All properties are val, so a request is fixed once built. toEid goes out under "toEID", and
     * both target fields default to null, leaving the choice of target to the caller.
     */
    @MSonConverterData
    class WarmTransferCallRequest constructor(
        val fromCallId: String,
        val toCallId: String,
        @MSonField(name = "toEID")
        val toEid: String? = null,
        val toFixPstn: TollFreeFixPstn? = null
    )

    /**
     * Has the same target fields as WarmTransferCallRequest but no toCallId. cliNumber has no
     * default and must be passed even when null, while the four target fields default to null.
     */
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

    /**
     * Only sdp is a val, so every other field can still change after construction. eidInfos is a
     * list of string maps rather than a typed class, so its keys are whatever the caller puts in
     * each map.
     */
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

    /**
     * Shares most fields with PrepareCallResult but adds sessionId and cliReplaced and omits
     * iceTransportsType. isGroup again defaults to false.
     */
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

    /**
     * branch and sdp are both optional vals. LCCallAliveAckRequest below carries the branch alone.
     */
    @MSonConverterData
    class LCCallSdpRequest constructor(
        val branch: String? = null,
        val sdp: String? = null
    )

    @MSonConverterData
    class LCCallAliveAckRequest constructor(
        val branch: String? = null
    )

    /**
     * record defaults to true, so LCRecordingRequest("x") sets record to true, and false must be
     * passed explicitly.
     */
    @MSonConverterData
    class LCRecordingRequest constructor(
            var recordType: String,
            var record: Boolean? = true

    )

    /**
     * start is required and has no default.
     */
    @MSonConverterData
    class ConferenceRecordRequest constructor(
        @MSonField(name = "start")
            var start: Boolean

    )
    /**
     * char is a String, not a Char, so nothing here limits it to one character.
     */
    @MSonConverterData
    class LCDtmfRequest constructor(
        var char: String
    )

    /**
     * callId goes out as "callID" and ratingItemIds as "ratingItemIDs". ratingScore is held as a
     * String, not a number.
     */
    @MSonConverterData
    class RatingCallRequest constructor(
        @MSonField(name = "callID")
        val callId: String,
        val ratingScore: String,
        @MSonField(name = "ratingItemIDs")
        val ratingItemIds: List<String>? = null,
        val comment: String? = null
    )

    /**
     * subject and fromCallId are required. TargetsPSTN has the same two fields as TollFreeFixPstn
     * but a public constructor.
     */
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

    /**
     * targets is non-null, yet nothing here stops it from being empty.
     */
    @MSonConverterData
    class ConferenceParticipantsRequest constructor(
        @MSonField(name = "targets")
        var targets: List<ConferenceInviteRecipient>,
        var callout: Boolean? = null,
        val cliNumber: String? = null
    )

    /**
     * The property is eId but its key is "eid", a mapping repeated in the audio status, SMS invite
     * and camera tile classes.
     */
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

    /**
     * Unlike ConferenceInviteRecipient, phoneNumber here is non-null with no default, so every SMS
     * recipient needs a number.
     */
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

    /**
     * cameraTileId defaults to 0, so a tile built without it gets id 0, while eId must be given.
     */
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

    /**
     * isSilence is sent under the key "silence". It defaults to null, so an unset value stays
     * distinct from false.
     */
    @MSonConverterData
    class SilenceRecordingRequest
    (@MSonField(name = "silence")
    var isSilence: Boolean? = null
    )

    /**
     * type is a plain String, so nothing ties it to the CallAckType values. sipNumber, realm and
     * rptNumber are optional.
     */
    @MSonConverterData
    class CallAckRequest(
        @MSonField(name = "type")
        var type: String,
        @MSonField(name = "callId")
        var callId: String,
        @MSonField(name = "sipNumber")
        var sipNumber: String? = null,
        @MSonField(name = "realm")
        var realm: String? = null,
        @MSonField(name = "rptNumber")
        var rptNumber: String? = null
    )

    @MSonConverterData
    class CallAckResponse(
        @MSonField(name = "callStatus")
        var callStatus: String? = null
    )

    /**
     * exp is the only Long in this file. Every field is nullable, so a partial result still
     * constructs.
     */
    @MSonConverterData
    class GetSelfSipAccountResult(
        @MSonField(name = "rptNumber")
        var rptNumber: String? = null,
        @MSonField(name = "sipAccount")
        var sipAccount: String? = null,
        @MSonField(name = "sipToken")
        var sipToken: String? = null,
        @MSonField(name = "sipPWD")
        var sipPWD: String? = null,
        @MSonField(name = "sipRealm")
        var sipRealm: String? = null,
        @MSonField(name = "serviceID")
        var serviceID: String? = null,
        @MSonField(name = "type")
        var type: String? = null,
        @MSonField(name = "exp")
        var exp: Long? = null
    )

    /**
     * Numeric-looking settings such as callTimeoutSeconds and concurrencyLimit, and the flags
     * enableUserInterCall and enablePSTN, are all held as String, so callers must parse them.
     */
    @MSonConverterData
    class GetSipRealmResult(
        @MSonField(name = "realm")
        var realm: String? = null,
        // Call Setting
        @MSonField(name = "callNoAnswerMessage")
        var callNoAnswerMessage: String? = null,
        @MSonField(name = "callHoldMessage")
        var callHoldMessage: String? = null,
        @MSonField(name = "callTimeoutSeconds")
        var callTimeoutSeconds: String? = null,
        @MSonField(name = "callNumberNotFoundMessage")
        var callNumberNotFoundMessage: String? = null,
        @MSonField(name = "callExceedConcurrencyLimitMessage")
        var callExceedConcurrencyLimitMessage: String? = null,
        @MSonField(name = "trunkOutboundPrefix")
        var trunkOutboundPrefix: String? = null,
        @MSonField(name = "trunkOutDisplayNumber")
        var trunkOutDisplayNumber: List<String>? = null,
        // Outbound
        @MSonField(name = "enableUserInterCall")
        var enableUserInterCall: String? = null,
        @MSonField(name = "enablePSTN")
        var enablePSTN: String? = null,
        // Extra Fields
        @MSonField(name = "serviceId")
        var serviceId: String? = null,
        @MSonField(name = "customerId")
        var customerId: String? = null,
        @MSonField(name = "serviceType")
        var serviceType: String? = null,
        @MSonField(name = "concurrencyLimit")
        var concurrencyLimit: String? = null
    )

    /**
     * Every parameter is nullable but none has a default, so all eleven must be passed, using null
     * where a value is absent.
     */
    @MSonConverterData
    class PrepareCallRequest(
        @MSonField(name = "fromRealm")
        var fromRealm: String?,
        @MSonField(name = "fromSipNum")
        var fromSipNum: String?,
        @MSonField(name = "roomId")
        var roomId: String?,
        @MSonField(name = "eidInfos")
        var eidInfos: List<Map<String, String>>?,
        @MSonField(name = "toTfFixPstns")
        var toTfFixPstns: List<TollFreeFixPstn>?,
        @MSonField(name = "toFixRns")
        var toFixRns: List<RepresentativeNumber>?,
        var confId: String?,
        var callType: String?,
        var cliNumber: String?,
        var mediaType: String?,
        var purpose: String?
    )

    /**
     * Like LCRecordingRequest, with an added id and explicit keys. record again defaults to true.
     */
    @MSonConverterData
    class RecordingRequest(
        @MSonField(name = "recordType")
        var recordType: String,
        @MSonField(name = "id")
        var id: String,
        @MSonField(name = "record")
        var record: Boolean? = true
    )

    /**
     * toCallId is optional here, unlike WarmTransferCallRequest where it is required.
     */
    @MSonConverterData
    class TransferCallRequest(
        val fromCallId: String,
        @MSonField(name = "toEID")
        val toEid: String? = null,
        val toCallId: String? = null,
        val toFixPstn: TollFreeFixPstn? = null
    )
}
