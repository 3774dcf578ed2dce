/*
 * Internal enum naming the four room kinds chat translation supports.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

internal enum class ChatTranslationSupportRoomType {
    DIRECT,
    SPACE,
    CONFERENCE,
    INQUIRY
}
