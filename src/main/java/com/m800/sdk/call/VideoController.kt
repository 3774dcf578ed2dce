package com.m800.sdk.call

/**
 * All calls act on the local video track only.
 */
interface VideoController {
    /**
     * Enable video of local video track
     *
     * @param enable: false means disable local video
     */
    fun enableVideo(enable: Boolean)

    /**
     * Whether local video of the call is enabled
     *
     * @return true if this local video is enabled.
     */
    val isVideoEnabled: Boolean

    /**
     * Enable screen capture
     *
     * @param enable: true if enable screen capture.
     */

    fun enableScreenCapture(enable: Boolean)

    /**
     * Whether screen capture is enabled
     *
     * @return Returns true if screen capture is enabled.
     */
    val isScreenCaptureEnabled: Boolean

    /**
     * Switch camera
     */
    fun switchCamera()
}
