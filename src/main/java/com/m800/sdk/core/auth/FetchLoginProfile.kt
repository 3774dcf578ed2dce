/*
 * Bridges a staff profile lookup into a coroutine deferred by completing it with the delivered
 * profile, which may be null.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.staff.LiveConnectStaff
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile

import kotlinx.coroutines.CompletableDeferred

internal fun fetchLoginProfile(
    user: LiveConnectStaff,
    deferred: CompletableDeferred<LiveConnectStaffProfile?>
) {
    user.getProfile(true) { profile, throwable ->
        deferred.complete(profile)
    }
}
