/*
 * Ignores the incoming value. Each call stores viewModel.checkUpdateStatus() into the mediator,
 * whose value setter must run on the main thread.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import androidx.lifecycle.MediatorLiveData

class CheckUpdateStatusObserver(
    private val thisCheckUpdateStatus: MediatorLiveData<Boolean>,
    private val viewModel: LiveConnectSpaceProfileCardViewModel
) : (Boolean?) -> Unit {
    override fun invoke(p0: Boolean?) {
        thisCheckUpdateStatus.value = viewModel.checkUpdateStatus()
    }
}
