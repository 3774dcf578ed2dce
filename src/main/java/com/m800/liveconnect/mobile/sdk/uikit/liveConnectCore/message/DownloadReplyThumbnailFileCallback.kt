/*
 * Adapts a core reply-info callback so the caller receives LiveConnectReplyInfoImpl wrappers, with
 * the Throwable forwarded as given.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.message

import com.m800.sdk.core.message.LiveConnectReplyInfoImpl
import com.m800.sdk.core.message.M800Message

internal class DownloadReplyThumbnailFileCallback(
    private val callback: (LiveConnectReplyInfoImpl?, Throwable?) -> Unit
) : (M800Message.ReplyInfo?, Throwable?) -> Unit {
    override fun invoke(info: M800Message.ReplyInfo?, e: Throwable?) {
        // A null reply info reaches the caller as null.
        callback.invoke(info?.let { LiveConnectReplyInfoImpl(it) }, e)
    }
}
