package com.m800.sdk.message.internal.file

import android.media.MediaMetadataRetriever

/**
 * Makes the retrievers that read the duration of audio and video files.
 */
class MediaDataRetriverFactory {
    fun createMediaDataRetriver(): MediaDataRetriver = MediaDataRetriver()
}

/**
 * Reads the duration, in milliseconds, of the media file set with [setSource]; null when the file
 * has none. Call [release] when done.
 */
class MediaDataRetriver {
    private val mRetriever = MediaMetadataRetriever()

    fun setSource(path: String) {
        mRetriever.setDataSource(path)
    }

    val duration: Long?
        get() = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()

    fun release() {
        mRetriever.release()
    }
}
