/*
 * Shows a remote image for a URI, with a fallback avatar while it loads or after it fails, backed
 * by a bitmap cache shared by all instances. A caller first calls setFallbackItem, which stores
 * the fallback settings and says whether a load is needed, then reports the result through
 * onSuccess or onLoadFailed. The loaded flag and loadImageUri together decide whether a later
 * setFallbackItem can skip loading.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.LruCache
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

class LiveConnectImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    var loadImageUri: String? = null
    private var fallbackTextView: TextView? = null
    private var showDefaultAvatar = false
    private var fallbackString: String? = null
    private var loaded = false

    /**
     *
     * @return return true, if should load
     */
    fun setFallbackItem(
        loadUri: String,
        fallbackTextView: TextView?,
        showDefaultAvatar: Boolean,
        defaultImageDrawable: Drawable,
        fallbackString: String?
    ): Boolean {
        // The fallback settings are stored before the early return, so later failures use them
        // even when no load starts. It returns false only when the same URI has already loaded;
        // otherwise it shows the cached bitmap or the default and returns true, so a cached image
        // still loads again.
        this.fallbackTextView = fallbackTextView
        this.showDefaultAvatar = showDefaultAvatar
        this.fallbackString = fallbackString

        // image already loaded
        if (loaded && loadUri == loadImageUri) {
            return false
        }

        loadImageUri = loadUri
        val bitmap = imageCache[loadUri]
        if (bitmap != null) {
            setImageBitmap(bitmap)
        } else {
            resetToDefault(defaultImageDrawable)
        }
        return true
    }

    fun onLoadFailed(defaultImageRes: Int) {
        loaded = false
        resetToDefault(defaultImageRes)
    }

    fun onLoadFailed(defaultImageRes: Drawable) {
        loaded = false
        resetToDefault(defaultImageRes)
    }

    /**
     * Caches the bitmap under the URI current at the time of this call and clears the fallback
     * text.
     */
    fun onSuccess(bitmap: Bitmap) {
        loaded = true
        loadImageUri?.let { imageCache.put(it, bitmap) }

        fallbackTextView?.text = ""
        setImageBitmap(bitmap)
    }


    /**
     * With showDefaultAvatar the given drawable is shown and the text cleared; otherwise a
     * branding-colored frame is drawn and fallbackString goes into the text view.
     */
    private fun resetToDefault(defaultImageDrawable: Drawable) {
        if (showDefaultAvatar) {
            setImageDrawable(defaultImageDrawable)
            fallbackTextView?.text = ""
        } else {
            setImageDrawable(CustomManager.getColorShape(R.drawable.lc_avatar_frame, CustomManager.getColorBranding()) as Drawable)
            fallbackTextView?.text = fallbackString
        }
    }

    private fun resetToDefault(defaultImageRes: Int) {
        if (showDefaultAvatar) {
            setImageResource(defaultImageRes)
            fallbackTextView?.text = ""
        } else {
            setImageDrawable(CustomManager.getColorShape(R.drawable.lc_avatar_frame, CustomManager.getColorBranding()) as Drawable)
            fallbackTextView?.text = fallbackString
        }
    }

    companion object {
        // Bitmaps last loaded for each URI, shared by every image view, so a reused view shows the
        // image at once while it loads again.
        private val imageCache = LruCache<String, Bitmap>(100)
    }
}
