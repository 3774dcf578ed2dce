/*
 * Handles the result of a blind call transfer request, acting as a two-argument callback. A
 * non-null throwable is logged. If it is an API error whose code maps to a known transfer error,
 * that error is broadcast as an intent. Otherwise success is logged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferError
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendCallTransferErrorIntent
import com.m800.sdk.core.error.LiveConnectApiErrorException
import kotlinx.coroutines.CoroutineScope

class BlindTransferCallback(private val owner: BlindTransferLauncher, private val scope: CoroutineScope, private val fromCallId: String) : (Boolean?, Throwable?) -> Unit {

    override fun invoke(success: Boolean?, throwable: Throwable?) {
        if (throwable != null) {
            logger.e(TAG, "sendCallBlindTransferToAccessNumber  failed ${throwable.message} ")
            // API errors with a known transfer error code are broadcast to the UI
            if (throwable is LiveConnectApiErrorException) {
                // fromValue yields null for codes with no matching transfer error, so such
                // failures are only logged and no intent is sent.
                TransferError.fromValue(throwable.code)?.apply {
                    sendCallTransferErrorIntent(errorCode)
                }
            }
        } else {
            logger.i(TAG, "sendCallBlindTransferToAccessNumber  success  ")
        }
    }

    companion object {
        val TAG = "LC#${CoroutineScope::class.java.simpleName}"
    }
}
