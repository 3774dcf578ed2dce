/*
 * Decides whether the call screen's transfer button is enabled, based on the current session's
 * state and flags. The checks run in order, and the first one that matches decides the result. A
 * transferred call outside an inquiry disables the button, then held or pre-talking states, then a
 * warm transfer on a single-call screen or a tester bot. Only the remaining case hands off to
 * setTransferBtnEnable on the proxy.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.sdk.call.CinnoxCallSession.State
import com.m800.sdk.call.internal.api.M800CallSession
import kotlinx.coroutines.CoroutineScope

internal class TransferButtonUpdater(
    private val currentCallSession: M800CallSession?,
    private val isInquiryCall: Boolean,
    private val callInfoStatus: AudioCallProxy.LiveConnectCallInfoFragmentStatus,
    private val isCallTesterBot: Boolean,
    private val proxy: AudioCallProxy
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val state: State? = currentCallSession?.state
        val isHoldState = (state == State.HELD || state == State.REMOTE_HELD || state == State.FORCE_HELD)
        // This check comes first, so a transferred non-inquiry call stays disabled whatever its
        // state.
        if (!isInquiryCall && currentCallSession?.isTransferredCall == true) {
            proxy.updateTransferBtnEnabled(false)
            return
        }
        // This relies on the declaration order of State: any state declared before TALKING counts
        // as not yet talking. A null state skips this test.
        if (isHoldState || (state != null && state.ordinal < State.TALKING.ordinal)) {
            proxy.updateTransferBtnEnabled(false)
        } else {
            // A warm transfer call on the SINGLE status is disabled. Any other status, or a call
            // that is not a warm transfer, goes on to the tester-bot check.
            if (callInfoStatus != AudioCallProxy.LiveConnectCallInfoFragmentStatus.SINGLE || currentCallSession?.isWarmTransferCall != true) {
                if (isCallTesterBot) proxy.updateTransferBtnEnabled(false) else proxy.setTransferBtnEnable(
                    callInfoStatus,
                    currentCallSession?.isWarmTransferCall == true
                )
            } else {
                proxy.updateTransferBtnEnabled(false)
            }
        }
    }
}
