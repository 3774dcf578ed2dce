/*
 * Wraps an omnichannel prechat source, made of a channel type and a channel name, built either
 * from a live M800Message.PrechatSourceOmni or from a stored M800IMPrechatSourceOmniHistory
 * record. Both secondary constructors fill both fields; the no-argument constructor leaves them
 * unset, so reading either property after it would throw.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.room.history.M800IMPrechatSourceOmniHistory

internal class LiveConnectPrechatSourceOmniImpl() : LiveConnectMessage.LiveConnectPrechatSourceOmni {

    private lateinit var mChannelType: LiveConnectMessage.LiveConnectChannelType
    private lateinit var mChannelName: String

    override val channelType: LiveConnectMessage.LiveConnectChannelType
        get() = mChannelType
    override val channelName: String
        get() = mChannelName

    constructor(omni: M800Message.PrechatSourceOmni) : this() {
        // Converted by constant name, so a channel type whose name has no LiveConnectChannelType
        // counterpart throws IllegalArgumentException.
        this.mChannelType = LiveConnectMessage.LiveConnectChannelType.valueOf(omni.channelType.name)
        this.mChannelName = omni.channelName
    }

    constructor(omniHistory: M800IMPrechatSourceOmniHistory) : this() {
        // Integer codes 1 to 8 select a channel; for example, 3 gives WHATSAPP, while 0 or 9 gives
        // INVALID.
        mChannelType = when (omniHistory.channelType) {
            1 -> LiveConnectMessage.LiveConnectChannelType.MAAIICONNECT
            2 -> LiveConnectMessage.LiveConnectChannelType.FACEBOOK
            3 -> LiveConnectMessage.LiveConnectChannelType.WHATSAPP
            4 -> LiveConnectMessage.LiveConnectChannelType.WECHAT
            5 -> LiveConnectMessage.LiveConnectChannelType.LINE
            6 -> LiveConnectMessage.LiveConnectChannelType.GOOGLEBIZ
            7 -> LiveConnectMessage.LiveConnectChannelType.THIRDPARTY
            8 -> LiveConnectMessage.LiveConnectChannelType.EMAIL
            else -> LiveConnectMessage.LiveConnectChannelType.INVALID
        }
        mChannelName = omniHistory.channelName
    }

    override fun toString(): String {
        val sb = StringBuilder("LiveConnectPrechatSourceOmniImpl(")
        sb.append("mChannelType=$channelType")
        // The channel name is appended only when sensitive data may be logged; the channel type is
        // always printed.
        if (M800Logger.isSensitiveDataLoggable) {
            sb.append(", mChannelName='$channelName")
        }
        sb.append("')")
        return sb.toString()

    }
}
