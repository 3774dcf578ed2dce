/*
 * Converts a network article into the SDK model. A null source gives null title, images and
 * content, but closeButton is always a non-null button whose fields may be null.
 */
package com.m800.sdk.core.announcement

import com.m800.sdk.core.network.data.AnnouncementData

data class LiveConnectAnnouncementArticle(val title: String?,
                                          val images: List<LiveConnectAnnouncementImage>?,
                                          val content: String?,
                                          val closeButton: LiveConnectAnnouncementButton  ) {
    constructor(result: AnnouncementData.AnnouncementArticle?) : this(
            title = result?.title,
            images = result?.images?.map { LiveConnectAnnouncementImage(it) },
            content = result?.content,
            closeButton = LiveConnectAnnouncementButton(result?.closeButton)
    )
}
