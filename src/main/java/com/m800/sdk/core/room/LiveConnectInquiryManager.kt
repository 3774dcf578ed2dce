package com.m800.sdk.core.room

import com.m800.sdk.core.LiveConnectSortType

/**
 * The inquiry manager provides query methods to retrieve inquiry related data
 */
interface LiveConnectInquiryManager {
    /**
     * Every count defaults to zero, so a status that was not requested or not returned reads as 0
     * rather than as missing.
     */
    data class LiveConnectInquiryCount(
        /**
         * Retrieve pending inquiry count
         */
        val pendingInquiryCount: Int = 0,

        /**
         * Retrieve ongoing inquiry count
         */
        val ongoingInquiryCount: Int = 0,

        /**
         * Retrieve missed inquiry count
         */
        val missedInquiryCount: Int = 0,

        /**
         * Retrieve close inquiry count
         */
        val closedInquiryCount: Int = 0,

        /**
         * Retrieve transferring inquiry count
         */
        val transferringInquiryCount: Int = 0
    )

    /**
     * Both lists default to null, which callers should treat as "not returned" rather than as an
     * empty result.
     */
    data class WorkspaceInquiryDataStructure(
        /**
         * Retrieve inquiry list
         */
        val openInquiryList: List<LiveConnectInquiry>? = null,

        /**
         * Retrieve missed inquiry list
         */
        val missedInquiryList: List<LiveConnectInquiry>? = null
    )

    /**
     * The total is the full count across all pages, not the size of inquiryList; for example
     * offset 20 and limit 20 over 45 matches gives 20 items and a total of 45.
     */
    data class InquiryDataStructure(
        /**
         * Retrieve inquiry list
         */
        val inquiryList: List<LiveConnectInquiry>? = null,

        /**
         * Retrieve inquiry count
         */
        val total: Int = 0
    )

    /**
     *  The method is used to retrieve the count of each status of inquiry directed to the client with either the inquiry's tag or access number region.
     *
     *  \param status The given inquiry statuses for which the counts are sought.
     *  \param callback A callback that returns the count of inquiries for each status assigned to the client.
     *
     */
    fun getInquiryCount(status: Set<LiveConnectInquiryStatus>?,
                        callback: (LiveConnectInquiryCount?, Throwable?) -> Unit)
    /**
     Fetch inquiry
     @return Inquiry
     */
    suspend fun getInquiryParallel(inquiryId: String): LiveConnectInquiry

    /**
     *  The method is used to retrieve the inquiry information for the given inquiry id.
     *
     *  \param inquiryId The given id of an inquiry.
     *  \param callback A callback that returns the inquiry associated with the id.
     */
    fun getInquiry(inquiryId: String,
                   callback: (LiveConnectInquiry?, Throwable?) -> Unit)

    /**
     *  The method is used to retrieve the information of workspace inquiry.
     *
     *  \param limit The maximum number of inquiries to be returned. The range is between 1 and 20.
     *  \param callback A callback that returns two groups of inquiries: open and missed.
     */
    fun getWorkspaceInquiries(limit: Int = 20,
                              callback: (WorkspaceInquiryDataStructure?, Throwable?) -> Unit)

    /**
     *  The method is used to retrieve the inquiry list which were inquired to me. If the client presses any inquiry in the list, the room of the inquiry will be entered.
     *
     *  \param roomId The room to filter inquiries by.
     *  \param status The given inquiry status of the inquires is to be returned. If not provided, return the inquiries of status of ongoing, missed or closed.
     *  \param offset The starting index of query.
     *  \param limit The maximum number of inquiries to be returned. The range is between 1 and 20.
     *  \param sort During the query, the sorting flag is checked and the same sorting flag is applied to the returned inquiry list.
     *  \param voiceMailOnly This flag is supposed to be used when the agent wants to listen to all voicemails with a given status
     *  \param channel The inquiry channel.
     *  \param destination The inquiry destination.
     *  \param callback A callback that returns the inquiry, ongoing, missed, and closed to myself.
     */
    fun getServiceInquiries(roomId: String? = null,
                            status: LiveConnectInquiryStatus? = null,
                            offset: Int = 0,
                            limit: Int = 20,
                            sort: LiveConnectSortType? = LiveConnectSortType.DESCENDING,
                            voiceMailOnly: Boolean = false,
                            channel: LiveConnectInquiryChannel? = null,
                            destination: LiveConnectInquiryDestination? = null,
                            callback: (InquiryDataStructure?, Throwable?) -> Unit)

    /**
     *  The method is used to retrieve the inquiry list which were inquired to me. If the client presses any inquiry in the list, the room of the inquiry will be entered.
     *
     *  \param status The given inquiry status of the inquires is to be returned. If not provided, return the inquiries of status of ongoing, missed or closed.
     *  \param offset The starting index of query.
     *  \param limit The maximum number of inquiries to be returned. The range is between 1 and 20.
     *  \param sort During the query, the sorting flag is checked and the same sorting flag is applied to the returned inquiry list.
     *  \param voiceMailOnly This flag is supposed to be used when the agent wants to listen to all voicemails with a given status
     *  \param channel The inquiry channel.
     *  \param destination The inquiry destination.
     *  \param callback A callback that returns the inquiry, ongoing, missed, and closed to myself.
     */
    fun getStaffInquiries(status: LiveConnectInquiryStatus? = null,
                            offset: Int = 0,
                            limit: Int = 20,
                            sort: LiveConnectSortType? = LiveConnectSortType.DESCENDING,
                            voiceMailOnly: Boolean = false,
                            channel: LiveConnectInquiryChannel? = null,
                            destination: LiveConnectInquiryDestination? = null,
                            callback: (InquiryDataStructure?, Throwable?) -> Unit)
}
