/*
 * Starts a staff-profile fetch for a user, with StaffProfileCallback delivering the outcome into
 * this deferred for the caller to await.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import kotlinx.coroutines.CompletableDeferred

internal fun CompletableDeferred<LiveConnectStaffProfile?>.fetchStaffProfile(user: LiveConnectUserBase<*>) {
    user.getProfile(false, StaffProfileCallback(this))
}
