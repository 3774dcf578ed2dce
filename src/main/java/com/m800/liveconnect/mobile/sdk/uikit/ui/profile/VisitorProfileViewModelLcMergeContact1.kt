/*
 * Handles the result of a contact merge by logging any error, reloading the room for the request's
 * sourceEid, and then passing the contact and error unchanged to the callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.contact.LiveConnectCustomerContactProfileData
import com.m800.sdk.core.internal.contact.M800Contact

internal class VisitorProfileViewModelLcMergeContact1(
    private val callback: (M800Contact?, Throwable?) -> Unit,
    private val model: VisitorProfileViewModel,
    private val data: LiveConnectCustomerContactProfileData
) : Function2<M800Contact?, Throwable?, Unit> {
    override fun invoke(contact: M800Contact?, error: Throwable?) {
        error?.let {
            getLogger().errorException(
                "LC#VisitorProfileViewModel",
                "mergeInquiryContact error",
                error
            )
        }
        // The reload uses the request data's sourceEid, not the returned contact's, and runs only
        // when a contact came back and sourceEid is set.
        contact?.apply {
            data.sourceEid?.run {
                model.loadRoomAndUpdate(this)
            }
        }

        callback(contact, error)
    }

}
