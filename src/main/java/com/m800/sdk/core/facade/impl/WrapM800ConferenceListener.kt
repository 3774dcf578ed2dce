/*
 * Adapts a ConferenceListenerFacade to the SDK's M800ConferenceListener. SDK types are turned into
 * facade types before forwarding: the video type becomes its value, and web link info and
 * conference events are wrapped in facade objects.
 */
package com.m800.sdk.core.facade.impl

import com.m800.sdk.core.conversation.M800ConferenceWebLinkInfo
import com.m800.sdk.core.conversation.M800VideoType
import com.m800.sdk.core.facade.ConferenceEventFacade
import com.m800.sdk.core.facade.ConferenceListenerFacade
import com.m800.sdk.core.room.M800ConferenceEvent
import com.m800.sdk.core.room.M800ConferenceListener

internal class WrapM800ConferenceListener(val listener: ConferenceListenerFacade) :
    M800ConferenceListener {
    override fun onVideoEvent(
        roomId: String,
        eId: String,
        type: M800VideoType?,
        enable: Boolean,
    ) {
        // The safe call sends null when the SDK gives no video type, so the facade listener must
        // accept a null type.
        listener.onVideoEvent(roomId, eId, type?.value, enable)
    }

    override fun onWebLinkChange(
        roomId: String,
        webLinkInfo: M800ConferenceWebLinkInfo,
    ) {
        // Wraps the SDK info in a new facade object for each change and hands that wrapper to the
        // listener.
        M800ConferenceWebLinkInfoFacade(webLinkInfo).also {
            listener.onWebLinkChange(roomId, it)
        }
    }

    override fun onSpeak(
        roomId: String,
        m800ConferenceEvent: M800ConferenceEvent,
    ) {
        // A new ConferenceEventFacade is built for every event, here and in onMuteStatusChange, so
        // the facade listener never sees M800ConferenceEvent.
        listener.onSpeak(roomId, ConferenceEventFacade(m800ConferenceEvent))
    }

    override fun onMuteStatusChange(
        roomId: String,
        m800ConferenceEvent: M800ConferenceEvent,
    ) {
        listener.onMuteStatusChange(roomId, ConferenceEventFacade(m800ConferenceEvent))
    }
}
