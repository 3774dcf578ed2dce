/*
 * Holds the room and sender details shown for a message. It can be built from display content, a
 * message display-info request or a push notification. roomType is always a non-null Int. The
 * name, avatar and styled text stay nullable.
 */
package com.m800.sdk.message.internal.content

import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.internal.notification.NotificationData
import com.m800.sdk.message.internal.service.MessageData

/**
 * How a message is shown in a notification: the room, the sender and the styled text.
 */
class DisplayInfoImpl(
    override val roomType: Int,
    override val roomName: String?,
    override val senderName: String?,
    override val avatarUrl: String?,
    override val styledText: String?
) : M800Message.DisplayInfo {

    /**
     * Copies all five fields from the caller's display content unchanged.
     */
    constructor(displayContent: M800DisplayContent) : this(
        displayContent.roomType,
        displayContent.roomName,
        displayContent.senderName,
        displayContent.avatarUrl,
        displayContent.styledText
    )

    /**
     * A null roomType in the request becomes 0.
     */
    internal constructor(displayInfoRequest: MessageData.MessageDisplayInfoRequest) : this(
        displayInfoRequest.roomType ?: 0,
        displayInfoRequest.roomName,
        displayInfoRequest.senderName,
        displayInfoRequest.avatarUrl,
        displayInfoRequest.styledText
    )

    /**
     * The notification's roomType is passed as it is, with no default applied here.
     */
    internal constructor(displayNotification: NotificationData.IMNotificationDisplayInfo) : this(
        displayNotification.roomType,
        displayNotification.roomName,
        displayNotification.senderName,
        displayNotification.avatarUrl,
        displayNotification.styledText
    )

    /**
     * Only roomType is printed when sensitive data may not be logged.
     */
    override fun toString(): String = if (M800Logger.isSensitiveDataLoggable()) {
        "DisplayInfoImpl(roomType=$roomType, roomName=$roomName, senderName=$senderName, " +
                "avatarUrl=$avatarUrl, styledText=$styledText)"
    } else {
        "DisplayInfoImpl(roomType=$roomType)"
    }
}
