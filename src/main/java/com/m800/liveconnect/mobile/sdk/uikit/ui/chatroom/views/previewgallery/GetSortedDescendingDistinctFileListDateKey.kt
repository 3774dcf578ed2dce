/*
 * A key selector that returns a ShareMediaData item's date, so items can be ordered by date.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

private object GetSortedDescendingDistinctFileListDateKey : Function1<ShareMediaData, Comparable<*>?> {
    override fun invoke(it: ShareMediaData): Comparable<*>? = it.date
}
