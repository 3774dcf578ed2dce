/*
 * Recomputes each staff member's availability from a new busy list and stores it on the contacts.
 * It updates freshly fetched staff contacts, then the contacts held in both view-model lists, and
 * finally re-posts those two lists so observers redraw.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.contact.M800InternalContact
import com.m800.sdk.core.internal.repository.database.BusyData
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.util.deferize

suspend fun ContactListViewModel.updateBusyList(serviceName: String, newBusyList: List<BusyData>) {
    // Suspends until the lookup callback completes the deferred; the error argument is ignored,
    // and a null result skips the loop below.
    val tmpStaffContacts = deferize<List<M800Contact>?> { contactListener ->
        ContactUtils.getStaffContacts(
            serviceName = serviceName,
            isActiveOnly = false,
            callback = { result, _ ->
                contactListener.complete(result)
            }
        )
    }.await()

    tmpStaffContacts?.forEach { contact ->
        val availability = LiveConnectStaffAvailability.genAgentStatus(
            contact,
            newBusyList
        )
        (contact as M800InternalContact).setAvailability(availability)
    }

    val contacts = this.contactList.value
    contacts?.forEach { contactViewModel ->
        val availability = LiveConnectStaffAvailability.genAgentStatus(
            contactViewModel.contact,
            newBusyList
        )
        (contactViewModel.contact as M800InternalContact).setAvailability(availability)
    }

    val staffContacts = this.staffContactList.value
    staffContacts?.forEach { contactViewModel ->
        val availability = LiveConnectStaffAvailability.genAgentStatus(
            contactViewModel.contact,
            newBusyList
        )
        (contactViewModel.contact as M800InternalContact).setAvailability(availability)
    }

    // Posting the same list objects again notifies observers of the availability changes made in
    // place.
    this.contactList.postValue(contacts)
    this.staffContactList.postValue(staffContacts)
}
