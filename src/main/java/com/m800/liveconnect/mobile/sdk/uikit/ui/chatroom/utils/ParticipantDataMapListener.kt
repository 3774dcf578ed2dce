/*
 * Callback that receives a mutable map of participant data keyed by string.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

interface ParticipantDataMapListener {
    fun getParticipantDataMap(participantDataMap: MutableMap<String, ParticipantData>)
}
