/*
 * Fetches a service's inquiry list for a staff user, but only after the user's profile loads and
 * its role is ADMIN, and reports the outcome through the callback. Loading the profile runs in a
 * deferred that catches any failure into the local error and completes with null, so awaiting it
 * never throws. The inquiry fetch is handed to inquiryDataStructure along with a Ref holder, and
 * whatever throwable ends up in that holder is sent to the callback with the returned data. Each
 * early exit calls the callback once with null data.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.LiveConnectSortType
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectRole
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffProfile
import com.m800.liveconnect.mobile.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

// Lambda function to get the inquiries of the service; only admins may do so.
internal class ServiceInquiriesLambda(
    private val manager: LiveConnectInquiryManagerImpl,
    private val user: LiveConnectUserBase<LiveConnectStaffProfile>,
    private val callback: (data: LiveConnectInquiryManager.InquiryDataStructure?, error: Throwable?) -> Unit,
    private val status: LiveConnectInquiryStatus?,
    private val sort: LiveConnectSortType?,
    private val offset: Int,
    private val limit: Int,
    private val roomId: String?,
    private val voiceMailOnly: Boolean,
    private val channel: LiveConnectInquiryChannel?,
    private val destination: LiveConnectInquiryDestination?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var error: Throwable? = null
        // A throwing getProfile is stored in error and the deferred still completes, with null, so
        // await returns null instead of rethrowing.
        val profile = deferize<LiveConnectStaffProfile?> {
            try {
                complete(user.getProfile())
            } catch (_error: Throwable) {
                error = _error
                complete(null)
            }
        }.await() ?: run {
            // When getProfile returned null without throwing, error is still null, so an
            // INVALID_DATA "No profile" error is reported instead.
            callback(null, error ?: LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "No profile"))
            return
        }

        // Any role other than ADMIN is refused with INVALID_GRANT_TYPE before the API service is
        // even looked up.
        if (profile.role != LiveConnectRole.ADMIN) {
            callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_GRANT_TYPE))
            return
        }

        val service = manager.getLiveConnectService() ?: run {
            callback(
                null,
                LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available")
            )
            return
        }

        // Drops any value left from the profile step; the fetch's error is taken from apiThrowable
        // below.
        error = null

        // Lets the callee hand back a throwable alongside the data it returns; element stays null
        // unless something is written into it.
        val apiThrowable = Ref.ObjectRef<Throwable?>()
        val inquiryDataStructure = deferize<LiveConnectInquiryManager.InquiryDataStructure> {
            inquiryDataStructure(manager, this, service, apiThrowable, status, sort, offset, limit, roomId, voiceMailOnly, channel, destination)
        }.await()
        error = apiThrowable.element

        // On fetch failure error is set beside the data that came back; on success error is null.
        callback(inquiryDataStructure, error)
    }
}
