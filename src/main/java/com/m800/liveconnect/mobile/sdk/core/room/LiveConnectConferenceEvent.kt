/*
 * Carries one conference update: the conference id and its participants, both of which may be
 * null.
 */
package com.m800.liveconnect.mobile.sdk.core.room

class LiveConnectConferenceEvent(
    val conferenceId: String?,
    val userList: List<LiveConnectConferenceUser>?
)
