/*
 * Passes the result of a contact edit on to a caller callback and into the view model's state. On
 * failure it calls handleSfGeneralError, logs the error, and reports a null contact along with the
 * validation errors and the error code. On success, a contact with an eId is posted to the model's
 * contact LiveData and its room is reloaded before the callback gets the contact.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCode
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.contact.M800ValidationError

internal class VisitorProfileViewModelEditContact1(
    private val callback: (contact: M800Contact?, validationErrors: List<M800ValidationError>?, code: Int?) -> Unit,
    private val model: VisitorProfileViewModel
) :
    Function3<M800Contact?, List<M800ValidationError>?, Throwable?, Unit> {
    override fun invoke(
        contact: M800Contact?,
        validationErrors: List<M800ValidationError>?,
        e: Throwable?
    ) {
        if (e != null) {
            SalesForceManager.handleSfGeneralError(e)
            getLogger().errorException(
                "LC#VisitorProfileViewModel",
                "editCustomerContact error",
                e
            )
            callback(null, validationErrors, e.getCode())
            // For this one code a returned contact with an eId is still applied, but only after
            // the callback has already been told of the failure.
            if (e.getCode() == 6020916) {
                contact?.eId?.let {
                    model.contact.postValue(contact)
                    model.loadRoomAndUpdate(it)
                }
            }
            return
        }
        contact?.eId?.let {
            model.contact.postValue(contact)
            model.loadRoomAndUpdate(it)
        }
        // On this path the callback always gets null errors and a null code.
        callback.invoke(contact, null, null)
    }
}
