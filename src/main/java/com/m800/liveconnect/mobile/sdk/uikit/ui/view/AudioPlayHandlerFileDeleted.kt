package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import androidx.annotation.MainThread

/**
 * Shows the action button as type 2 at full progress and marks the file as deleted.
 */
@MainThread
internal fun AudioPlayHandler.applyFileDeleted() {
    mActionButtonType = 2
    mTransferredProgress = 100
    mIsFileDeleted = true

    updateUi()
}
