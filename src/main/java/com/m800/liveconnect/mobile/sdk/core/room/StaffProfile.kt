/*
 * Bridges the callback-based getProfile into a CompletableDeferred. Any error is stored in the
 * shared Ref before the profile, possibly null, completes the deferred, so awaiting callers see
 * both.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaff
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffProfile
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal fun staffProfile(
    user: LiveConnectStaff,
    apiThrowable: Ref.ObjectRef<Throwable?>,
    deferred: CompletableDeferred<LiveConnectStaffProfile?>
) {
    user.getProfile(false) { profile, throwable ->
        apiThrowable.element = throwable
        deferred.complete(profile)
    }
}
