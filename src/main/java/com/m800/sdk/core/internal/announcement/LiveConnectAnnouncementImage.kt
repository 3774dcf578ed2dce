/*
 * Holds an announcement image's width, height, resolution and URL, copied from the network form; a
 * null source leaves all four null.
 */
package com.m800.sdk.core.internal.announcement

import com.m800.sdk.core.internal.network.data.AnnouncementData

data class LiveConnectAnnouncementImage(
    val width: Int?,
    val height: Int?,
    val resolution: Int?,
    val url: String?
) {
    constructor(
        result: AnnouncementData.AnnouncementImage?
    ) : this(
        result?.width,
        result?.height,
        result?.resolution,
        result?.url
    )
}
