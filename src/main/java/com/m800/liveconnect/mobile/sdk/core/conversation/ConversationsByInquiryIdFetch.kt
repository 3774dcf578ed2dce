/*
 * Fetches one page of ongoing and archived inquiries for an inquiry id and reports it to a single
 * callback, either as a room data structure or as an error. The run method first checks that the
 * manager has an API service. It then turns the enqueued network call into a suspending await
 * through deferize, and OngoingAndArchivedInquiriesCallback completes the deferred. On every
 * failure path the callback gets a null result and the method returns, so each exit invokes the
 * callback once.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.util.deferize
import com.m800.sdk.core.network.ApiResponse
import kotlinx.coroutines.CoroutineScope

internal class ConversationsByInquiryIdFetch(
    private val manager: LiveConnectConversationManagerImpl,
    private val callback: (LiveConnectConversationManager.LiveConnectRoomDataStructure?, Throwable?) -> Unit,
    private val inquiryId: String,
    private val offset: Int,
    private val limit: Int
) {
    suspend fun run(scope: CoroutineScope) {
        val apiService = manager.liveConnectService
        // A missing service is reported as INVALID_DATA, and no request is made.
        if (apiService == null) {
            callback.invoke(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
            return
        }

        // Exceptions raised while enqueuing or awaiting the deferred are passed to the callback
        // unchanged.
        val result = try {
            deferize<ApiResponse<*>> { deferred ->
                apiService.getOngoingAndArchivedInquiries(
                    manager.liveConnectContext.provision.bossServiceId,
                    inquiryId,
                    offset,
                    limit
                ).enqueue(
                    OngoingAndArchivedInquiriesCallback(
                        this,
                        deferred,
                        manager.liveConnectContext
                    )
                )
            }.await()
        } catch (exception: Exception) {
            callback.invoke(null, exception)
            return
        }

        // A response code of 0 means success
        if (result.code != 0) {
            // A non-zero code such as 5 becomes a NETWORK_ERROR that carries 5, with the server
            // message appended to the fixed text.
            callback.invoke(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.NETWORK_ERROR,
                    "Get ongoing and archived inquiries failed. ${result.message}",
                    result.code
                )
            )
            return
        }

        // The rooms field holds the raw response list without conversion, and total and offset are
        // copied from the response as given.
        val liveConnectRoomDataStructure = LiveConnectConversationManager.LiveConnectRoomDataStructure(
            rooms = result.result as List<*>,
            total = result.total,
            offset = result.offset
        )

        callback(liveConnectRoomDataStructure, null)
    }
}
