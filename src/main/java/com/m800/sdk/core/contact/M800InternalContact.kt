package com.m800.sdk.core.contact

import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability

/**
 * Mutators for contacts the SDK updates in place; implementations write into the wrapped data
 * object.
 */
internal interface M800InternalContact {

    /**
     * Update the first name of this contact
     */
    fun setFirstName(name: String)

    /**
     * Update the last name of this contact
     */
    fun setLastName(name: String)

    /**
     * Update the 'representiveNumber' of this contact
     */
    fun setRepresentiveNumber(number: String)

    /**
     * Update the presence of this contact
     */
    fun setPresence(presence: M800ContactPresence)

    /**
     * Update the 'optional' fields of this contact
     */
    fun setOptional(optional: Map<String, Any>)

    /**
     * Update the availability of this contact, with the busy reason when it has one
     */
    fun setAvailability(availability: LiveConnectStaffAvailability)
}
