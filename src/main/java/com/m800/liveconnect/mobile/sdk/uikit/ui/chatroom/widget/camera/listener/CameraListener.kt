package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.camera.listener

import android.graphics.Bitmap
import java.io.File

/**
 * What the camera view reports to its page: a photo or a video (with its first frame) to send
 * with the typed caption, or that the page should close.
 */
interface CameraListener {
    fun imageCaptured(imageBitmap: Bitmap, caption: String)
    fun videoRecorded(videoFile: File, firstFrame: Bitmap, caption: String)
    fun closePage()
}
