package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.network.service.data.WhatsappEngagementChannelResult

/**
 * The channel id and sender number come from the channel's first source.
 */
internal class LiveConnectWhatsappEngagementChannelImpl(
    private val result: WhatsappEngagementChannelResult
) : LiveConnectWhatsappEngagementChannel {
    override val channelId: String?
        get() = result.sources?.firstOrNull()?.channel

    override val channelDisplayName: String?
        get() = result.displayName

    override val senderPhoneNumber: String?
        get() = result.sources?.firstOrNull()?.displayName
}
