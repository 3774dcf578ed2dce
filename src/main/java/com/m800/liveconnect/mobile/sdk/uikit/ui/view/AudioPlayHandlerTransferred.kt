package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import androidx.annotation.MainThread
import kotlin.math.ceil

/**
 * Progress is rounded up to a whole percent: 1 of 300 bytes gives ceil(0.33) = 1, so any progress
 * shows at least 1. A fileSize of zero gives Infinity or NaN before toInt.
 */
@MainThread
internal fun AudioPlayHandler.applyTransferred(transferredBytes: Long, fileSize: Long) {
    mActionButtonType = 1
    mTransferredProgress = ceil((transferredBytes.toFloat() / fileSize) * 100.0).toInt()

    updateUi()
}
