/*
 * Loads the profile of the parent's liveConnectStaff. When the callback fires, it completes the
 * deferred with the result, which may be null, and leaves any error in the shared apiThrowable
 * ref.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.staff.LiveConnectStaffProfile
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal class ServiceInquiriesProfileFetch(
    private val parent: ServiceInquiriesFetch,
    private val apiThrowable: Ref.ObjectRef<Throwable?>
) {
    operator fun invoke(deferred: CompletableDeferred<LiveConnectStaffProfile?>) {
        parent.liveConnectStaff.getProfile(false) { result, throwable ->
            apiThrowable.element = throwable
            deferred.complete(result)
        }
    }
}
