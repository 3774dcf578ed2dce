/*
 * Copies display text and link from a network button; a null source yields a button with both
 * fields null.
 */
package com.m800.sdk.core.announcement

import com.m800.sdk.core.network.data.AnnouncementData

data class LiveConnectAnnouncementButton(val displayText: String?,
                                         val link: String?) {
    constructor(result: AnnouncementData.AnnouncementButton?) : this(
            displayText = result?.displayText,
            link = result?.link
    )
}
