/*
 * Fills the fixed parts of the transferred-call info panel once a room callback arrives, then
 * starts loading the party details. For non-initial calls it shows a subtitle built from the
 * transferor and the callee name, or from the unknown label when the name is null. It sets the
 * caller and callee section titles. Then it starts loadCallInfo on an IO coroutine, and that
 * function posts its results back to the main thread. The room and error arguments are not read.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentTransferredCallLogInfoBinding
import com.m800.sdk.core.internal.message.M800Message.CallInfo
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun DirectCallLogView.onCallInfoRoomReady(
    room: LiveConnectRoom?,
    e: Throwable?,
    isInitial: Boolean,
    calleeName: Ref.ObjectRef<String?>,
    rootBinding: LcFragmentTransferredCallLogInfoBinding,
    transferorName: String?,
    callInfo: CallInfo,
    callerName: Ref.ObjectRef<String?>,
    callerEid: String?,
    calleeEid: String?
) {
    // The subtitle is only set and shown for non-initial legs; for the initial call its visibility
    // is left as the layout defines it.
    if (!isInitial) {
        if (calleeName.element == null) {
            rootBinding.tvSubTitle.text = String.format(
                mBinding.root.context.getString(R.string.lc_detail_info_sub_header_title),
                transferorName,
                mBinding.root.context.getString(R.string.uikit_unknown)
            )
        } else {
            rootBinding.tvSubTitle.text = String.format(
                mBinding.root.context.getString(R.string.lc_detail_info_sub_header_title),
                transferorName,
                calleeName.element
            )
        }
        rootBinding.tvSubTitle.visibility = View.VISIBLE
    }
    rootBinding.callerInfo.staffAccount.tvTitle.text =
        mBinding.root.context.getString(R.string.lc_call_log_caller)
    rootBinding.calledPartyInfo.staffAccount.tvTitle.text =
        rootBinding.root.context.getString(R.string.lc_common_text_callee)
    // This launch returns immediately, so the callback finishes before any caller or callee text
    // is shown.
    CoroutineScope(Dispatchers.IO).launch {
        loadCallInfo(
            callInfo,
            isInitial,
            callerName,
            rootBinding,
            callerEid,
            calleeName,
            calleeEid
        )
    }
}
