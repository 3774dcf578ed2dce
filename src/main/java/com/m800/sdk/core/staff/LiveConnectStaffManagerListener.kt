/*
 * Events a LiveConnectStaffManager delivers to listeners added through registerListener.
 */
package com.m800.sdk.core.staff

interface LiveConnectStaffManagerListener {
    fun onAvailabilityChanged(availability: LiveConnectStaffAvailability)
    fun onProfileUpdate()
}
