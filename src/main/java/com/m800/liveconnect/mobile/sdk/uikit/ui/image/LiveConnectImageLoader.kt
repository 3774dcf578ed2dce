package com.m800.liveconnect.mobile.sdk.uikit.ui.image

import android.net.Uri

/** Entry point of the UI kit's image loads; the app sets the library that does the work. */
object LiveConnectImageLoader {

    private var bitmapProvider: BitmapProvider? = null

    @JvmStatic
    fun setBitmapProvider(provider: BitmapProvider?) {
        bitmapProvider = provider
    }

    @JvmStatic
    fun load(uri: Uri?): ImageRequest = ImageRequest(uri, bitmapProvider)
}
