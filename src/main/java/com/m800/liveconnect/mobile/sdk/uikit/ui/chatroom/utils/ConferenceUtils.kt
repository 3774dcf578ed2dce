/*
 * Filters participant records, each a string map whose "joinStatus" entry is parsed with
 * LiveConnectParticipantJoinStatus.fromValue, and keeps JOINED and LEAVE entries; the conference
 * variant also keeps UNKNOWN. A record without a "joinStatus" key makes getValue throw
 * NoSuchElementException.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.sdk.core.room.LiveConnectParticipantJoinStatus

object ConferenceUtils {

  fun getFinalParticipants(participants: List<Map<String, String>>) = participants
    .filter {
      val joinStatus = LiveConnectParticipantJoinStatus.fromValue(it.getValue("joinStatus"))
      joinStatus == LiveConnectParticipantJoinStatus.JOINED
        || joinStatus == LiveConnectParticipantJoinStatus.LEAVE
    }

  fun getFinalConferenceParticipants(participants: List<Map<String, String>>) = participants
    .filter {
      val joinStatus = LiveConnectParticipantJoinStatus.fromValue(it.getValue("joinStatus"))
      joinStatus == LiveConnectParticipantJoinStatus.JOINED
        || joinStatus == LiveConnectParticipantJoinStatus.LEAVE
        || joinStatus == LiveConnectParticipantJoinStatus.UNKNOWN
    }
}
