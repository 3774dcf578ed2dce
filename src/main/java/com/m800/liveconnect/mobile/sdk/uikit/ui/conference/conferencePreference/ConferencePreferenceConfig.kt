/*
 * Constants for conference preferences: a camera-permission request code, the camera preview
 * buffer width and height, and shared-preference keys for the audio and video settings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.conferencePreference

object ConferencePreferenceConfig {
    const val REQUEST_CODE_CAMERA_PERMISSION = 807
    const val SIZE_WIDTH_CAMERA_PREVIEW_BUFFER = 288
    const val SIZE_HEIGHT_CAMERA_PREVIEW_BUFFER = 195

    const val KEY_SHARED_PREFERENCE_CONFERENCE_SETTING_AUDIO = "key_conference_setting_audio"
    const val KEY_SHARED_PREFERENCE_CONFERENCE_SETTING_VIDEO = "key_conference_setting_video"
}
