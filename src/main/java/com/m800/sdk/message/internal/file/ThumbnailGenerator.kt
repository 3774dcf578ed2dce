package com.m800.sdk.message.internal.file

import android.media.ThumbnailUtils
import android.provider.MediaStore
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.internal.dependency.M800DIContainer
import java.io.File

/**
 * Makes the thumbnail file of an image or video file to send, in the app's cache directory.
 */
internal class ThumbnailGenerator(mDIContainer: M800DIContainer) {
    private val TAG = "ThumbnailGenerator"
    private val THUMBNAIL_SIZE = 320
    private val mContext = mDIContainer.getContext()
    private val mBitmapHelper = mDIContainer.getBitmapHelper()
    private val mLogger = mDIContainer.getLogger()

    /**
     * Returns null for other file types, or when no thumbnail can be made.
     */
    fun genThumbnail(fileID: String, type: M800Message.FileInfo.FileType, path: String): File? {
        return try {
            val bitmap = when (type) {
                M800Message.FileInfo.FileType.IMAGE -> mBitmapHelper.decodeSampledBitmap(path, THUMBNAIL_SIZE)
                M800Message.FileInfo.FileType.VIDEO -> @Suppress("DEPRECATION")
                    ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)
                else -> null
            } ?: return null
            mBitmapHelper.saveBitmap(bitmap, File(mContext.cacheDir, "thumbnail_$fileID.jpg"))
        } catch (e: Exception) {
            mLogger.errorException(TAG, "genThumbnail error", e)
            null
        }
    }
}
