package com.m800.sdk.core.facade

/**
 * Every callback names the room, so one listener can serve several conferences.
 */
interface ConferenceListenerFacade {
    /**
     * Fired when the mute status of participants in call changes.
     *
     * @param conferenceEventFacade [ConferenceEventFacade] that send mute event
     */
    fun onMuteStatusChange(roomId: String, conferenceEventFacade: ConferenceEventFacade)

    /**
     * Fired when someone in conf room start speaking.
     *
     * @param conferenceEventFacade [ConferenceEventFacade] that send speaking event
     */
    fun onSpeak(roomId: String, conferenceEventFacade: ConferenceEventFacade)

    /**
     * Fired when call shared link.
     *
     * @param roomId       current room
     * @param webLinkInfo Web link info
     */
    fun onWebLinkChange(roomId: String, webLinkInfo: ConferenceWebLinkInfoFacade)

    /**
     * Fired user switch video.
     *
     * @param roomId room id
     * @param eId terminal id
     * @param type video type
     * @param enable open or close camera
     */
    fun onVideoEvent(roomId: String, eId: String, type: String, enable: Boolean)
}
