/*
 * After a failed transfer, sets the button type and progress to zero, then redraws.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

fun AudioPlayHandler.onTransferFailed() {
    mActionButtonType = 0
    mTransferredProgress = 0

    updateUi()
}
