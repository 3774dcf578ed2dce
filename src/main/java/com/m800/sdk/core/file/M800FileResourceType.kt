/*
 * Names resource variants of a file, such as origin, thumbnail and transcoded media formats.
 */
package com.m800.sdk.core.file

enum class M800FileResourceType {
    ORIGIN,
    THUMBNAIL,
    MP3_128K,
    MP4_720P,
    M3U8_720P,
    MP2T_720P
}
