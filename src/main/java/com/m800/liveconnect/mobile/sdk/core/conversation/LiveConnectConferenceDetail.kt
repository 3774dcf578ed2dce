package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectParticipant

/**
 * Read-only view of a conference, returned by getConferenceDetail.
 */
interface LiveConnectConferenceDetail {
    /** list of participant */
    val participantList: List<LiveConnectParticipant>?
        /** presenter eid */
    val presenterEid: String
    /** web link info */
    val webLinkInfo: LiveConnectConferenceWebLinkInfo
        /** indicate is allow participant unmute request */
    val isAllowParticipantUnMute: Boolean
        /** indicate is mute on entry */
    val isMuteOnEntry: Boolean
        /** indicate is recording */
    val isRecording: Boolean
}
