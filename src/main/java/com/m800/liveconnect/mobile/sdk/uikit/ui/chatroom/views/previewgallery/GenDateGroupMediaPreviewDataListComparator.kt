/*
 * Orders ShareMediaData items newest first. Passing b before a to compareValues reverses the
 * order: dates 1 and 5 sort as 5, 1, and any null date sorts last.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

public class GenDateGroupMediaPreviewDataListComparator<T> : java.util.Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = kotlin.comparisons.compareValues((b as ShareMediaData).date, (a as ShareMediaData).date)
}
