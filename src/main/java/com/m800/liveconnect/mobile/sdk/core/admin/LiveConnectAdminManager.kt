package com.m800.liveconnect.mobile.sdk.core.admin

import com.m800.liveconnect.mobile.sdk.core.LiveConnectSortType
import com.m800.liveconnect.mobile.sdk.core.call.LiveConnectCallerId
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiryChannel
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiryDestination
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiryManager
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiryStatus
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffCreateCliResult

/**
 * Manager of retrieving administrator-related data.
 */
interface LiveConnectAdminManager {

    /**
     * Create service caller ID.
     *
     * @param number
     *          User number (without country calling code)
     * @param countryCode
     *          The two-letter ISO 3166-1 country code in lowercase
     * @param otpCode
     *          One-Time-Password code sent to the number for verification.
     * @param callback
     *          Callback of [LiveConnectStaffCreateCliResult]
     */
    fun createCli(
            number: String,
            countryCode: String,
            otpCode: String,
            callback: ((LiveConnectStaffCreateCliResult?, Throwable?) -> Unit)
    )

    /**
     * Delete service caller ID.
     *
     * @param id
     *          Caller ID to be deleted.
     * @param callback
     *          Callback返回值表示是否删除成功
     */
    fun deleteCli(id: String, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Retrieve the list of service caller IDs.
     *
     * @param include
     *          List of fields separated by "," to be included in the return data. For example: displayName,type.
     * @param callback
     *          Callback of [LiveConnectCallerId] list.
     */
    fun getCli(
            include: String? = null,
            callback: ((List<LiveConnectCallerId>?, Throwable?) -> Unit)
    )

    /**
     * 更新服务专属Caller ID的alias.
     *
     * @param id
     *          Caller ID
     * @param displayName
     *          目标alias
     */
    fun updateCliAlias(
            id: String,
            displayName: String,
            callback: (Boolean?, Throwable?) -> Unit
    )

    /**
     * Retrieve inquiry list.
     *
     * @param roomId
     *          Specify the room that the data belongs to.
     * @param status
     *          Search for inquiries with the specified inquiry status.
     * @param offset
     *          The offset of the search result.
     * @param limit
     *          The number of items per page in the search result.
     * @param sort
     *          Sort order of the result.
     * @param voiceMailOnly
     *          Search for voicemail inquiries. If true, only voicemail inquiries will be returned.
     * @param channel
     *          Filter results by specific inquiry channel.
     * @param destination
     *          Specify the name of the endpoint for searching inquiries from said destination.
     * @param callback
     *          callback returns the inquiry data structure [com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiryManager.InquiryDataStructure].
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
            callback: ((LiveConnectInquiryManager.InquiryDataStructure?, Throwable?) -> Unit)
    )
}
