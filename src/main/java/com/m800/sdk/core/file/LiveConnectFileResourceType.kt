package com.m800.sdk.core.file

/**
 * FileResources type of LiveConnect File.
 */
enum class LiveConnectFileResourceType {

    /**
     * Original file.
     */
    ORIGIN,

    /**
     * Thumbnail.
     */
    THUMBNAIL,

    /**
     * 128k mp3 audio encoding.
     */
    MP3_128K,

    /**
     * 720p resolution video.
     */
    MP4_720P,

    /**
     * 720p resolution video stream.
     */
    M3U8_720P,

    /**
     * 720p resolution video stream.
     */
    MP2T_720P
}
