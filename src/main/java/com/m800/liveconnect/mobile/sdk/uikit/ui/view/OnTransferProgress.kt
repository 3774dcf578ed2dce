/*
 * Shows the transfer as in progress with a whole-number percentage.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

fun AudioPlayHandler.onTransferProgress(transferredBytes: Long, contentLength: Long) {
    mActionButtonType = 1
    // This rounds up, so 1 of 3 bytes gives 33.3%, which is stored as 34.
    mTransferredProgress = Math.ceil(transferredBytes.toFloat() / contentLength * 100.0).toInt()
    updateUi()
}
