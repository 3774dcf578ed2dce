/*
 * Suspending wrapper that delegates straight to setTranscriptFileDeleted on the view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

suspend fun RecordingCallLogView.markTranscriptFileDeleted() {
    setTranscriptFileDeleted()
}
