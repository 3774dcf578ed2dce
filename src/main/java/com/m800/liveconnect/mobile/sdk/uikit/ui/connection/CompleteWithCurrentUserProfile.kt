/*
 * Turns the current user's asynchronous profile lookup into a CompletableDeferred that a coroutine
 * can await, giving back a LiveConnectStaffProfile or null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.auth.LiveConnectAuthenticationManager
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import kotlinx.coroutines.CompletableDeferred

internal fun completeWithCurrentUserProfile(
    authMgr: LiveConnectAuthenticationManager,
    deferred: CompletableDeferred<LiveConnectStaffProfile?>
) {
    // With no signed-in user the deferred is completed with null at once, and the safe call on the
    // next line then does nothing.
    if (authMgr.currentUser == null) deferred.complete(null)
    authMgr.currentUser?.getProfile(true) { profile, e ->
        if (e != null) {
            logger.e("LC#${CompletableDeferred::class.java.simpleName}", "initViewByStaffRole, getProfile error: $e")
            deferred.complete(null)
        } else {
            if (profile == null) deferred.complete(null)
            profile?.let { userProfile ->
                if (userProfile is LiveConnectStaffProfile) {
                    deferred.complete(userProfile)
                } else {
                    deferred.complete(null)
                    logger.w("LC#${CompletableDeferred::class.java.simpleName}", "initViewByStaffRole, UserProfile is not StaffProfile")
                }
            }
        }
    }
}
