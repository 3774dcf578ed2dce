/*
 * Declares setters for a contact's first and last name, representative number, staff availability
 * and presence; the interface sets no order among them.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.staff.LiveConnectPresence
import com.m800.sdk.core.staff.LiveConnectStaffAvailability

interface LiveConnectInternalContact {
    fun setFirstName(name: String)

    fun setLastName(name: String)

    fun setRepresentiveNumber(number: String)

    fun setAvailability(availability: LiveConnectStaffAvailability)

    fun setPresence(presence: LiveConnectPresence)
}
