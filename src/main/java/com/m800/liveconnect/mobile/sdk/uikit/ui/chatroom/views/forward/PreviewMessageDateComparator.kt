/*
 * Orders preview data by ascending date through compareValues, the same order
 * setupPreviewMessageData gets from sortBy on date.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageData
import kotlin.comparisons.compareValues

class PreviewMessageDateComparator : Comparator<PreviewMessageData>{
    override fun compare(a: PreviewMessageData, b: PreviewMessageData): Int {
        return compareValues(a.date, b.date)
    }
}
