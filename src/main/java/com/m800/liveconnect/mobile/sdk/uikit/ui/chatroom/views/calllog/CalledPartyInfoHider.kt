/*
 * Collapses the called-party section with View.GONE so it takes no layout space at all.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentTransferredCallLogInfoBinding

internal fun DirectCallLogView.hideCalledPartyInfo(rootBinding: LcFragmentTransferredCallLogInfoBinding) {
    rootBinding.calledPartyInfo.root.visibility = View.GONE
}
