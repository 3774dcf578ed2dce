package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import androidx.annotation.MainThread

/**
 * A started transfer shows the action button as type 1 at zero progress.
 */
@MainThread
internal fun AudioPlayHandler.applyTransferStarted() {
    mActionButtonType = 1
    mTransferredProgress = 0

    updateUi()
}
