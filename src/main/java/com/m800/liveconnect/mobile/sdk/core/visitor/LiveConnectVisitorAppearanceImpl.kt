/*
 * Turns one raw appearance entry from the service configuration into Uris, a colour int and flags.
 * Each property is recomputed on every read from the stored result. A null result yields fallbacks
 * throughout: null Uris, colour 0, false flags and no enterprise name.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import android.graphics.Color
import android.net.Uri

import com.m800.liveconnect.mobile.sdk.core.network.data.ServiceData

internal class LiveConnectVisitorAppearanceImpl(private val appearanceResult: ServiceData.AppearanceResult?) :
    LiveConnectVisitorAppearance {
    override val callBackground: LiveConnectVisitorCallBackground?
        get() {
            // enableIndex lists the enabled call backgrounds, and one is picked at random on each
            // read, so with [1, 3] two reads may return index 1 and then 3. A missing or empty
            // list falls back to index 0.
            val index = appearanceResult?.enableIndex?.callBackgrounds?.takeIf { it.isNotEmpty() }?.random() ?: 0
            val mJson = appearanceResult?.callBackgrounds?.get(index)

            val imageUrl = mJson?.imageUrl
            val videoUrl = mJson?.videoUrl

            // A background needs both an image and a video; if either is missing, the whole value
            // is null.
            return if (imageUrl != null && videoUrl != null) {
                LiveConnectVisitorCallBackground(
                    Uri.parse(imageUrl),
                    Uri.parse(videoUrl)
                )
            } else {
                null
            }
        }

    override val IMBackground: Uri?
        get() {
            // Unlike call backgrounds, the chat and icon indexes are single values rather than
            // lists to pick from.
            val index = appearanceResult?.enableIndex?.chatBackgrounds ?: 0
            return appearanceResult?.chatBackgrounds?.get(index)?.let {
                Uri.parse(it)
            }
        }

    override val icon: Uri?
        get() {
            val index = appearanceResult?.enableIndex?.icons ?: 0
            return appearanceResult?.icons?.get(index)?.let {
                Uri.parse(it)
            }
        }

    override val masterColor: Int
        get() = appearanceResult?.masterColor?.let {
            Color.parseColor(it)
        } ?: 0x0

    override val isCallBackgroundSoundOff: Boolean
        get() = appearanceResult?.callBackgroundSoundOff ?: false

    override val enterpriseName: String?
        get() = appearanceResult?.enterpriseName

    override val isDefault: Boolean
        get() = appearanceResult?.default ?: false
}
