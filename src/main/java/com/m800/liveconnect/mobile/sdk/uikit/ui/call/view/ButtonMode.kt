package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

/**
 * Indicates whether a call button is placed on the global call view or on the remote
 * video call view.
 */
enum class ButtonMode {
    Global, VideoCallRemote,
}
