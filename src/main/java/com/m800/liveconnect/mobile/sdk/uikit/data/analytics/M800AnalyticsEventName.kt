/*
 * Defines the analytics vocabulary as constants: three event group names, each with an integer
 * version, and the action and value strings that go with them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.analytics

/**
 * The class holds no state, and every value is a compile-time constant in the companion object, so
 * callers read them through the class name without making an instance.
 */
class M800AnalyticsEventName {
    companion object {
        // Bottom bar
        const val GROUP_MCC5_BOTTOM_BAR = "mcc5_bottom_bar"
        /**
         * Each group name has a version constant beside it, and all three groups are at version 1.
         */
        const val GROUP_MCC5_BOTTOM_BAR_VERSION = 1

        // Keypad
        const val GROUP_MCC5_KEYPAD = "mcc5_keypad"
        const val GROUP_MCC5_KEYPAD_VERSION = 1

        // Workspace
        const val GROUP_MCC5_WORKSPACE = "mcc5_workspace"
        const val GROUP_MCC5_WORKSPACE_VERSION = 1

        // Available Action
        const val PAGE_VIEW = "pageView"

        // Bottom Bar
        const val BOTTOM_BAR_ACTION = "bottom_bar_action"
        /**
         * The keypad action names sit under the Bottom Bar heading, next to BOTTOM_BAR_ACTION.
         */
        const val KEYPAD_ACTION = "keypad_action"
        const val KEYPAD_CALL_TYPE = "keypad_call_type"

        // Workspace
        const val WORKSPACE_ACTION = "workspace_action"

        // Inbound Call
        const val INBOUND_OFFNET_CALL = "inboundOffnetCall"
        const val INBOUND_VIDEO_CALL = "inboundVideoCall"
        const val INBOUND_AUDIO_CALL = "inboundAudioCall"

        // Outbound Call
        const val OUTBOUND_OFFNET_CALL = "outboundOffnetCall"
        const val OUTBOUND_VIDEO_CALL = "outboundVideoCall"
        const val OUTBOUND_AUDIO_CALL = "outboundAudioCall"

        // Enquiry
        const val ENQUIRY_PICK_UP = "EnquiryPickup"
        const val ENQUIRY_OVERVIEW = "enquiry_overview"
        /**
         * Some constant names here use mixed case, and callers must use these exact names.
         */
        const val CreateContact = "create_contact"
        const val MergeContact = "merge_contact"
        const val Email = "email"
        /**
         * This is the only value written all in upper case.
         */
        const val SMS = "SMS"
        const val TRANSFER_CALL = "transfer_call"
        const val MonitorEnquiry = "monitor_enquiry"

        // Workspace
        const val WORKSPACE_ENQUIRY = "workspace_enquiry"
        const val WORKSPACE_SEARCH = "workspace_search"
        const val CHAT = "chat"
        const val PIN_CHAT_ROOM_FROM_LIST = "pin_chatroom_from_list"
        const val CANNED_RESPONSES = "canned_responses"
        const val ADD_LABEL = "add_label"

        // Setting
        const val APP_INFO = "app_info"
        const val ON_BOARDING_CARD = "onboardingCard"
        const val Setting = "setting"

        // Audio Transcription
        const val VIEW_CALL_RECORDING_AUDIO_TRANSCRIPTION =
            "view_call_recording_audio_transcription"
        const val VIEW_VOICE_MAIL_AUDIO_TRANSCRIPTION = "view_voicemail_audio_transcription"

        // Call simulation and conference
        const val CALL_SIMULATION = "callSimulation"
        const val CONFERENCE_CALL = "conferenceCall"
        /**
         * This value uses snake_case, while the two entries above it use camelCase.
         */
        const val SCHEDULE_CONFERENCE = "schedule_conference"
    }
}
