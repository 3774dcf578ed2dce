/*
 * Decides whether the video call's Transfer button is enabled, judging by the call state, whether
 * this is an inquiry call, the transfer flags on the current session, the call info layout and
 * whether the call goes to the call tester bot. It reads the tester-bot flag and logs it on the
 * caller's dispatcher, then switches to the main thread for everything that reads the session and
 * touches the views.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.LiveConnectCallFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.call.LiveConnectCallState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.checkAndSetTransferBtnEnableByCallState(
    fragment: LiveConnectVideoCallFragment,
    isInquiryCall: Boolean,
    state: LiveConnectCallState?,
    callInfoStatus: LiveConnectCallFragment.LiveConnectCallInfoFragmentStatus?
) {

    val isCallTesterBot = fragment.mViewModel.isCallTesterBot()
    getLogger().i(
        "LC#" + CoroutineScope::class.java.simpleName,
        "checkAndSetTransferBtnEnableByCallState  isCallTesterBot = $isCallTesterBot"
    )

    withContext(Dispatchers.Main) {
        // True for an inquiry call or for any session not marked as transferred, including when
        // there is no session.
        val isIdleBeforeCallConnect =
            isInquiryCall || fragment.mViewModel.currentCallSession?.isTransferredCall != true


        // A null state passes; a non-null state must not be REMOTE_HELD and must sit at or after
        // TALKING in the enum's declared order.
        val isCallStateAllowed = state != LiveConnectCallState.REMOTE_HELD &&
                (state == null || state.ordinal >= LiveConnectCallState.TALKING.ordinal)

        if (isIdleBeforeCallConnect && isCallStateAllowed) {
            when {
                // Single-call warm transfer not enabled
                callInfoStatus == LiveConnectCallFragment.LiveConnectCallInfoFragmentStatus.SINGLE
                        && fragment.mViewModel.currentCallSession?.isWarmTransferCall == true ->
                    fragment.mBottomSheetBinding.tvTransfer.isEnabled = false

                // Enabled unless the call goes to the call tester bot
                !isCallTesterBot ->
                    fragment.mBottomSheetBinding.tvTransfer.isEnabled = true

                else ->
                    fragment.mBottomSheetBinding.tvTransfer.isEnabled = false
            }
        } else {
            fragment.mBottomSheetBinding.tvTransfer.isEnabled = false
        }

        // The alpha is read from the final enabled flag, so it must come after the branches above.
        fragment.mBottomSheetBinding.tvTransfer.alpha = fragment.getBtnAlpha(isEnabled = fragment.mBottomSheetBinding.tvTransfer.isEnabled)
    }
}
