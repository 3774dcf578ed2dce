/*
 * Public listener with a single no-argument hook for a transfer target action click.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

interface OnTransferTargetSelectActionListener {
    fun onTargetActionClick()
}
