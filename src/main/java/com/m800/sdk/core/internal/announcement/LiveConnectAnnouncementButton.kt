/*
 * Holds a button's display text and link, copying both from the network record; a null record
 * leaves both null.
 */
package com.m800.sdk.core.internal.announcement

import com.m800.sdk.core.internal.network.data.AnnouncementData

data class LiveConnectAnnouncementButton(val displayText: String?,
                                         val link: String?) {

    constructor(result: AnnouncementData.AnnouncementButton?) : this(
            displayText = result?.displayText,
            link = result?.link
    )

}
