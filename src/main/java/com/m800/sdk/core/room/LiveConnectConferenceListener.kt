package com.m800.sdk.core.room

import com.m800.sdk.core.conversation.LiveConnectConferenceWebLinkInfo
import com.m800.sdk.core.conversation.LiveConnectVideoType

/**
 * Handles events related to a LiveConnect conference room.
 *
 */
interface LiveConnectConferenceListener {

    /**
     * Notifies when a participant's speaking status changes in a LiveConnect conference.
     *
     * @param roomId The unique identifier of the LiveConnect room where the speaking event occurred.
     * @param conferenceEvent The event object containing details about the speaking event.
     */
    fun onSpeak(roomId: String, conferenceEvent: LiveConnectConferenceEvent)

    /**
     * Notifies when a participant's mute status changes in a LiveConnect conference.
     *
     * @param roomId The unique identifier of the LiveConnect room where the mute status change occurred.
     * @param conferenceEvent The event object containing details about the mute status change.
     */
    fun onMuteStatusChange(roomId: String, conferenceEvent: LiveConnectConferenceEvent)

    /**
     * Notifies when a video event occurs in a LiveConnect conference.
     *
     * @param roomId The unique identifier of the LiveConnect room where the video event occurred.
     * @param eId The eId(LiveConnectUser) of the participant associated with the video event. Used for identifying the relevant video stream.
     * @param type The LiveConnectVideoType enum representing the specific type of video event.
     * @param enable Whether the video is enabled (`true`) or disabled (`false`).
     */
    fun onVideoEvent(roomId: String, eId: String, type: LiveConnectVideoType, enable: Boolean)


    /**
     * Notifies when a web link of promotion in a LiveConnect conference is created or removed.
     *
     * @param roomId The unique identifier of the LiveConnect room where the web link change occurred.
     * @param webLinkInfo The event object containing details about the web link change.
     */
    fun onWebLinkChange(roomId: String, webLinkInfo: LiveConnectConferenceWebLinkInfo)
}
