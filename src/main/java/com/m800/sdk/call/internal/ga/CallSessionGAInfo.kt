/*
 * Carries the analytics details of one call session: an outcome status, an error type and
 * free-text error fields, the call id, and whether ICE connection failed, along with the candidate
 * types and protocols involved. Every property is mutable and defaults to null or false, so an
 * instance can be created empty and filled in step by step.
 */
package com.m800.sdk.call.internal.ga

data class CallSessionGAInfo(var status: Status? = null,
                             var errorType: ErrorType? = null,
                             var errorReason: String? = null,
                             var callId: String? = null,
                             var candidateInfo: CandidateInfo? = null,
                             var isIceConnectFail: Boolean = false,
                             var errorMessage: String? = null,
                             var errorId: String? = null) {
    enum class Status {
        Fail,
        Error,
        Success,
    }

    /**
     * Each constant carries its string form in reason, which differs from the Kotlin name; for
     * example, NoAnswer gives NO_ANSWER.
     */
    enum class FailType(val reason: String) {
        OriginatorCancel("ORIGINATOR_CANCEL"),
        CallRejected("CALL_REJECTED"),
        NoAnswer("NO_ANSWER"),
        AnswerOnOtherDevice("ANSWER_ON_OTHER_DEVICE"),
        AnswerByOtherStaff("ANSWER_BY_OTHER_STAFF")
    }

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

    enum class ErrorReason(val reason: String) {
        TheXmsLicenceFull("xms_full_licence")
    }

    /**
     * Because this is a data class, two instances are equal only when all four type and protocol
     * strings match.
     */
    data class CandidateInfo(val localCandidateType: String, val localCandidateProtocol: String,
                             val remoteCandidateType: String, val remoteCandidateProtocol: String)
}
