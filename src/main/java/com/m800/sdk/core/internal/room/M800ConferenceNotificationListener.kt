/*
 * Callbacks for in-conference activity, each keyed by room id: per-participant video toggles with
 * a possibly null type, mute and speaking changes as M800ConferenceEvent, and web link changes.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.conversation.M800ConferenceWebLinkInfo
import com.m800.sdk.core.internal.conversation.M800VideoType

interface M800ConferenceNotificationListener {
    fun onVideoEvent(roomId: String, eId: String, type: M800VideoType?, enable: Boolean)

    fun onMuteStatusChange(roomId: String, event: M800ConferenceEvent)
    fun onSpeak(roomId: String, event: M800ConferenceEvent)
    fun onWebLinkChange(roomId: String, info: M800ConferenceWebLinkInfo)
}
