/*
 * Adapts the SDK's nullable result and error into a plain Boolean callback for a contact transfer.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

/**
 * Result callback of [VisitorProfileViewModel.transferContact]; a missing result counts as failure.
 */
private class TransferContactCallback(private val callback: (Boolean) -> Unit, private val model: VisitorProfileViewModel) : (Boolean?, Throwable?) -> Unit {
    override fun invoke(result : Boolean?, error : Throwable?) {
        if (error != null) {
            logger.errorException(logTag<VisitorProfileViewModel>(), "transferContact error", error)
        }
        // A null result is reported as false; an error is logged but does not by itself change the
        // value passed on.
        callback(result == true)
    }
}
