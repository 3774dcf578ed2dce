/*
 * Adapts a LiveConnectConferenceListener to the ConferenceListenerFacade, turning facade objects
 * into the SDK's public conference types before forwarding. Mute and speaking events both rebuild
 * a LiveConnectConferenceEvent from the facade's conference id and user list, video events map the
 * raw type string through LiveConnectVideoType.fromValue, and web link changes wrap the facade in
 * LiveConnectConferenceWebLinkInfoImpl. Every forward goes through weakListener.get(), so a null
 * result drops the event.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.conversation.LiveConnectConferenceWebLinkInfoImpl
import com.m800.liveconnect.mobile.sdk.core.conversation.LiveConnectVideoType
import com.m800.liveconnect.mobile.sdk.core.facade.ConferenceEventFacade
import com.m800.liveconnect.mobile.sdk.core.facade.ConferenceListenerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.ConferenceWebLinkInfoFacade

import java.lang.ref.WeakReference

private class WrapConferenceListenerFacade(
    val listener: LiveConnectConferenceListener,
) : ConferenceListenerFacade {

    val weakListener = WeakReference(listener)

    override fun onMuteStatusChange(roomId: String, conferenceEventFacade: ConferenceEventFacade) {
        // A null userList stays null in the event rather than becoming an empty list, and each
        // user keeps its speaking and mute flags.
        weakListener.get()?.onMuteStatusChange(
            roomId,
            LiveConnectConferenceEvent(
                conferenceId = conferenceEventFacade.conferenceId,
                userList = conferenceEventFacade.userList?.map {
                    LiveConnectConferenceUser(
                        it.eId,
                        it.eId,
                        it.isSpeaking,
                        it.isMute,
                    )
                },
            )
        )
    }

    override fun onSpeak(roomId: String, conferenceEventFacade: ConferenceEventFacade) {
        // Builds the event exactly as onMuteStatusChange does; only the listener method called
        // differs.
        weakListener.get()?.onSpeak(
            roomId,
            LiveConnectConferenceEvent(
                conferenceId = conferenceEventFacade.conferenceId,
                userList = conferenceEventFacade.userList?.map {
                    LiveConnectConferenceUser(
                        it.eId,
                        it.eId,
                        it.isSpeaking,
                        it.isMute,
                    )
                },
            )
        )
    }

    override fun onVideoEvent(roomId: String, eId: String, type: String?, enable: Boolean) {
        // The nullable type string is handed to LiveConnectVideoType.fromValue unchecked, and
        // enable passes through as is.
        weakListener.get()?.onVideoEvent(
            roomId,
            eId,
            LiveConnectVideoType.fromValue(type),
            enable
        )
    }

    override fun onWebLinkChange(roomId: String, webLinkInfo: ConferenceWebLinkInfoFacade) {
        weakListener.get()?.onWebLinkChange(
            roomId,
            LiveConnectConferenceWebLinkInfoImpl(webLinkInfo)
        )
    }
}
