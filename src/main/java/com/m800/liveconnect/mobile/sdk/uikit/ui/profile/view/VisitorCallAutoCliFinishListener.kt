/*
 * Receives the CLI picked by the auto-check and places the offnet visitor call with the stored eId
 * and phone number; a null cliNumber is passed through unchanged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.utils.OnAutoCliFinishListener

internal class VisitorCallAutoCliFinishListener(
    private val fragment: VisitorPersonalTabFragment,
    private val eId: String,
    private val phoneNumber: String,
) : OnAutoCliFinishListener {
    override fun onAutoCheckFinish(cliNumber: String?) {
        fragment.mViewModel.callVisitorOffnet(
            eId,
            phoneNumber,
            cliNumber
        )
    }
}
