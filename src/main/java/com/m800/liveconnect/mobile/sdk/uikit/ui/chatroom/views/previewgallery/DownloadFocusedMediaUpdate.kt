/*
 * Sets the view model's mMediaList to a mutable copy of the given list, so later edits to the
 * caller's list don't reach it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

private class DownloadFocusedMediaUpdate(
    private val model: PreviewGalleryViewModel,
    private val updateMediaList: List<ShareMediaData>
) {

    fun invokeSuspend(): Unit {
        model.mMediaList.value = updateMediaList.toMutableList()
    }
}
