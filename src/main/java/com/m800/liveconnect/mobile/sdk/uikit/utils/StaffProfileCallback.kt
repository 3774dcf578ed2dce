/*
 * Bridges a profile callback into a deferred staff profile: an error resolves to null, a staff
 * profile completes it, and any other profile type fails it with LiveConnectUiKitException.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.auth.LiveConnectUserProfile
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import kotlinx.coroutines.CompletableDeferred

internal class StaffProfileCallback(
    private val deferred: CompletableDeferred<LiveConnectStaffProfile?>
) : (LiveConnectUserProfile?, Throwable?) -> Unit {
    override fun invoke(profile: LiveConnectUserProfile?, e: Throwable?) {
        if (e != null) {
            logger.e("LC#CompletableDeferred", "getStaffProfileFromUser, getProfile error: $e")
            // Only the first completion takes effect, so the profile branch below cannot replace
            // this null.
            deferred.complete(null)
        }
        // When both profile and error are null, neither branch completes the deferred.
        profile?.let {
            if (it is LiveConnectStaffProfile) {
                deferred.complete(it)
            } else {
                // Awaiters then see this exception thrown from await().
                deferred.completeExceptionally(LiveConnectUiKitException("Profile is not LiveConnectStaffProfile!!"))
            }
        }
    }
}
