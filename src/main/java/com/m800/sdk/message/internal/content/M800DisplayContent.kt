/*
 * Display fields for a message, all read-only except styledText; equals, hashCode and copy come
 * from the data class.
 */
package com.m800.sdk.message.internal.content

import com.m800.sdk.core.internal.logger.M800Logger

data class M800DisplayContent(
        val roomType: Int,
        val roomName: String,
        val senderName: String,
        val avatarUrl: String?,
        var styledText: String?) {

    /**
     * Only roomType is printed unless sensitive-data logging is on, which keeps names, the avatar
     * url and the text out of logs.
     */
    override fun toString() = if (M800Logger.isSensitiveDataLoggable()) {
        "M800DisplayContent(" +
                "roomType='$roomType', " +
                "roomName='$roomName', " +
                "senderName='$senderName', " +
                "avatarUrl=$avatarUrl, " +
                "styledText=$styledText" +
                ")"
    } else {
        "M800DisplayContent(" +
                "roomType='$roomType'" +
                ")"
    }
}
