/*
 * Adds a suspending extension on NewCallLogFragment that passes the call info, the initial-load
 * flag and the root binding unchanged to updateCallInfoUI.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentTransferredCallLogInfoBinding
import com.m800.sdk.core.message.LiveConnectMessage

suspend fun NewCallLogFragment.updateCallInfo(
  liveConnectCallInfo: LiveConnectMessage.LiveConnectCallInfo,
  isInitial: Boolean,
  rootBinding: LcFragmentTransferredCallLogInfoBinding
) {
  updateCallInfoUI(liveConnectCallInfo, isInitial, rootBinding)
}
