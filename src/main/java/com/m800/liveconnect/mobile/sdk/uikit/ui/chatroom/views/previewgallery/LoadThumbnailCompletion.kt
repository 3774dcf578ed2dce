/*
 * Signals completion by calling the stored callback with true. This path never passes false.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

private class LoadThumbnailCompletion(private val callback: (Boolean) -> Unit) {

    fun invokeSuspend(): Unit {
        callback.invoke(true)
    }
}
