/*
 * A Glide bitmap transformation that rounds corners with a radius given as a fraction of the
 * output width instead of in pixels. Glide calls transform with the requested output size. equals,
 * hashCode and updateDiskCacheKey all depend on the fraction, so Glide's memory and disk caches
 * treat two instances with the same fraction as the same transformation.
 */
package com.m800.liveconnect.mobile.agent.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

class PercentageRoundedCorners(private val roundingRadius: Float) : BitmapTransformation() {
    private val ID = PercentageRoundedCorners::class.java.name
    private val ID_BYTES = ID.toByteArray(Key.CHARSET)

    /**
     * The fraction must lie strictly between 0 and 1, so 0 and 1.0 both throw
     * IllegalArgumentException at construction.
     */
    init {
        require(roundingRadius > 0) { "roundingRadius must be greater than 0." }
        require(roundingRadius < 1) { "roundingRadius must be less than 1.0." }
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // The pixel radius uses outWidth only and is truncated toward zero: 0.1 with outWidth 250
        // gives 25 pixels, while 0.003 with outWidth 250 gives 0.
        return TransformationUtils.roundedCorners(pool, toTransform, (roundingRadius * outWidth).toInt())
    }

    override fun equals(other: Any?): Boolean {
        return other is PercentageRoundedCorners && roundingRadius == other.roundingRadius
    }

    override fun hashCode(): Int {
        return Util.hashCode(ID.hashCode(), Util.hashCode(roundingRadius))
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // The float goes in as its 4 big-endian bytes, the ByteBuffer default, so different
        // fractions give different disk cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(roundingRadius).array())
    }
}
