/*
 * Reacts to a contact-and-Salesforce suggestion: on a link it asks the fragment's view model to
 * reload associated detail data for the current service and for the contact given at construction,
 * not the contact passed to onLink.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactAndSalesforceSuggestionListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.sdk.core.internal.contact.M800Contact

internal class ContactAndSalesforceLinkListener(
    private val fragment: InquiryDetailFragment,
    private val currentContact: M800Contact
) :
    ContactAndSalesforceSuggestionListener {
    override fun onLink(contact: M800Contact?) {
        fragment.mViewModel.getAssociatedDetailData(
            getCurrentServiceName(fragment.context),
            currentContact
        )
    }

    override fun onCancelled(contact: M800Contact?, throwable: Throwable?) {}
}
