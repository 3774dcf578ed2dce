package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

/**
 * Reports `false` to the thumbnail loading callback.
 */
internal class LoadThumbnailFailedCallback(private val callback: (Boolean) -> Unit) {
    /**
     * Always reports false, whatever the load attempt returned.
     */
    suspend operator fun invoke() = callback(false)
}
