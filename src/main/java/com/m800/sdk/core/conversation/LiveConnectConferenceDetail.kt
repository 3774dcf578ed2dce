/*
 * Read-only view of a conference's state: participants, presenter, web link settings, and the
 * audio and recording flags.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.room.LiveConnectParticipant

/**
 * Represents the conference detail
 */
public interface LiveConnectConferenceDetail {
    /**
     * Null when no participant list is available; the presenter eId may likewise be null.
     */
    public val participantList: List<LiveConnectParticipant>?
    public val presenterEid: String?
    public val webLinkInfo: LiveConnectConferenceWebLinkInfo
    public val isAllowParticipantUnMute: Boolean
    public val isMuteOnEntry: Boolean
    public val isRecording: Boolean
}
