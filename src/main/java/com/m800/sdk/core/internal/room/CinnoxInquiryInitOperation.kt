package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.call.service.CallEntryData

/**
 * What making an inquiry hands back: the conversation it opened and what a call into it needs
 * (the pre-call session id, the call targets, the ICE transports type and the TURN server).
 */
class CinnoxInquiryInitOperation(
    val conversation: LiveConnectRoom?,
    val sessionId: String?,
    val targets: List<String>?,
    val iceTransportsType: String?,
    val turnServerInfo: CallEntryData.TurnServerInfo?
)
