package com.m800.sdk.core.room

/**
 * Defines the basic information for a user participating in a LiveConnect conference.
 *
 */
class LiveConnectConferenceUser internal constructor(val eId: String, val deviceId: String?,
                                                     var isSpeaking: Boolean?, val isMute: Boolean?)
