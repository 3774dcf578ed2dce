/*
 * Writes the prepared callee text into the called-party staff account view through
 * setValueOrHideIfEmpty; loadCallInfo calls this on the main dispatcher.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentTransferredCallLogInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.setValueOrHideIfEmpty
import kotlin.jvm.internal.Ref

internal fun DirectCallLogView.setCalleeStaffAccount(
    rootBinding: LcFragmentTransferredCallLogInfoBinding,
    calleeInfo: Ref.ObjectRef<String?>
) {
    rootBinding.calledPartyInfo.staffAccount.setValueOrHideIfEmpty(calleeInfo.element)
}
