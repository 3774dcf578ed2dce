/*
 * Describes a conference call by conference, SIP target and room, using all-false flags unless
 * given.
 */
package com.m800.sdk.call.internal.api.makecalloptions

data class CinnoxConferenceCallOptions(
    val conferenceId: String,
    val toSipUri: String,
    val roomId: String,
    val config: CinnoxCallConfig = CinnoxCallConfig()
): M800CallOptions()
