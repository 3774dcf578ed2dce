package com.m800.sdk.core.internal.room

import com.m800.sdk.core.conversation.LiveConnectConferenceWebLinkInfo
import com.m800.sdk.core.internal.conversation.LiveConnectVideoType
import com.m800.sdk.core.room.LiveConnectConferenceEvent

/**
 * Receives what happens during a conference call: who speaks, mute and video changes, and changes
 * of the conference web link.
 */
interface LiveConnectConferenceNotificationListener {
    fun onSpeak(roomId: String, event: LiveConnectConferenceEvent)

    fun onMuteStatusChange(roomId: String, event: LiveConnectConferenceEvent)

    fun onVideoEvent(roomId: String, eId: String, type: LiveConnectVideoType?, enable: Boolean)

    fun onWebLinkChange(roomId: String, info: LiveConnectConferenceWebLinkInfo)
}
