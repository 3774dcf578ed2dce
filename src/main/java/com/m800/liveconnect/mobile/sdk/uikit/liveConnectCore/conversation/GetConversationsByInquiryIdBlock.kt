/*
 * Fetches one page of ongoing and archived inquiries for an inquiry id and reports it through a
 * single result-or-error callback. execute turns the enqueued API call into a deferred value and
 * suspends on it, so the callback runs once, after the response arrives or fails. Each failure
 * stage ends the method early with a null result: no service, a transport error, an empty body or
 * a non-zero server code.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.conversation.LiveConnectConversationManager
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.util.deferize

internal class GetConversationsByInquiryIdBlock (
    private val manager: LiveConnectConversationManagerImpl,
    private val callback: (result: LiveConnectConversationManager.LiveConnectRoomDataStructure?, throwable: Throwable?) -> Unit,
    private val inquiryId: String,
    private val offset: Int,
    private val limit: Int
){
    suspend fun execute() {
        val service = manager.getLiveConnectService()
        if (service == null) {
            callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
            return
        }

        val result = try {
            // The deferize receiver, completed inside the API callback, is what await below
            // resumes on, and each branch completes it once.
            deferize<ApiResponse> {
                service.getOngoingAndArchivedInquiries(
                    manager.m800Context.provision.bossServiceId,
                    inquiryId,
                    offset,
                    limit
                ).enqueue(object : ApiResponseCallback(manager.m800Context) {
                    override fun onApiResponseResult(data: ApiResponse?, throwable: Throwable?) {
                        if (throwable != null) {
                            this@deferize.completeExceptionally(throwable)
                        } else if (data == null) {
                            // A null data with no throwable is reported as INVALID_DATA, which the
                            // catch below passes to the callback.
                            this@deferize.completeExceptionally(LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Empty api response"))
                        } else {
                            this@deferize.complete(data)
                        }
                    }
                })
            }.await()
        } catch (e: Exception) {
            // Transport failures rethrown by await also land here, and returning keeps the
            // callback from being called a second time.
            callback(null, e)
            return
        }

        // A non-zero code means the server rejected the request
        if (result.code != 0) {
            callback(null, LiveConnectApiErrorException(
                LiveConnectError.NETWORK_ERROR,
                "Get ongoing and archived inquiries failed. ${result.message}",
                result.code
            ))
            return
        }

        // Only a zero code reaches here. The result list is cast unchecked to Inquiry, and total
        // and offset are copied straight from the response for paging.
        callback(
            LiveConnectConversationManager.LiveConnectRoomDataStructure(
                result.result as List<Inquiry>,
                result.total,
                result.offset
            ),
            null)
    }
}
