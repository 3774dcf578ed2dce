/*
 * Wraps one optional appearance result and turns its fields into Uri and color values. Getters
 * read the result on each access and cache nothing. A missing result or field falls back to null,
 * false or 0, so a wrapper around null acts as an all-defaults appearance.
 */
package com.m800.sdk.core.visitor

import android.graphics.Color
import android.net.Uri

import com.m800.sdk.core.internal.network.data.ServiceData

internal class LiveConnectVisitorAppearanceImpl(private val appearanceResult: ServiceData.AppearanceResult?) : LiveConnectVisitorAppearance {
    /**
     * Recomputed on every read, so two reads can pick different backgrounds; returns null unless
     * the chosen entry has both an image and a video URL.
     */
    override val callBackground: LiveConnectVisitorCallBackground?
        get() {
            // Picks one of the enabled call backgrounds at random, falling back to the first one
            val index = appearanceResult?.enableIndex?.callBackgrounds?.takeIf { it.isNotEmpty() }?.random() ?: 0
            val callBackground = appearanceResult?.callBackgrounds?.get(index)
            val imageUrl = callBackground?.imageUrl
            val videoUrl = callBackground?.videoUrl
            if (imageUrl != null && videoUrl != null) {
                val imageUri = Uri.parse(imageUrl)
                val videoUri = Uri.parse(videoUrl)
                return LiveConnectVisitorCallBackground(imageUri, videoUri)
            }
            return null
        }

    override val enterpriseName: String?
        get() = appearanceResult?.enterpriseName

    override val isCallBackgroundSoundOff: Boolean
        get() = appearanceResult?.callBackgroundSoundOff ?: false

    override val IMBackground: Uri?
        get() {
            // Unlike call backgrounds, the enabled chat background is a single index, so there is
            // no random pick.
            val index = appearanceResult?.enableIndex?.chatBackgrounds ?: 0
            val backgroundUrl = appearanceResult?.chatBackgrounds?.get(index)
            return backgroundUrl?.let { Uri.parse(it) }
        }

    override val icon: Uri?
        get() {
            val index = appearanceResult?.enableIndex?.icons ?: 0
            val url = appearanceResult?.icons?.get(index)
            return url?.let { Uri.parse(it) }
        }

    override val isDefault: Boolean
        get() = appearanceResult?.default ?: false

    /**
     * Color.parseColor takes forms such as "#FF0000", which gives 0xFFFF0000; with no color set
     * the result is 0.
     */
    override val masterColor: Int
        get() = appearanceResult?.masterColor?.let { Color.parseColor(it) } ?: 0
}
