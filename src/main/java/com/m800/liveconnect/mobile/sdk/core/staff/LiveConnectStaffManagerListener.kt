/*
 * Callbacks the staff manager sends for profile and availability events.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

interface LiveConnectStaffManagerListener {
    fun onProfileUpdate()
    fun onAvailabilityChanged(availability: LiveConnectStaffAvailability)
}
