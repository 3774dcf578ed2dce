/*
 * Adapts an email precheck result to PrecheckEmailData, creating new channel and block list
 * wrappers on every read; the signature is passed through unchanged and may be null.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.network.service.data.EmailChannelData

/**
 * Missing channel and block lists read as empty lists.
 */
internal class PrecheckEmailDataImpl(
    private val result: EmailChannelData.PrecheckEmailDataResult
) : PrecheckEmailData {
    override val emailChannels: List<LiveConnectChannel>
        get() = result.channels?.map { LiveConnectChannelImpl(it) } ?: emptyList()

    override val emailSignature: String?
        get() = result.signature

    override val blockListResult: List<CheckBlockResult>
        get() = result.blocklist?.map { CheckBlockResultImpl(it) } ?: emptyList()
}
