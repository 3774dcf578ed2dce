/*
 * Adapts the M800 file download callback to the LiveConnect callback shape, wrapping a present
 * result in a LiveConnectFileDownloadResult and passing the error through unchanged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.message

import com.m800.sdk.core.file.LiveConnectFileDownloadResult
import com.m800.sdk.core.file.M800FileDownloadResult

internal class RetrieveFileInfoCallback(private val callback: (result: LiveConnectFileDownloadResult?, error: Throwable?) -> Unit) :
    (result: M800FileDownloadResult?, error: Throwable?) -> Unit {
    override fun invoke(result: M800FileDownloadResult?, error: Throwable?) {
        callback(
            result?.let {
                LiveConnectFileDownloadResult(
                    it
                )
            },
            error
        )
    }
}
