/*
 * Turns a core file-info download callback into one that receives LiveConnectFileInfoImpl, passing
 * the error through unchanged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.message

import com.m800.sdk.core.message.LiveConnectFileInfoImpl
import com.m800.sdk.core.message.M800Message

internal class DownloadFileCallback(
    private val callback: (LiveConnectFileInfoImpl?, Throwable?) -> Unit
) : (M800Message.FileInfo?, Throwable?) -> Unit {
    override fun invoke(info: M800Message.FileInfo?, e: Throwable?) {
        // A null info stays null and is not wrapped.
        callback.invoke(info?.let { LiveConnectFileInfoImpl(it) }, e)
    }
}
