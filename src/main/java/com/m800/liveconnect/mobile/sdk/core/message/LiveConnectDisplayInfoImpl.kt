/*
 * Exposes how a message should be shown: its room type and name, sender name, avatar URL and
 * styled text, copied once from a MessageFacade.DisplayInfoFacade. The getters return the stored
 * values, and toString hides everything but the room type unless sensitive-data logging is on.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomType
import com.m800.sdk.core.logger.M800Logger

class LiveConnectDisplayInfoImpl : LiveConnectMessage.LiveConnectDisplayInfo {

    private lateinit var mRoomType: LiveConnectRoomType
    private lateinit var mRoomName: String
    private lateinit var mSenderName: String
    private var mAvatarUrl: String? = null
    private var mStyledText: String? = null

    internal constructor()

    internal constructor(displayInfo: MessageFacade.DisplayInfoFacade) : this() {
        // getByValue can yield null for an unknown raw room type, and such a value falls back to
        // DIRECT instead of leaving the lateinit field unset.
        mRoomType = LiveConnectRoomType.getByValue(displayInfo.getRoomType()) ?: LiveConnectRoomType.DIRECT
        mRoomName = displayInfo.getRoomName()
        mSenderName = displayInfo.getSenderName()
        mAvatarUrl = displayInfo.getAvatarUrl()
        mStyledText = displayInfo.getStyledText()
    }

    override fun getAvatarUrl(): String? {
        return mAvatarUrl
    }

    override fun getRoomName(): String {
        return mRoomName
    }

    override fun getRoomType(): LiveConnectRoomType {
        return mRoomType
    }

    override fun getSenderName(): String {
        return mSenderName
    }

    override fun getStyledText(): String? {
        return mStyledText
    }

    override fun toString(): String {
        // Room and sender names, avatar URL and styled text appear only when
        // M800Logger.isSensitiveDataLoggable() returns true.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "LiveConnectDisplayInfoImpl(mRoomType='$mRoomType', mRoomName='$mRoomName', mSenderName='$mSenderName', mAvatarUrl=$mAvatarUrl, mStyledText=$mStyledText)"
        } else {
            "LiveConnectDisplayInfoImpl(mRoomType='$mRoomType')"
        }
    }
}
