/*
 * Handles the outcome of a detail-file download by passing any error to the view's gallery error
 * handling, or else saving the resulting file info to the gallery.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.sdk.core.internal.message.M800Message

internal class RecordingCallLogViewDownloadDetailFileCallback(
    private val downloadDetailFile: M800Message.FileInfo,
    private val view: RecordingCallLogView) :
    Function2<M800Message.FileInfo?, Throwable?, Unit> {
    override fun invoke(info: M800Message.FileInfo?, throwable: Throwable?) {
        if (throwable != null) {
            view.saveMediaFileToGalleryErrorHandling(throwable)
        } else {
            view.saveMediaFileToGallery(info)
        }
    }
}
