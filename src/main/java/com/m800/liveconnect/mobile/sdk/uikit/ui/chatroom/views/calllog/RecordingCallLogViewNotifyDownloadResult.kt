/*
 * Shows the view's download toast for a successful or failed download.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

internal fun RecordingCallLogView.notifyDownloadResult(isSuccess: Boolean) {
    showDownloadToast(isSuccess)
}
