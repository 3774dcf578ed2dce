/*
 * Defines analytics naming constants in a companion object, so they are read as
 * M800AnalyticsEvent.NAME without creating an instance: event names, metadata key names, and group
 * names that are each paired with an integer version.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.analytics

class M800AnalyticsEvent {
    companion object {
        const val PAGE_VIEW = "pageView"

        // Phone tab analytics
        const val APP_INFO = "app_info"
        const val CALL_SIMULATION = "callSimulation"
        const val OUTBOUND_AUDIO_CALL = "outboundAudioCall"
        const val OUTBOUND_VIDEO_CALL = "outboundVideoCall"
        const val OUTBOUND_OFFNET_CALL = "outboundOffnetCall"
        const val INBOUND_AUDIO_CALL = "inboundAudioCall"
        const val INBOUND_VIDEO_CALL = "inboundVideoCall"
        const val WORKSPACE_SEARCH = "workspace_search"
        const val INBOUND_OFFNET_CALL = "inboundOffnetCall"
        const val WORKSPACE_INQUIRY = "workspace_inquiry"
        const val WORKSPACE_ACTION = "workspace_action"

        //Chat tab analytics
        const val SMS = "SMS"
        const val CHAT = "chat"
        const val CONFERENCE_CALL = "conferenceCall"

        // onboarding analytics
        const val ON_BOARDING_CARD = "onboardingCard"
        const val INQUIRY_PICK_UP = "inquiryPickup"


        // metadata
        const val BOTTOM_BAR_ACTION = "bottom_bar_action"
        const val KEYPAD_ACTION = "keypad_action"
        const val KEYPAD_CALL_TYPE = "keypad_call_type"


        /**
         * Each group name below is paired with a _VERSION integer, currently 1 for all three
         * groups.
         */
        const val GROUP_MCC5_KEYPAD= "mcc5_keypad"
        const val GROUP_MCC5_KEYPAD_VERSION= 1

        const val GROUP_MCC5_WORKSPACE= "mcc5_workspace"
        const val GROUP_MCC5_WORKSPACE_VERSION= 1

        const val GROUP_MCC5_BOTTOM_BAR= "mcc5_bottom_bar"
        const val GROUP_MCC5_BOTTOM_BAR_VERSION= 1
    }
}
