/*
 * Loads the fileInfo thumbnail path as a file into the video recording thumbnail view; a null or
 * empty thumbnail leaves the view untouched.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import java.io.File

import com.m800.sdk.core.internal.message.M800Message

fun RecordingCallLogView.showDetailThumbnail(fileInfo: M800Message.FileInfo?) {
    if (!fileInfo?.thumbnail.isNullOrEmpty()) {
        mImageLoader.loadFullImage(
            File(fileInfo?.thumbnail!!),
            mBinding.videoRecording.ivThumbnail,
            true
        )
    }
}
