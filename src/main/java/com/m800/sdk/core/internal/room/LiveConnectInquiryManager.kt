/*
 * Declares the contract for working with live-connect inquiries: registering listeners, paged and
 * filtered inquiry queries, counts by status, and lookups of destinations, handle parties, channel
 * names and channel settings. Every query except the two channel-setting lookups reports through a
 * callback that takes a nullable result and a nullable Throwable. The two channel-setting lookups
 * are suspend functions that return a nullable result directly. Paged queries default to a limit
 * of 20, and those with an offset start at 0.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.contact.LiveConnectDestination
import com.m800.sdk.core.internal.network.data.ChannelSettingData
import com.m800.sdk.core.internal.visitor.M800InquiryHandleParty
import com.m800.sdk.core.room.LiveConnectInquiryStatus

interface LiveConnectInquiryManager {

    /**
     * One page of inquiries: the list defaults to null and total to 0, and total is a separate
     * field rather than being derived from the list.
     */
    data class InquiryDataStructure(val inquiryList: List<LiveConnectInquiry>? = null, val total: Int = 0)

    /**
     * Result of getWorkspaceInquiries, with open and missed inquiries held as separate nullable
     * lists that are null by default.
     */
    data class WorkspaceInquiryDataStructure(val openInquiryList: List<LiveConnectInquiry>? = null, val missedInquiryList: List<LiveConnectInquiry>? = null)

    /**
     * Any count not passed to the constructor stays 0.
     */
    data class LiveConnectInquiryCount(val pendingInquiryCount: Int = 0,
                                       val ongoingInquiryCount: Int = 0,
                                       val missedInquiryCount: Int = 0,
                                       val closedInquiryCount: Int = 0,
                                       val transferringInquiryCount: Int = 0)

    /**
     * Pairs with unregisterInquiryListener, which takes the same listener type.
     */
    fun registerInquiryListener(listener: LiveConnectInquiryListener)

    fun unregisterInquiryListener(listener: LiveConnectInquiryListener)

    fun getInquiry(inquiryId: String, callback: (LiveConnectInquiry?, Throwable?) -> Unit)

    /**
     * With all defaults, this asks for the first 20 inquiries with no status, filter or sort
     * given; the next page is offset 20.
     */
    fun getInquiries(status: LiveConnectInquiryStatus? = null,
                     offset: Int = 0,
                     limit: Int = 20,
                     voiceMailOnly:Boolean = false,
                     filter: LiveconnectInquiryFilter? = null,
                     sortBy: LiveConnectInquirySortBy? = null,
                     callback: (InquiryDataStructure?, Throwable?) -> Unit)

    /**
     * Takes the same parameters and defaults as getInquiries.
     */
    fun getStaffInquiries(status: LiveConnectInquiryStatus? = null,
                     offset: Int = 0,
                     limit: Int = 20,
                     voiceMailOnly:Boolean = false,
                     filter: LiveconnectInquiryFilter? = null,
                     sortBy: LiveConnectInquirySortBy? = null,
                          callback: (InquiryDataStructure?, Throwable?) -> Unit)

    /**
     * Unlike getInquiries, this takes a roomId and an explicit sort that defaults to DESCENDING,
     * and narrows by channel and destination type instead of filter and sortBy.
     */
    fun getServiceInquiries(roomId: String? = null,
                            status: LiveConnectInquiryStatus? = null,
                            offset: Int = 0,
                            limit: Int = 20,
                            sort: M800SortType = M800SortType.DESCENDING,
                            voiceMailOnly: Boolean = false,
                            channel: LiveConnectInquiryChannelType? = null,
                            destinationType: LiveConnectInquiryDestinationType? = null,
                            callback: (InquiryDataStructure?, Throwable?) -> Unit)

    /**
     * Takes only a limit, so there is no offset for paging.
     */
    fun getWorkspaceInquiries(limit: Int = 20,
                              callback: (WorkspaceInquiryDataStructure?, Throwable?) -> Unit)

    fun getInquiryCount(status: Set<LiveConnectInquiryStatus>,
                        callback: (LiveConnectInquiryCount?, Throwable?) -> Unit)

    /**
     * Here limit comes before offset, so passing them by name avoids swapping them.
     */
    fun getInquiryDestinations(destinationTypes: Set<LiveConnectInquiryDestinationType>? = null,
                               name: String? = null,
                               limit: Int = 20,
                               offset: Int = 0,
                               category: String? = null,
                               callback: (List<LiveConnectDestination>?, Throwable?) -> Unit)

    fun getInquiryHandleParties(destinationTypes: Set<LiveConnectInquiryDestinationType>? = null,
                                name: String? = null,
                                limit: Int = 20,
                                offset: Int = 0,
                                callback: (List<M800InquiryHandleParty>?, Throwable?) -> Unit)

    fun getInquiryChannelNames(channelTypes: List<String>,
                               name: String? = null,
                               limit: Int = 20,
                               offset: Int = 0,
                               callback: (List<LiveConnectInquiryChannelName>?, Throwable?) -> Unit)


    /**
     * Must be called from a coroutine; a null result gives no reason for the failure.
     */
    suspend fun getChannelSettingForSocial(socialChannelId: String): ChannelSettingData.ChannelSettingResult?

    suspend fun getChannelSettingForAccessNumber(accessNumberId: String): ChannelSettingData.ChannelSettingResult?

}
