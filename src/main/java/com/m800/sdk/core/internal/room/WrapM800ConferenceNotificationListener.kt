/*
 * Forwards the core conference notifications for video, mute, speaking and web-link changes to a
 * LiveConnect listener. Each core type is turned into its LiveConnect counterpart before the call,
 * and a fresh object is built for every event.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.conversation.LiveConnectConferenceWebLinkInfoImpl
import com.m800.sdk.core.internal.conversation.LiveConnectVideoType
import com.m800.sdk.core.internal.conversation.M800ConferenceWebLinkInfo
import com.m800.sdk.core.internal.conversation.M800VideoType
import com.m800.sdk.core.room.LiveConnectConferenceEvent
import com.m800.sdk.core.room.LiveConnectConferenceUser
import java.lang.ref.WeakReference

/**
 * Passes the core conference notifications to a LiveConnect listener, held weakly so that a
 * collected listener makes every callback a no-op.
 */
internal class WrapM800ConferenceNotificationListener(
    listener: LiveConnectConferenceNotificationListener
) : M800ConferenceNotificationListener {
    val weakListener = WeakReference(listener)

    /**
     * type may be null, in which case type?.value is null and LiveConnectVideoType.fromValue
     * decides what is passed on.
     */
    override fun onVideoEvent(roomId: String, eId: String, type: M800VideoType?, enable: Boolean) {
        weakListener.get()?.onVideoEvent(roomId, eId, LiveConnectVideoType.fromValue(type?.value), enable)
    }

    /**
     * Mute and speak events share one conversion, toLiveConnectConferenceEvent below.
     */
    override fun onMuteStatusChange(roomId: String, event: M800ConferenceEvent) {
        weakListener.get()?.onMuteStatusChange(roomId, event.toLiveConnectConferenceEvent())
    }

    override fun onSpeak(roomId: String, event: M800ConferenceEvent) {
        weakListener.get()?.onSpeak(roomId, event.toLiveConnectConferenceEvent())
    }

    /**
     * A new LiveConnectConferenceWebLinkInfoImpl wraps the core info for each event.
     */
    override fun onWebLinkChange(roomId: String, info: M800ConferenceWebLinkInfo) {
        weakListener.get()?.onWebLinkChange(roomId, LiveConnectConferenceWebLinkInfoImpl(info))
    }

    /**
     * Builds a new event that copies the conference id and maps each core user field by field into
     * a LiveConnectConferenceUser. The order of users is kept, and an empty user list gives an
     * empty list.
     */
    private fun M800ConferenceEvent.toLiveConnectConferenceEvent() =
        LiveConnectConferenceEvent(conferenceId, users.map {
            LiveConnectConferenceUser(it.eId, it.deviceId, it.isSpeaking, it.isMute)
        })
}
