/*
 * Listener contract for staff-manager events: availability, busy-list, profile and role changes.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.repository.database.BusyData

interface LiveConnectStaffManagerListener {
    fun onAvailabilityChanged(availability: LiveConnectStaffAvailability)
    fun onBusyListChanged(newBusyList: List<BusyData>)
    fun onProfileUpdate()
    fun onRoleChanged()
}
