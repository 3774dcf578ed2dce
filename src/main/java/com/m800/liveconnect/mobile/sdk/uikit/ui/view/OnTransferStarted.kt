/*
 * Shows a transfer as started, using the in-progress button type and zero percent.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

fun AudioPlayHandler.onTransferStarted() {
    mActionButtonType = 1
    mTransferredProgress = 0
    updateUi()
}
