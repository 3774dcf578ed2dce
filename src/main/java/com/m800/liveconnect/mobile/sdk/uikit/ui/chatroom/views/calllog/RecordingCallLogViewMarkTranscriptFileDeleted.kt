/*
 * Marks the view's transcript file as deleted through its own setter.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

internal fun RecordingCallLogView.markTranscriptFileDeleted() {
    setTranscriptFileDeleted()
}
