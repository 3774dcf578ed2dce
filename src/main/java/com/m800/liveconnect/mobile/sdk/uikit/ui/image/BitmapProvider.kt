package com.m800.liveconnect.mobile.sdk.uikit.ui.image

import android.graphics.Bitmap
import android.widget.ImageView

/**
 * The image library behind LiveConnectImageLoader, set by the app: it fetches a picture by URL with
 * the request's options and size.
 */
interface BitmapProvider {
    /** Gives the bitmap, or an error, to the callback instead of showing it. */
    fun onBitmapRequested(
        url: String,
        requestOptions: Set<ImageRequest.RequestOption>,
        extraSize: Float,
        target: ImageView,
        overrideSize: Pair<Int, Int>?,
        callback: (Bitmap?, Throwable?) -> Unit
    )

    /** Loads a drawable (an SVG picture) straight into the target. */
    fun onDrawableRequested(
        url: String,
        requestOptions: Set<ImageRequest.RequestOption>,
        extraSize: Float,
        target: ImageView,
        overrideSize: Pair<Int, Int>?
    )
}
