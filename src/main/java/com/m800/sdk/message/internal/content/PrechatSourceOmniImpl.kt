/*
 * Holds the omni-channel origin of a pre-chat: a channel type, a channel name and a platform name.
 * Four constructors fill it from a stored history row, another PrechatSourceOmni, the wire
 * message's OMNI block or a push notification. Three of them translate Message.Channel into
 * M800Message.ChannelType with identical when blocks, so adding a channel means editing all three.
 * Any channel without a branch maps to INVALID instead of failing, and every constructor writes
 * through the public setters, which fill the lateinit backing fields.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Message
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.room.history.M800IMPrechatSourceOmniHistory
import com.m800.sdk.message.internal.notification.NotificationData

internal class PrechatSourceOmniImpl() : M800Message.PrechatSourceOmni {
    /**
     * These stay uninitialised until a constructor or setter assigns them; reading a property
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mChannelType: M800Message.ChannelType
    private lateinit var mChannelName: String
    private lateinit var mPlatformName: String

    override var channelType: M800Message.ChannelType
        get() = mChannelType
        set(channelType) {
            mChannelType = channelType
        }

    override var channelName: String
        get() = mChannelName
        set(channelName) {
            mChannelName = channelName
        }

    override var platformName: String
        get() = mPlatformName
        set(platformName) {
            mPlatformName = platformName
        }

    constructor(omniHistory: M800IMPrechatSourceOmniHistory) : this() {
        // The history row stores the channel as its number; forNumber returns null for a number
        // with no enum constant, which falls to the else branch and yields INVALID.
        channelType = when(Message.Channel.forNumber(omniHistory.channelType)) {
            Message.Channel.CHANNEL_M800 -> M800Message.ChannelType.MAAIICONNECT
            Message.Channel.CHANNEL_FACEBOOK -> M800Message.ChannelType.FACEBOOK
            Message.Channel.CHANNEL_WHATSAPP -> M800Message.ChannelType.WHATSAPP
            Message.Channel.CHANNEL_WECHAT -> M800Message.ChannelType.WECHAT
            Message.Channel.CHANNEL_LINE -> M800Message.ChannelType.LINE
            Message.Channel.CHANNEL_GOOGLEBIZ -> M800Message.ChannelType.GOOGLEBIZ
            Message.Channel.CHANNEL_THIRDPARTY -> M800Message.ChannelType.THIRDPARTY
            Message.Channel.CHANNEL_EMAIL -> M800Message.ChannelType.EMAIL
            Message.Channel.CHANNEL_WOZTELL -> M800Message.ChannelType.WOZTELL
            else -> {M800Message.ChannelType.INVALID}
        }
        channelName = omniHistory.channelName
        platformName = omniHistory.platformName
    }

    constructor(prechatSourceOmni: M800Message.PrechatSourceOmni) : this() {
        // Each !! throws NullPointerException if the source reports a null field, so a partly
        // filled source cannot be copied.
        channelType = prechatSourceOmni.channelType!!
        channelName = prechatSourceOmni.channelName!!
        platformName = prechatSourceOmni.platformName!!
    }

    constructor(omniEvent: Message.PrechatInfo.Source.OMNI) : this() {
        // Here the type is already an enum, so any value not listed, such as an unrecognised one,
        // also becomes INVALID.
        channelType = when(omniEvent.type) {
            Message.Channel.CHANNEL_M800 -> M800Message.ChannelType.MAAIICONNECT
            Message.Channel.CHANNEL_FACEBOOK -> M800Message.ChannelType.FACEBOOK
            Message.Channel.CHANNEL_WHATSAPP -> M800Message.ChannelType.WHATSAPP
            Message.Channel.CHANNEL_WECHAT -> M800Message.ChannelType.WECHAT
            Message.Channel.CHANNEL_LINE -> M800Message.ChannelType.LINE
            Message.Channel.CHANNEL_GOOGLEBIZ -> M800Message.ChannelType.GOOGLEBIZ
            Message.Channel.CHANNEL_THIRDPARTY -> M800Message.ChannelType.THIRDPARTY
            Message.Channel.CHANNEL_EMAIL -> M800Message.ChannelType.EMAIL
            Message.Channel.CHANNEL_WOZTELL -> M800Message.ChannelType.WOZTELL
            else -> {M800Message.ChannelType.INVALID}
        }
        channelName = omniEvent.channelName
        platformName = omniEvent.platformName
    }

    constructor(omniNotification: NotificationData.IMNotificationPrechatSourceOmni) : this() {
        // A missing notification type is looked up as channel number 0, and whatever that resolves
        // to is mapped like any other value.
        channelType = when(Message.Channel.forNumber(omniNotification.type ?: 0)) {
            Message.Channel.CHANNEL_M800 -> M800Message.ChannelType.MAAIICONNECT
            Message.Channel.CHANNEL_FACEBOOK -> M800Message.ChannelType.FACEBOOK
            Message.Channel.CHANNEL_WHATSAPP -> M800Message.ChannelType.WHATSAPP
            Message.Channel.CHANNEL_WECHAT -> M800Message.ChannelType.WECHAT
            Message.Channel.CHANNEL_LINE -> M800Message.ChannelType.LINE
            Message.Channel.CHANNEL_GOOGLEBIZ -> M800Message.ChannelType.GOOGLEBIZ
            Message.Channel.CHANNEL_THIRDPARTY -> M800Message.ChannelType.THIRDPARTY
            Message.Channel.CHANNEL_EMAIL -> M800Message.ChannelType.EMAIL
            Message.Channel.CHANNEL_WOZTELL -> M800Message.ChannelType.WOZTELL
            else -> {M800Message.ChannelType.INVALID}
        }
        // Absent names in a notification become empty strings, since both properties are non-null.
        platformName = omniNotification.platformName?.let { it } ?: ""
        channelName = omniNotification.channelName?.let { it } ?: ""
    }

    override fun toString(): String {
        val sensitiveDataLoggable = M800Logger.isSensitiveDataLoggable()
        // Channel type and platform name are always printed; the channel name is added only when
        // sensitive logging is enabled.
        if (sensitiveDataLoggable) {
            return "PrechatSourceOmniImpl(mChannelType=${channelType}, mChannelName='${channelName}', mPlatformName='${platformName}')"
        }
        return "PrechatSourceOmniImpl(mChannelType=${channelType}, mPlatformName='${platformName}')"
    }
}
