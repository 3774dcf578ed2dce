/*
 * Wraps a possibly null announcement image from the network layer in an SDK-facing value type.
 */
package com.m800.sdk.core.announcement

import com.m800.sdk.core.network.data.AnnouncementData

data class LiveConnectAnnouncementImage(
    val width: Int?,
    val height: Int?,
    val resolution: Int?,
    val url: String?,
) {

    /**
     * A null source yields all-null fields.
     */
    constructor (result: AnnouncementData.AnnouncementImage?) : this(
        width = result?.width,
        height = result?.height,
        resolution = result?.resolution,
        url = result?.url,
    )
}
