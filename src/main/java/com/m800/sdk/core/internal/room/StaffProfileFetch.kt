/*
 * Loads the staff profile and completes the deferred with it, possibly null, after storing any
 * throwable in the shared holder so an awaiting caller can read it.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.staff.LiveConnectStaff
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile

import kotlinx.coroutines.CompletableDeferred

import kotlin.jvm.internal.Ref

internal class StaffProfileFetch(private val liveConnectStaff: LiveConnectStaff, private val apiThrowable: Ref.ObjectRef<Throwable?>) {
    operator fun invoke(deferred: CompletableDeferred<LiveConnectStaffProfile?>){
        liveConnectStaff.getProfile(false) { profile, throwable ->
            apiThrowable.element = throwable
            deferred.complete(profile)
        }
    }
}
