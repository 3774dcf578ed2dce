/*
 * Wraps the callback for the email precheck fetch, logging any error before passing both values
 * on.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.staff.PrecheckEmailData

internal class VisitorProfileViewModelFetchEmailPrecheckData1(
    private val callback: (emailPrecheckData: PrecheckEmailData?, error: Throwable?) -> Unit,
    private val model: VisitorProfileViewModel
) :
    Function2<PrecheckEmailData?, Throwable?, Unit> {
    override fun invoke(emailPrecheckData: PrecheckEmailData?, error: Throwable?) {
        // The error is only logged here, so the callback gets both values unchanged and has to
        // check the error itself.
        if (error != null) {
            getLogger().e(
                "LC#VisitorProfileViewModel",
                "fetch emailPrecheckData fail ," + error
            )
        }
        callback(emailPrecheckData, error)
    }
}
