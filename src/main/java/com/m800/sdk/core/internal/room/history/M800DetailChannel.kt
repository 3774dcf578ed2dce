package com.m800.sdk.core.internal.room.history

/**
 * Detail channel kinds; declaration order sets ordinal values, so add new entries at the end.
 */
enum class M800DetailChannel {
    CHANNEL_TAG,       // Channel tag information
    WEB_LINK,          // Web linking information
    VIRTUAL_NUMBER,    // Virtual number information
    OMNI_CHANNEL,      // Omni-channel information
    DIRECT_STAFF       // Direct staff information
}
