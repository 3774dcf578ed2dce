/*
 * Implements BitmapProvider with Glide. Both methods build a centre-cropped request tied to the
 * ImageView's lifecycle, apply an optional size override, and add circle-crop or rounded-corner
 * transformations from the request options. onBitmapRequested delivers the decoded Bitmap, or a
 * failure, to a callback. onDrawableRequested loads a PictureDrawable, with SvgSoftwareLayerSetter
 * as listener, straight into the view.
 */
package com.m800.liveconnect.mobile.agent.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.m800.liveconnect.mobile.sdk.uikit.ui.image.BitmapProvider
import com.m800.liveconnect.mobile.sdk.uikit.ui.image.ImageRequest
import com.m800.liveconnect.mobile.sdk.uikit.ui.image.SvgSoftwareLayerSetter

class GlideBitmapProvider : BitmapProvider {
    override fun onBitmapRequested(url: String,
                                   requestOptions: Set<ImageRequest.RequestOption>,
                                   extraSize: Float,
                                   target: ImageView,
                                   overrideSize: Pair<Int, Int>?,
                                   callback: (Bitmap?, Throwable?) -> Unit) {
        val request =
            Glide
                .with(target)
                .asBitmap()
                .load(url)
                .centerCrop()
        // The override is applied only when both sides are positive, so a pair such as (0, 200) is
        // ignored and Glide's own sizing is kept.
        overrideSize?.run {
            if (this.first > 0 && this.second > 0) {
                request.override(this.first, this.second)
            }
        }

        // Each option is tested on its own; extraSize is used only by PercentageRoundedCorners
        // when ROUND_CORNER is present.
        requestOptions.let {
            if (it.contains(ImageRequest.RequestOption.CIRCLE_CROP)) {
                request.transform(CircleCrop())
            }

            if (it.contains(ImageRequest.RequestOption.ROUND_CORNER)) {
                request.transform(PercentageRoundedCorners(extraSize))
            }
        }

        // A CustomTarget built with no size asks Glide for the original size, so without an
        // override the bitmap is not scaled down to the view.
        request.into(object : CustomTarget<Bitmap>() {
            // No view is attached to this target, so there is nothing to reset when the load is
            // cleared.
            override fun onLoadCleared(placeholder: Drawable?) {
                //do nothing
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback(resource, null)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // Reported as a generic exception; Glide's underlying cause is not passed to the
                // callback.
                callback(null, java.lang.Exception("LoadFailed"))
            }
        })
    }

    /**
     * Returns nothing and has no callback; the drawable is set on target by Glide itself.
     */
    override fun onDrawableRequested(url: String,
                                     requestOptions: Set<ImageRequest.RequestOption>,
                                     extraSize: Float,
                                     target: ImageView,
                                     overrideSize: Pair<Int, Int>?) {
        val request =
            Glide
                .with(target)
                .`as`(PictureDrawable::class.java)
                .listener(SvgSoftwareLayerSetter())
                .load(url)
                .centerCrop()

        // Uses the same positive-only size rule as the bitmap path.
        overrideSize?.run {
            if (this.first > 0 && this.second > 0) {
                request.override(this.first, this.second)
            }
        }

        requestOptions.let {
            if (it.contains(ImageRequest.RequestOption.CIRCLE_CROP)) {
                request.transform(CircleCrop())
            }

            if (it.contains(ImageRequest.RequestOption.ROUND_CORNER)) {
                request.transform(PercentageRoundedCorners(extraSize))
            }
        }

        // Loading into the ImageView also cancels any earlier Glide request made for that view.
        request.into(target)
    }

}
