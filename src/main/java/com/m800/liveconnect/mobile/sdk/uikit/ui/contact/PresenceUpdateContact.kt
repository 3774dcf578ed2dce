/*
 * Writes a new presence, and availability when one is given, onto a contact, then tells the view
 * model to refresh that eId in its contact list. Staff contacts are refreshed a second time in the
 * staff list. A null contact changes nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.contact.M800InternalContact
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability

internal fun presenceUpdateContact(
    contact: M800Contact?,
    presence: M800ContactPresence,
    availability: LiveConnectStaffAvailability?,
    model: ContactListViewModel,
    eId: String
) {
    contact?.let {
        (contact as M800InternalContact).run {
            setPresence(presence)
            // A null availability is not written to the contact, but it is still passed to
            // onPresenceChanged.
            availability?.let {
                setAvailability(it)
            }
        }
        model.onPresenceChanged(
            model.contactList,
            eId,
            presence,
            availability
        )
        // Staff contacts are also kept in a separate list
        if (contact.provider == LiveConnectContactProviderType.STAFF)
            model.onPresenceChanged(
                model.staffContactList,
                eId,
                presence,
                availability
            )
    }
}
