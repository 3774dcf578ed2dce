/*
 * Bridges a profile-fetch callback into a CompletableDeferred, completing it with the profile or
 * null and ignoring the error.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffProfile
import kotlinx.coroutines.CompletableDeferred

internal class LoginProfileCallback(
    private val deferred: CompletableDeferred<Any?>
) : (profile: LiveConnectStaffProfile?, error: Throwable?) -> Unit {
    override fun invoke(profile: LiveConnectStaffProfile?, error: Throwable?) {
        deferred.complete(profile)
    }
}
