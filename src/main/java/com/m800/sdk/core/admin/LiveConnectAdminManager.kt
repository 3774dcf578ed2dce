/*
 * Declares an asynchronous admin contract for caller-ID numbers (create with an OTP code, list,
 * rename, delete) and for paged, filtered inquiry queries. Every method reports back through a
 * callback that takes a nullable result and a nullable Throwable.
 */
package com.m800.sdk.core.admin

import com.m800.sdk.core.LiveConnectSortType
import com.m800.sdk.core.call.LiveConnectCallerId
import com.m800.sdk.core.room.LiveConnectInquiryChannel
import com.m800.sdk.core.room.LiveConnectInquiryDestination
import com.m800.sdk.core.room.LiveConnectInquiryManager
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.staff.LiveConnectStaffCreateCliResult

interface LiveConnectAdminManager {

    fun createCli(number: String, countryCode: String, otpCode: String, callback: (result: LiveConnectStaffCreateCliResult?, exception: Throwable?) -> Unit)

    /**
     * The include parameter defaults to null, so callers can list caller IDs by passing only the
     * callback.
     */
    fun getCli(
        include: String? = null,
        callback: (result: List<LiveConnectCallerId>?, exception: Throwable?) -> Unit
    )

    fun updateCliAlias(id: String, displayName: String, callback: (result: Boolean?, exception: Throwable?) -> Unit)

    fun deleteCli(id: String, callback: (result: Boolean?, exception: Throwable?) -> Unit)

    /**
     * With no arguments besides the callback, this asks for offset 0, limit 20, descending order,
     * voicemail-only off and no room, status, channel or destination filter.
     */
    fun getInquiries(
        roomId: String? = null,
        status: LiveConnectInquiryStatus? = null,
        offset: Int = 0,
        limit: Int = 20,
        sort: LiveConnectSortType = LiveConnectSortType.DESCENDING,
        voiceMailOnly: Boolean = false,
        channel: LiveConnectInquiryChannel? = null,
        destination: LiveConnectInquiryDestination? = null,
        callback: (result: LiveConnectInquiryManager.InquiryDataStructure?, exception: Throwable?) -> Unit
    )
}
