/*
 * Adapts the SDK conference listener to the facade listener. Each callback passes the room id and
 * flags straight through, but swaps SDK objects for facade types, so facade callers never handle
 * SDK classes: the video type becomes its value, and the web link info and conference events are
 * wrapped.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.ConferenceEventFacade
import com.m800.liveconnect.mobile.sdk.core.facade.ConferenceListenerFacade
import com.m800.sdk.core.conversation.M800ConferenceWebLinkInfo
import com.m800.sdk.core.conversation.M800VideoType
import com.m800.sdk.core.room.M800ConferenceEvent
import com.m800.sdk.core.room.M800ConferenceListener

internal class WrapM800ConferenceListener(
    val listener: ConferenceListenerFacade
) : M800ConferenceListener {

  override fun onVideoEvent(roomId: String, eId: String, type: M800VideoType?, enable: Boolean) {
    // A null video type reaches the listener as null and is not given a default.
    listener.onVideoEvent(roomId, eId, type?.value, enable)
  }

  override fun onWebLinkChange(roomId: String, webLinkInfo: M800ConferenceWebLinkInfo) {
    listener.onWebLinkChange(roomId, M800ConferenceWebLinkInfoFacade(webLinkInfo))
  }

  override fun onSpeak(roomId: String, m800ConferenceEvent: M800ConferenceEvent) {
    listener.onSpeak(roomId, ConferenceEventFacade(m800ConferenceEvent))
  }

  override fun onMuteStatusChange(roomId: String, m800ConferenceEvent: M800ConferenceEvent) {
    listener.onMuteStatusChange(roomId, ConferenceEventFacade(m800ConferenceEvent))
  }
}
