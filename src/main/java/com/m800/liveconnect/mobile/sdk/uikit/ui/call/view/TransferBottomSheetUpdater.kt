/*
 * Greys out and disables the blind transfer option in the transfer bottom sheet whenever there are
 * conference invite targets.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.sdk.call.internal.api.SwitchConferenceTarget
import kotlinx.coroutines.CoroutineScope

internal class TransferBottomSheetUpdater(private val inviteList: List<SwitchConferenceTarget>, private val proxy: AudioCallProxy) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // An empty list changes nothing, so an earlier disable is not undone here.
        if (inviteList.isNotEmpty()) {
            proxy.mBinding.layoutCallTransferBottomDrawer.layoutCallTransferBottomSheet.tvBlindTransfer.alpha = 0.4f
            proxy.mBinding.layoutCallTransferBottomDrawer.layoutCallTransferBottomSheet.tvBlindTransfer.isEnabled= false
        }
    }

}
