/*
 * Mutation hooks for a contact's representative number, first and last name, presence and staff
 * availability; every parameter is nullable.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability

internal interface LiveConnectInternalContact {
    fun setRepresentiveNumber(did: String?)

    fun setFirstName(firstName: String?)

    fun setLastName(lastName: String?)

    fun setPresence(presence: M800ContactPresence?)

    fun setAvailability(staffAvailability: LiveConnectStaffAvailability?)
}
