/*
 * Adapts facade-level conference events for a LiveConnectConferenceListener, converting each
 * payload into the public types before calling the listener through its reference; when the
 * reference is null the event is dropped. Web-link info is wrapped, the video type string is
 * mapped to an enum, and speaking and mute-status events are rebuilt as LiveConnectConferenceEvent
 * objects with one LiveConnectConferenceUser per facade user.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.conversation.LiveConnectConferenceWebLinkInfoImpl
import com.m800.sdk.core.conversation.LiveConnectVideoType
import com.m800.sdk.core.facade.ConferenceEventFacade
import com.m800.sdk.core.facade.ConferenceListenerFacade
import com.m800.sdk.core.facade.ConferenceWebLinkInfoFacade
import com.m800.sdk.core.room.LiveConnectConferenceEvent
import com.m800.sdk.core.room.LiveConnectConferenceListener
import com.m800.sdk.core.room.LiveConnectConferenceUser

import java.lang.ref.WeakReference

internal class WrapConferenceListenerFacade(val listener: LiveConnectConferenceListener) : ConferenceListenerFacade {
    val weakListener = WeakReference(listener)

    override fun onWebLinkChange(roomId: String, webLinkInfo: ConferenceWebLinkInfoFacade) {
        weakListener.get()?.apply {
            onWebLinkChange(roomId, LiveConnectConferenceWebLinkInfoImpl(webLinkInfo))
        }
    }

    override fun onVideoEvent(roomId: String, eId: String, type: String?, enable: Boolean) {
        weakListener.get()?.apply {
            // A null or unrecognized type is handed to LiveConnectVideoType.fromValue as is, so
            // its mapping decides the result.
            onVideoEvent(roomId, eId, LiveConnectVideoType.fromValue(type), enable)
        }
    }

    override fun onSpeak(roomId: String, conferenceEventFacade: ConferenceEventFacade) {
        weakListener.get()?.apply {
            onSpeak(roomId, conferenceEventFacade.run {
                // A null user list stays null, and each user's eId fills both of the first two
                // constructor arguments.
                LiveConnectConferenceEvent(conferenceId, userList?.map {
                    LiveConnectConferenceUser(it.eId, it.eId, it.isSpeaking, it.isMute)
                })
            })
        }
    }

    override fun onMuteStatusChange(roomId: String, conferenceEventFacade: ConferenceEventFacade) {
        weakListener.get()?.apply {
            onMuteStatusChange(roomId, conferenceEventFacade.run {
                // Built the same way as in onSpeak.
                LiveConnectConferenceEvent(conferenceId, userList?.map {
                    LiveConnectConferenceUser(it.eId, it.eId, it.isSpeaking, it.isMute)
                })
            })
        }
    }
}
