/*
 * Sorts M800Message objects by date, newest first, by comparing b before a. Any argument that is
 * not a message throws a ClassCastException.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import com.m800.sdk.core.internal.message.M800Message

public class GenNewMediaMessageListComparator<T> : java.util.Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = kotlin.comparisons.compareValues((b as M800Message).date, (a as M800Message).date)
}
