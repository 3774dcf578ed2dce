/*
 * Handles the result of a contact clone call. It reports success or failure to the callback and
 * shows a general success toast or error. On success it also posts the target contact to the view
 * model.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getScopeLogTag
import com.m800.sdk.core.internal.contact.M800Contact

internal class CloneContactHandler(
    private val callback: (Boolean) -> Unit,
    private val model: ChatroomInfoViewModel,
    private val targetContact: M800Contact
) : (M800Contact?, Throwable?) -> Unit {
    override fun invoke(contact: M800Contact?, e: Throwable?) {
        if (e != null) {
            callback.invoke(false)
            SalesForceManager.handleSfGeneralError(e)
            getLogger().e(model.getScopeLogTag(), "clone contact fail ,$e")
            return
        }
        // A null contact with no error reports failure, with no toast or log.
        contact?.let {
            callback.invoke(true)
            SalesForceManager.showSfGeneralSuccessToast()
            // Posts the contact given at construction, not the one the clone call returned.
            model.contact.postValue(targetContact)
        } ?: callback.invoke(false)
    }
}
