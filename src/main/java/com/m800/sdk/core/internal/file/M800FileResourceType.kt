/*
 * Renditions a file URL can have; isFileDeleted matches against these.
 */
package com.m800.sdk.core.internal.file

enum class M800FileResourceType {
    ORIGIN, THUMBNAIL, MP3_128K, MP4_720P, M3U8_720P, MP2T_720P
}
