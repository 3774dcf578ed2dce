/*
 * Adapts a CopilotResult to LiveConnectCopilot. It passes the reply through unchanged and converts
 * the raw replySourceType with LiveConnectReplySourceType.fromValue on every read.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.network.service.data.CopilotResult

class LiveConnectCopilotImpl(val result: CopilotResult) :
    LiveConnectCopilot {
    override val reply: String?
        get() = result.reply

    override val sourceType: LiveConnectReplySourceType
        get() = LiveConnectReplySourceType.fromValue(result.replySourceType)
}
