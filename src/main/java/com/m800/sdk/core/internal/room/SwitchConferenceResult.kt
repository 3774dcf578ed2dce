package com.m800.sdk.core.internal.room

/**
 * The outcome of switching a direct call into a conference: the invited numbers the server
 * refused, and whether an invitee had too little balance to join.
 */
data class SwitchConferenceResult(
    val invalidNumbers: List<String>,
    val isInviteeOutOfBalance: Boolean
)
