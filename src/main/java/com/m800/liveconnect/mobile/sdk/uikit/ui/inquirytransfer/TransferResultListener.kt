/*
 * Callback for a finished transfer send, with an optional Throwable.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer

interface TransferResultListener {

    fun onSendFinish(throwable: Throwable?)
}
