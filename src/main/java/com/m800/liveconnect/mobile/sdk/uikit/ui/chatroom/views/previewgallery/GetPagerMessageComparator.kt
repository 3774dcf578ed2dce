/*
 * Sorts M800Message objects by date, oldest first, because a is compared before b. Dates 5 and 1
 * sort as 1, 5, and any null date sorts first.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import com.m800.sdk.core.internal.message.M800Message

public class GetPagerMessageComparator<T> : java.util.Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = kotlin.comparisons.compareValues((a as M800Message).date, (b as M800Message).date)
}
