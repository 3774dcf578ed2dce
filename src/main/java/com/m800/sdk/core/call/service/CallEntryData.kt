/*
 * Defines the request and result shapes for call preparation, conference setup, SIP realm and
 * account lookup, call acknowledgement, recording, video status, transfer, offer and SDP exchange,
 * DTMF and rating, all nested in one sealed class. The nested classes do not extend CallEntryData,
 * so the sealed class only groups them and holds two string constants. TurnServerInfo,
 * ForwardingData, TollFreeFixPstn and RepresentativeNumber are reused inside the larger requests
 * and results. Every result class gives each property a default, so it can be built with no
 * arguments, while several requests leave properties without defaults that callers must pass. The
 * only behaviour is CallAckType's lowercase toString.
 */
package com.m800.sdk.core.call.service

import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonField

/**
 * Being sealed makes CallEntryData abstract with no subclasses here, so it is never instantiated
 * and nested classes are reached as CallEntryData.X.
 */
sealed class CallEntryData {
    companion object {
        /**
         * Compile-time constants, inlined at each use site. SERVICE_ID's text "serviceID" matches
         * GetSelfSipAccountResult's annotated key but differs in case from GetSipRealmResult's
         * "serviceId".
         */
        const val EID = "eid"
        const val SERVICE_ID = "serviceID"
    }

    /**
     * The annotated key for password is "turnpword", not the property name, and ttl has no
     * MSonField annotation at all.
     */
    @MSonConverterData
    class TurnServerInfo(
        @MSonField(name = "urls")
        var urls: List<String>? = null,
        @MSonField(name = "username")
        var username: String? = null,
        @MSonField(name = "turnpword")
        var password: String? = null,
        var ttl: Int? = null
    )

    @MSonConverterData
    class ForwardingData(
        @MSonField(name = "callForwardType")
        var callForwardType: Int? = null,
        @MSonField(name = "callForwardTarget")
        var callForwardTarget: String? = null,
        @MSonField(name = "roomId")
        var roomId: String? = null
    )

    /**
     * No property has a default, so all four, eid included, must be passed even though each may be
     * null.
     */
    @MSonConverterData
    class TollFreeFixPstn(
        @MSonField(name = "countryCode")
        var countryCode: String?,
        @MSonField(name = "interNationalPrefix")
        var interNationalPrefix: String?,
        @MSonField(name = "phoneNumber")
        var phoneNumber: String?,
        var eid: String?
    )

    @MSonConverterData
    class RepresentativeNumber(
        @MSonField(name = "number")
        var number: String?,
        @MSonField(name = "realm")
        var realm: String?
    )

    /**
     * All eleven parameters lack defaults, so a caller must pass every one, using null for those
     * not needed; the last five have no MSonField annotation.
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
     * Holds one TurnServerInfo together with iceTransportsType and preSessionId; the same names
     * also appear on PrepareCallResult and LCCallOfferRequest.
     */
    @MSonConverterData
    class CallConfig(
        var turnServerInfo: TurnServerInfo? = null,
        var iceTransportsType: String? = null,
        var preSessionId: String? = null
    )

    /**
     * isGroup defaults to false but remoteBusy defaults to null, so an unset remoteBusy stays
     * distinct from false.
     */
    @MSonConverterData
    class PrepareCallResult(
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
    class PrepareConferenceCallRequest(
        var confId: String?
    )

    @MSonConverterData
    class PrepareConferenceCallResult(
        var confId: String? = null,
        var callId: String? = null,
        @MSonField(name = "turnServerInfo")
        var turnServerInfo: TurnServerInfo? = null
    )

    /**
     * Timeout, concurrency and enable flags are typed String, so a caller needing a number or flag
     * must parse it; for example callTimeoutSeconds "30" gives 30, and a null or non-numeric value
     * has to be handled separately.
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

    enum class CallAckType {
        ANSWER,
        REJECT;

        // Overriding toString makes interpolation and toString() give "answer" or "reject", while
        // name still returns "ANSWER" or "REJECT". The when covers both constants, so it needs no
        // else branch.
        override fun toString(): String {
            return when (this) {
                ANSWER -> "answer"
                REJECT -> "reject"
            }
        }
    }

    /**
     * type and callId are non-null with no default and must always be given; type is a plain
     * String rather than CallAckType.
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
     * record defaults to true, so leaving it out asks for recording on; pass false explicitly to
     * turn it off.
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
     * All four properties are required and non-null, including enable.
     */
    @MSonConverterData
    class UpdateVideoStatusCallRequest(
        @MSonField(name = "id")
        var id: String,
        @MSonField(name = "roomId")
        var roomId: String,
        @MSonField(name = "type")
        var type: String,
        @MSonField(name = "enable")
        var enable: Boolean
    )

    @MSonConverterData
    class UpdateConfVideoStatusCallRequest(
        @MSonField(name = "type")
        var type: String,
        @MSonField(name = "enable")
        var enable: Boolean
    )

    /**
     * Every property is val, so the request cannot change after construction. Only fromCallId is
     * required; the key for toEid is "toEID".
     */
    @MSonConverterData
    class TransferCallRequest(
        val fromCallId: String,
        @MSonField(name = "toEID")
        val toEid: String? = null,
        val toCallId: String? = null,
        val toFixPstn: TollFreeFixPstn? = null
    )

    /**
     * exp is the only Long here; every other field is a nullable String.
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
     * Shares most fields with PrepareCallRequest but defaults each to null and adds sdp,
     * sessionId, confRoomId and confDiaString; sdp alone is val.
     */
    @MSonConverterData
    class LCCallOfferRequest(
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
     * Mirrors PrepareCallResult with sessionId added and iceTransportsType absent; isGroup again
     * defaults to false.
     */
    @MSonConverterData
    class LCCallOfferResult(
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
        var remoteBusy: Boolean? = null
    )

    /**
     * branch and sdp are both optional vals, so either can be left null.
     */
    @MSonConverterData
    class LCCallSdpRequest(
        val branch: String? = null,
        val sdp: String? = null
    )

    @MSonConverterData
    class LCCallAliveAckRequest(
        val branch: String? = null
    )

    /**
     * Like RecordingRequest but without an id, and record again defaults to true.
     */
    @MSonConverterData
    class LCRecordingRequest(
        var recordType: String,
        var record: Boolean? = true
    )

    /**
     * The property is named char, a soft keyword in Kotlin that is still allowed as an identifier;
     * it holds a String, not a Char.
     */
    @MSonConverterData
    class LCDtmfRequest(
        var char: String
    )

    /**
     * callId is written under the key "callID" and ratingItemIds under "ratingItemIDs";
     * ratingScore is a required String and comment is optional.
     */
    @MSonConverterData
    class RatingCallRequest(
        @MSonField(name = "callID")
        val callId: String,
        val ratingScore: String,
        @MSonField(name = "ratingItemIDs")
        val ratingItemIds: List<String>? = null,
        val comment: String? = null
    )
}
