package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

/**
 * How a call is handed over to the chosen target.
 */
enum class TransferAction {
    WarmTransfer,
    BlindTransfer,
}
