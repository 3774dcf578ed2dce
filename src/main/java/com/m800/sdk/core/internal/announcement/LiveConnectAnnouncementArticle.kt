/*
 * Builds a per-language announcement article from its network form, converting images and the
 * close button into their own models.
 */
package com.m800.sdk.core.internal.announcement

import com.m800.sdk.core.internal.network.data.AnnouncementData

data class LiveConnectAnnouncementArticle(val title: String?,
                                          val images: List<LiveConnectAnnouncementImage>?,
                                          val content: String?,
                                          val closeButton: LiveConnectAnnouncementButton) {

    /**
     * A null result still yields a non-null closeButton whose fields are null. Images stay null
     * when absent; otherwise each element is converted in order.
     */
    constructor(
        result: AnnouncementData.AnnouncementArticle?
    ) : this(
        title = result?.title,
        content = result?.content,
        images = result?.images?.mapIndexed { _, it -> LiveConnectAnnouncementImage(it) },
        closeButton = LiveConnectAnnouncementButton(result?.closeButton)
    )

}
