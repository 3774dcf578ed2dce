/*
 * Public callback that receives the LiveConnectTag picked as a transfer target.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

import com.m800.sdk.core.visitor.LiveConnectTag

interface OnTransferTagItemClickCallback{
    fun onClickTransferTag(transferTag: LiveConnectTag)
}
