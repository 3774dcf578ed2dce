/*
 * Wraps a contact-merge callback: it logs any error, asks the view model to reload the room when
 * the merged contact has an eId, then passes both values unchanged to the wrapped callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.M800Contact

internal class PhonebookMergeCallback(
        private val callback: (contact: M800Contact?, err: Throwable?) -> Unit,
        private val model: VisitorProfileViewModel
) : (M800Contact?, Throwable?) -> Unit {
    override fun invoke(contact: M800Contact?, err: Throwable?) {
        if (err != null) {
            logger.errorException("LC#${VisitorProfileViewModel::class.java.simpleName}",
                    "mergeCustomerContact error", err)
        }
        contact?.eId?.let {
            model.loadRoomAndUpdate(it)
        }
        // Called last, so loadRoomAndUpdate has already been invoked before the caller sees the
        // result, even when an error came with it.
        callback(contact, err)
    }
}
