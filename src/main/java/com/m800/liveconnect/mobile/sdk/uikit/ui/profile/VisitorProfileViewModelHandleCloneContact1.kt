/*
 * Turns the result of cloning a contact into a true or false callback. On error it reports false,
 * calls handleSfGeneralError and logs the error; on success it shows the general success toast.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.contact.M800Contact

internal class VisitorProfileViewModelHandleCloneContact1(
    private val callback: (Boolean) -> Unit,
    private val model: VisitorProfileViewModel
) :
    Function2<M800Contact?, Throwable?, Unit> {
    override fun invoke(contact: M800Contact?, error: Throwable?) {
        if (error != null) {
            callback(false)
            SalesForceManager.handleSfGeneralError(error)
            getLogger().e(
                "LC#VisitorProfileViewModel",
                "clone contact fail ," + error
            )
            return
        }
        // A null contact without an error still counts as failure, so the callback gets false and
        // no toast is shown.
        contact?.run {
            callback(true)
            SalesForceManager.showSfGeneralSuccessToast()
        } ?: run { callback(false) }
    }
}
