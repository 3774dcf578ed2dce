/*
 * Opens the given file in the file viewer as plain text.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import java.io.File

internal fun RecordingCallLogView.launchTranscriptViewer(txtFile: File) {
    mNavigationHelper.launchFileViewerActivity(context, txtFile, "text/plain")
}
