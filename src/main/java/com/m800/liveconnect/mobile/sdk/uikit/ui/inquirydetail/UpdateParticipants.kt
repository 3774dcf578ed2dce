/*
 * Shows a participant label that combines the names of newly given contacts with the names already
 * stored on the inquiry, and hides the label unless at least two names result.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.sdk.core.internal.contact.M800Contact

/** update participant view label content from list of contacts. */
private suspend fun InquiryDetailFragment.updateParticipants(contacts: List<M800Contact>?) {
    // A null list changes nothing, and a null binding below also skips the whole update.
    contacts ?: return
    _mMainContentBinding?.apply {
        participant.clLabel.visibility = View.VISIBLE
        val existingEids = mInquiryData.inquiry.joinedDisplayInfo?.keys ?: emptyList()
        // Contacts whose eid is already a key of joinedDisplayInfo are dropped so their names are
        // not added twice.
        val newContacts = contacts.filterNot { it.eId in existingEids }
        val names = newContacts.map { getUserNameFromContact(it) }.toMutableList()
        mInquiryData.inquiry.joinedDisplayInfo?.apply { names.addAll(this.values) }
        // For example, contacts A and B with B already joined give the name of A plus B's stored
        // name, size 2, so the label shows; a single name hides it.
        if (names.size > 1) {
            participant.viewLabel.setInquiryParticipants(names)
        } else {
            participant.clLabel.visibility = View.GONE
        }
    }
}
