/*
 * Orders items by date, casting both to PreviewMessageData, so any other element type throws
 * ClassCastException.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageData

class ForwardDateComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        o1 as PreviewMessageData
        o2 as PreviewMessageData

        return compareValues(o1.date, o2.date)
    }
}
