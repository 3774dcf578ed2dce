/*
 * Callback that receives the TransferStaff whose row was tapped in the transfer contact list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

internal interface OnTransferContactItemClickCallback {
    fun onClickTransferContact(transferStaff: TransferStaff)
}
