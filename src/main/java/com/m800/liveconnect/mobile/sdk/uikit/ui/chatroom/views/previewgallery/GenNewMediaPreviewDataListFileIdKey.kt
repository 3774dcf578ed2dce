/*
 * A key selector that returns a ShareMediaData item's fileId as its sort key.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

private object GenNewMediaPreviewDataListFileIdKey : Function1<ShareMediaData, Comparable<*>?> {
    override fun invoke(it: ShareMediaData): Comparable<*>? = it.fileId
}
