/*
 * Writes the prepared caller text into the caller staff account view through
 * setValueOrHideIfEmpty; loadCallInfo calls this on the main dispatcher.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentTransferredCallLogInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.setValueOrHideIfEmpty
import kotlin.jvm.internal.Ref

internal fun DirectCallLogView.setCallerStaffAccount(
    rootBinding: LcFragmentTransferredCallLogInfoBinding,
    callerInfo: Ref.ObjectRef<String?>
) {
    rootBinding.callerInfo.staffAccount.setValueOrHideIfEmpty(callerInfo.element)
}
