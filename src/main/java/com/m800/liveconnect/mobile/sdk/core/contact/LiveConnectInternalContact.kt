/*
 * Write-side contract for a contact: availability, first name, last name, setRepresentiveNumber
 * and presence each have a setter, and every setter accepts null.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectPresence
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffAvailability

interface LiveConnectInternalContact {
    fun setAvailability(availability: LiveConnectStaffAvailability?)
    fun setFirstName(name: String?)
    fun setLastName(name: String?)
    fun setRepresentiveNumber(number: String?)
    fun setPresence(presence: LiveConnectPresence?)
}
