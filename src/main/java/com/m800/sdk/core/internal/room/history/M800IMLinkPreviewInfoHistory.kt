package com.m800.sdk.core.internal.room.history

import android.os.Parcelable

/**
 * Link preview details attached to a message; every field may be absent.
 */
interface M800IMLinkPreviewInfoHistory : Parcelable {

    /**
     * Link preview page's url.
     *
     * @return Link preview page's url.
     */
    val url: String?

    /**
     * Link preview page's title.
     *
     * @return Link preview page's title.
     */
    val title: String?

    /**
     * Link preview page's text description.
     *
     * @return Link preview page's text description.
     */
    val description: String?

    /**
     * Link preview page's images.
     *
     * @return Link preview page's images.
     */
    val imageList: List<String>?

    /**
     * Link preview page's video id if it's a video link.
     *
     * @return Link preview page's video id if it's a video link.
     */
    val videoId: String?

    /**
     * Link preview page's site name. If this field is not provided,
     * it will return the site url instead.
     *
     * @return Link preview page's site name.
     */
    val siteName: String?
}
