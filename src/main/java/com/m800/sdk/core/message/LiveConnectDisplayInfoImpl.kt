/*
 * Wraps a message's display info as LiveConnectDisplayInfo. It turns the raw room type value into
 * a LiveConnectRoomType and carries the names, avatar URL and styled text over unchanged. Its
 * toString hides everything but the room type unless the logger allows sensitive data.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectDisplayInfo
import com.m800.sdk.core.room.LiveConnectRoomType

internal class LiveConnectDisplayInfoImpl() : LiveConnectDisplayInfo {

    override val roomType: LiveConnectRoomType
        get() = mRoomType

    override val roomName: String
        get() = mRoomName

    override val senderName: String
        get() = mSenderName

    override val avatarUrl: String?
        get() = mAvatarUrl

    override val styledText: String?
        get() = mStyledText

    private lateinit var mRoomType: LiveConnectRoomType
    private lateinit var mRoomName: String
    private lateinit var mSenderName: String
    /**
     * Avatar URL and styled text are the only optional values here and stay null when the source
     * has none.
     */
    private var mAvatarUrl: String? = null
    private var mStyledText: String? = null

    internal constructor(displayInfo: M800Message.DisplayInfo) : this() {
        // When getByValue returns null for an unrecognized value, the room type falls back to
        // DIRECT instead of failing.
        mRoomType = LiveConnectRoomType.getByValue(displayInfo.roomType) ?: LiveConnectRoomType.DIRECT
        mRoomName = displayInfo.roomName
        mSenderName = displayInfo.senderName
        mAvatarUrl = displayInfo.avatarUrl
        mStyledText = displayInfo.styledText
    }

    override fun toString(): String {
        // Room and sender names, avatar URL and styled text are printed only when
        // M800Logger.isSensitiveDataLoggable() is true.
        if (M800Logger.isSensitiveDataLoggable()) {
            return "LiveConnectDisplayInfoImpl(mRoomType='$mRoomType', mRoomName='$mRoomName', " +
                    "mSenderName='$mSenderName', mAvatarUrl=$mAvatarUrl, mStyledText=$mStyledText)"
        } else {
            return "LiveConnectDisplayInfoImpl(mRoomType='$mRoomType')"
        }
    }
}
