/*
 * Adapts a thumbnail download callback from core FileInfo to LiveConnectFileInfoImpl, forwarding
 * the Throwable untouched.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.message

import com.m800.sdk.core.message.LiveConnectFileInfoImpl
import com.m800.sdk.core.message.M800Message

internal class DownloadThumbnailFileCallback(
    private val callback: (LiveConnectFileInfoImpl?, Throwable?) -> Unit
) : (M800Message.FileInfo?, Throwable?) -> Unit {
    override fun invoke(info: M800Message.FileInfo?, e: Throwable?) {
        // Only non-null info is wrapped; null passes through.
        callback.invoke(info?.let { LiveConnectFileInfoImpl(it) }, e)
    }
}
