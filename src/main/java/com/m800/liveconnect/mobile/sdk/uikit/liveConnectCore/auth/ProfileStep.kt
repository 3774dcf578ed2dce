/*
 * Fetches the staff profile with getProfile(true) and completes the deferred with the returned
 * profile, ignoring the callback's error argument.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.auth

import com.m800.sdk.core.staff.LiveConnectStaff
import com.m800.sdk.core.staff.LiveConnectStaffProfile

import kotlinx.coroutines.CompletableDeferred

internal class ProfileStep(private val user: LiveConnectStaff) {

    fun execute(deferred: CompletableDeferred<LiveConnectStaffProfile>) {
        user.getProfile(true) { profile, _ ->
            deferred.complete(profile)
        }
    }
}
