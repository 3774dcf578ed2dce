/*
 * Callback that receives the CinnoxRecentTransferInfo picked from a list of recent transfers.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

import com.m800.sdk.core.internal.staff.CinnoxRecentTransferInfo

internal interface OnTransferRecentItemClickCallback{
    fun onClickTransferRecent(recent: CinnoxRecentTransferInfo)
}
