/*
 * Fetches a page of service inquiries for an admin staff member and reports the outcome through a
 * callback instead of a return value. The staff profile is loaded first, its role must be ADMIN,
 * and an API service must be available. Each failed check calls back with a null result and an
 * error, then returns. Errors from both the profile lookup and the inquiry fetch travel through
 * the same ObjectRef, so it is cleared between them.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.room.LiveConnectInquiryManager.InquiryDataStructure
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.LiveConnectStaff
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import com.m800.sdk.core.util.deferize
import kotlin.jvm.internal.Ref
import com.m800.sdk.core.room.LiveConnectInquiryStatus

internal suspend fun LiveConnectInquiryManagerImpl.getServiceInquiries(
    liveConnectStaff: LiveConnectStaff,
    status: LiveConnectInquiryStatus?,
    sort: M800SortType,
    offset: Int,
    limit: Int,
    roomId: String?,
    voiceMailOnly: Boolean,
    channel: LiveConnectInquiryChannelType?,
    destinationType: LiveConnectInquiryDestinationType?,
    callback: (InquiryDataStructure?, Throwable?) -> Unit
) {
    // Shared error box that the fetch helpers can write into; its element starts as null and stays
    // null unless a helper records an error.
    val apiThrowable = Ref.ObjectRef<Throwable?>()

    // The lookup may report an error through the ref and still resolve to null, so the captured
    // error is preferred over the generic "No profile" one.
    val profile = deferize<LiveConnectStaffProfile?> { StaffProfileFetch(liveConnectStaff, apiThrowable)(this) }.await()

    if (profile == null) {
        callback(
            null,
            apiThrowable.element
                    ?: M800ApiErrorException(M800Error.INVALID_DATA, "No profile")
        )
        return
    }

    // Any role other than ADMIN is rejected with INVALID_GRANT_TYPE before an inquiry request is
    // made.
    if (profile.role != LiveConnectRole.ADMIN) {
        callback(
            null,
            M800ApiErrorException(M800Error.INVALID_GRANT_TYPE)
        )
        return
    }

    val service = getLiveConnectService()

    if (service == null) {
        callback(
            null,
            M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
        )
        return
    }

    // Drop any error left over from the profile lookup before the inquiry request
    apiThrowable.element = null

    // Suspends until the fetch resolves; the fetch may also record an error in apiThrowable along
    // the way.
    val inquiryDataStructure = deferize<InquiryDataStructure> {
        InquiryDataStructureFetch(service, this@getServiceInquiries, status, sort, offset, limit, roomId,
            voiceMailOnly, channel, destinationType, apiThrowable)(this)
    }.await()

    // Result and error are passed together, so the caller can receive inquiry data together with a
    // recorded error and must check both.
    callback(inquiryDataStructure, apiThrowable.element)
}
