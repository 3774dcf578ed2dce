package com.m800.sdk.core.room.history

import android.os.Parcelable

/**
 * Open Graph style preview of a link found in a text message; every field may be null when the
 * page gave no such value.
 */
interface M800IMLinkPreviewInfoHistory : Parcelable {
    /**
     * The LinkPreviewImages list for this file
     *
     * @return The LinkPreviewImages for this file
     */
    fun getImageList(): List<String>?

    /**
     * The LinkPreviewTitle for this file
     *
     * @return The LinkPreviewTitle for this file
     */
    fun getTitle(): String?

    /**
     * The LinkPreviewDescription for this file
     *
     * @return The LinkPreviewDescription for this file
     */
    fun getDescription(): String?

    /**
     * The LinkPreviewSiteName for this file
     *
     * @return The LinkPreviewSiteName for this file
     */
    fun getSiteName(): String?

    /**
     * The LinkPreviewUrl for this file
     *
     * @return The LinkPreviewUrl for this file
     */
    fun getUrl(): String?
}
