/*
 * Variants a stored file comes in; wrappers map to these by name, so renaming a constant breaks
 * that lookup.
 */
package com.m800.liveconnect.mobile.sdk.core.file

enum class LiveConnectFileResourceType {
    ORIGIN,
    THUMBNAIL,
    MP3_128K,
    MP4_720P,
    M3U8_720P,
    MP2T_720P
}
