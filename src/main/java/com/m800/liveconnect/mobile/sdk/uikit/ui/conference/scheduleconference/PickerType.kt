/*
 * Tells a start-time picker apart from an end-time picker.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

enum class PickerType {
    START,
    END
}
