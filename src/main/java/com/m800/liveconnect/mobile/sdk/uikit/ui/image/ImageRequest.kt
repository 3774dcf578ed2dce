package com.m800.liveconnect.mobile.sdk.uikit.ui.image

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

/**
 * One image load: where from, how it is cropped and how large, and the view it goes into. SVG
 * pictures load as drawables, everything else as bitmaps.
 */
class ImageRequest internal constructor(
    private val uri: Uri?,
    private val provider: BitmapProvider?
) {

    enum class RequestOption {
        CIRCLE_CROP,
        ROUND_CORNER
    }

    private val options = mutableSetOf<RequestOption>()
    private var extraSize = 0f
    private var overrideSize: Pair<Int, Int>? = null

    fun apply(option: RequestOption): ImageRequest = apply { options.add(option) }

    /** The size an option works with, e.g. the rounded corner's share of the image. */
    fun extraSize(size: Float): ImageRequest = apply { extraSize = size }

    fun imageSize(width: Int, height: Int): ImageRequest = apply { overrideSize = Pair(width, height) }

    fun into(target: ImageView) {
        into(target, null, null)
    }

    /**
     * The fallback shows while loading and stays when there is nothing to load or the load fails;
     * the callback tells whether the picture arrived.
     */
    fun into(target: ImageView, fallback: Drawable?, callback: ((Boolean) -> Unit)?) {
        val url = uri?.toString()
        if (fallback != null) {
            target.setImageDrawable(fallback)
        }
        if (url.isNullOrEmpty() || provider == null) {
            callback?.invoke(false)
            return
        }
        if (uri?.lastPathSegment?.endsWith(".svg", ignoreCase = true) == true) {
            provider.onDrawableRequested(url, options.toSet(), extraSize, target, overrideSize)
            callback?.invoke(true)
            return
        }
        provider.onBitmapRequested(url, options.toSet(), extraSize, target, overrideSize) { bitmap, _ ->
            if (bitmap != null) {
                target.setImageBitmap(bitmap)
                callback?.invoke(true)
            } else {
                callback?.invoke(false)
            }
        }
    }
}
