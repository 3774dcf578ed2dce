/*
 * The microphone state that decides each participant row's audio status icon.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

enum class MicState {
    ON,
    MUTE,
    SPEAKING
}
