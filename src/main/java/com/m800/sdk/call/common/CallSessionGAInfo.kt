/*
 * Holds per-call session details: outcome status, error type and reason, call id, ICE candidate
 * info and an ICE-failure flag. Every field is mutable and starts empty or false, so each can be
 * set on its own. The nested enums give the allowed status, error and failure values.
 */
package com.m800.sdk.call.common

data class CallSessionGAInfo(
        var status: Status? = null,
        var errorType: ErrorType? = null,
        var errorReason: String? = null,
        var callId: String? = null,
        var candidateInfo: CandidateInfo? = null,
        var isIceConnectFail: Boolean = false) {

    enum class Status {
        Fail, Error, Success
    }

    /**
     * These constants carry no separate string value, unlike FailType and ErrorReason.
     */
    enum class ErrorType {
        SipEngineNotReady,
        NoMedia,
        SipFail,
        PrepareCallFail,
        SipEngineNotReadyOnnet,
        SipEngineNotReadyOffnet,
        SipEngineNotReadyConference,
        SipEngineNotReadyVideo,
        CallAnswerFail,
        CallRejectFail,
        UnknownFail,
        IncomingOffnetUnknownFail,
        IncomingOnnetUnknownFail,
        IncomingConferenceUnknownFail,
        IncomingVideoUnknownFail,
        OutgoingOffnetUnknownFail,
        OutgoingOnnetUnknownFail,
        OutgoingConferenceUnknownFail,
        OutgoingVideoUnknownFail,
        LocalNoNetwork,
        ApiFail,
        HandleByOthers,
        OffnetNoPackage,
        P2pNoPackage,
        P2pRelayNoPackage,
        NetworkChangedAndReconnecting,
        UserEndCallWhileReconnecting
    }

    /**
     * Holds the local and remote candidate type and protocol, each kept as a plain string.
     */
    data class CandidateInfo(val localCandidateType: String,
                             val localCandidateProtocol: String,
                             val remoteCandidateType: String,
                             val remoteCandidateProtocol: String)

    /**
     * Each constant carries a separate upper-case reason string, so code needing the text should
     * read reason rather than name.
     */
    enum class FailType(val reason: String) {
        OriginatorCancel("ORIGINATOR_CANCEL"),
        CallRejected("CALL_REJECTED"),
        NoAnswer("NO_ANSWER"),
        AnswerOnOtherDevice("ANSWER_ON_OTHER_DEVICE"),
        AnswerByOtherStaff("ANSWER_BY_OTHER_STAFF")
    }

    /**
     * This reason string is lower-case, unlike those in FailType, so callers cannot assume one
     * casing across both enums.
     */
    enum class ErrorReason(val reason: String) {
        TheXmsLicenceFull("xms_full_licence")
    }
}
