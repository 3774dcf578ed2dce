/*
 * Callbacks for live conference changes, each keyed by room id; speaking and mute updates carry
 * the whole participant list, while video and web-link changes carry only their own details.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.conversation.LiveConnectConferenceWebLinkInfo
import com.m800.liveconnect.mobile.sdk.core.conversation.LiveConnectVideoType

interface LiveConnectConferenceListener {

    fun onSpeak(roomId: String?, conferenceEvent: LiveConnectConferenceEvent?)
    fun onMuteStatusChange(roomId: String?, conferenceEvent: LiveConnectConferenceEvent?)
    fun onVideoEvent(roomId: String?, eId: String?, type: LiveConnectVideoType?, enable: Boolean)
    fun onWebLinkChange(roomId: String?, webLinkInfo: LiveConnectConferenceWebLinkInfo?)
}
