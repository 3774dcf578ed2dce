/*
 * Handles the result of a blind call transfer request. On failure it logs the message, and when
 * the error is a LiveConnect API error whose code TransferError recognizes, it sends a transfer
 * error intent. When no error is given, it only logs success.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferError
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendCallTransferErrorIntent
import com.m800.sdk.core.error.LiveConnectApiErrorException
import kotlinx.coroutines.CoroutineScope

internal class SendCallBlindTransferCompletion(
    private val outer: SendCallBlindTransferToTagCoroutine,
    private val scope: CoroutineScope,
    private val fromCallId: String
) : ((Boolean?, Throwable?) -> Unit) {
    override fun invoke(success: Boolean?, error: Throwable?) {
        if (error != null) {
            logger.e(
                scope.TAG(),
                "sendCallBlindTransferToTag  failed ${error.message} "
            )
            when (error) {
                is LiveConnectApiErrorException -> {
                    // Codes that TransferError.fromValue cannot map give null, so those failures
                    // are logged but send no intent.
                    val errorCode = TransferError.fromValue(error.code)
                    if (errorCode != null) {
                        sendCallTransferErrorIntent(errorCode.errorCode)
                    }
                }
            }
        } else {
            logger.i(scope.TAG(), "sendCallBlindTransferToTag  success  ")
        }
    }
}
