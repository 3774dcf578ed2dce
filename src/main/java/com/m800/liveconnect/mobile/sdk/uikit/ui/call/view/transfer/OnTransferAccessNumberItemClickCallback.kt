/*
 * Callback through which the access-number list reports the LiveConnectAccessNumber row the user
 * tapped.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

import com.m800.sdk.core.internal.contact.LiveConnectAccessNumber

internal interface OnTransferAccessNumberItemClickCallback{
    fun onClickTransferAccessNumber(accessNumber: LiveConnectAccessNumber)
}
