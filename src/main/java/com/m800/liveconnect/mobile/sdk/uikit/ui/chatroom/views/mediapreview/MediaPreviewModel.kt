/*
 * Pairs a message file's info with the sender's name, which is exposed read-only through
 * senderName.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.mediapreview

import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage

class MediaPreviewModel(
        private val mediaSenderName: String,
        val fileInfo: LiveConnectMessage.LiveConnectFileInfo
) {
    val senderName: String
        get() = mediaSenderName
}
