/*
 * Requests one page of ongoing and archived conversations for an inquiry, scoped to the
 * provisioned service id. The enqueued network callback is bridged into a CompletableDeferred, so
 * coroutine code can await the page. The extension function builds a fetcher and starts it on the
 * receiving deferred. The deferred completes exceptionally with the error, or completes with the
 * response.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData.ConversationData
import kotlinx.coroutines.CompletableDeferred

internal class InquiryConversationsFetcher(
    private val service: LiveConnectApiService,
    private val manager: LiveConnectConversationManagerImpl,
    private val inquiryId: String,
    private val offset: Int,
    private val limit: Int
) {

    /**
     * Returns right after enqueueing; the deferred is completed later from the network callback.
     */
    fun fetch(deferred: CompletableDeferred<ApiResponse<List<ConversationData>>>) {
        service.getOngoingAndArchivedInquiries(
            manager.m800Context.provision.serviceId,
            inquiryId,
            offset,
            limit
        ).enqueue(
            object : ApiResponseCallback<ApiResponse<List<ConversationData>>>(manager.m800Context) {
                override fun onApiResponseResult(response: ApiResponse<List<ConversationData>>?, error: Throwable?) {
                    // A non-null error takes precedence over any response.
                    error?.let {
                        deferred.completeExceptionally(it)
                    } ?: deferred.complete(response!!)
                }
            }
        )
    }
}

/**
 * Starts fetching one page of the conversations of an inquiry into this deferred.
 */
internal fun CompletableDeferred<ApiResponse<List<ConversationData>>>.getConversationsByInquiryIdBlock(
    service: LiveConnectApiService,
    manager: LiveConnectConversationManagerImpl,
    inquiryId: String,
    offset: Int,
    limit: Int
) {
    InquiryConversationsFetcher(service, manager, inquiryId, offset, limit).fetch(this)
}
