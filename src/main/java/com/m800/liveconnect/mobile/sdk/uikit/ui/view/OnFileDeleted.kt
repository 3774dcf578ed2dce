/*
 * Marks the handler's file as deleted at full progress, then redraws.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

fun AudioPlayHandler.onFileDeleted() {
    mActionButtonType = 2
    mTransferredProgress = 100
    mIsFileDeleted = true
    updateUi()
}
