package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import androidx.annotation.MainThread

/**
 * Resets the action button to type 0 with no progress after a failed transfer.
 */
@MainThread
internal fun AudioPlayHandler.applyTransferFailed() {
    mActionButtonType = 0
    mTransferredProgress = 0

    updateUi()
}
