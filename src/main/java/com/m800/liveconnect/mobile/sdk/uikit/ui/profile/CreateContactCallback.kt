/*
 * Adapts the contact-creation result to a callback that takes an error code instead of a
 * throwable, and adopts the new contact into the visitor profile model. Adopting a contact posts
 * it, stores its eId and reloads the room for that eId; a contact without an eId is passed on but
 * not adopted. Failures also go through the general Salesforce error handler and are logged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCode
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.contact.M800ValidationError
import com.m800.sdk.core.internal.error.M800ApiErrorException

internal class CreateContactCallback(
    private val callback: (M800Contact?, List<M800ValidationError>?, Int?) -> Unit,
    private val model: VisitorProfileViewModel
) : (M800Contact?, List<M800ValidationError>?, Throwable?) -> Unit {
    override fun invoke(contact: M800Contact?, validationErrors: List<M800ValidationError>?, throwable: Throwable?) {
        when {
            throwable != null -> {
                SalesForceManager.handleSfGeneralError(throwable)
                logger.errorException(model.TAG, "createCustomerContact error", throwable)
                // The caller gets a code only for M800ApiErrorException, otherwise null, and is
                // told before any model update.
                callback.invoke(null, validationErrors, (throwable as? M800ApiErrorException)?.code)
                val code = getCode(throwable)
                // for error code 6020916 the returned contact is still taken over
                if (code == 6020916) {
                    if (contact != null) {
                        contact.eId?.let {
                            model.contact.postValue(contact)
                            model.eId = it
                            model.loadRoomAndUpdate(it)
                        }
                    }
                }
            }
            else -> {
                // On success the model is updated first and the caller is told afterwards.
                contact?.let { createdContact ->
                    createdContact.eId?.let {
                        model.contact.postValue(createdContact)
                        model.eId = it
                        model.loadRoomAndUpdate(it)
                    }
                }
                callback.invoke(contact, null, null)
            }
        }
    }
}
