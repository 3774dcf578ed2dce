/*
 * Looks up conversations for a list of room ids and hands back room objects built by the manager.
 * execute resolves the service and the room manager synchronously, then enqueues one API call
 * whose response callback delivers either the room list or the error. execute itself returns
 * before that response arrives.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.apiResponseChecker

import retrofit2.HttpException

internal class GetRoomByIdsBlock(
    private val manager: LiveConnectConversationManagerImpl,
    private val callback: (roomList: List<Exposable>?, throwable: Throwable?) -> Unit,
    private val roomIdList: List<String>
) {
    suspend fun execute() {
        // A missing service is thrown to the caller rather than sent to the callback, unlike the
        // missing room manager below.
        val liveConnectService = manager.getLiveConnectService()
            ?: throw LiveConnectApiErrorException(LiveConnectError.INCORRECT_CONFIG, "No active service")

        val serviceId = manager.m800Context.provision.serviceId
        val bossServiceId = manager.m800Context.provision.bossServiceId
        val roomManager = LiveConnectCore.getInstance(serviceId)?.roomManager
            ?: return callback(null,
                LiveConnectApiErrorException(LiveConnectError.INVALID_DATA,
                    "M800Core is not initialized"))

        try {
            // Ids are sent as one comma-separated string, so ["a","b"] becomes "a,b".
            liveConnectService.getConversationByIds(bossServiceId, roomIdList.joinToString(","))
                .enqueue(object : ApiResponseCallback(manager.m800Context) {
                    override fun onApiResponseResult(data: ApiResponse?, throwable: Throwable?) {
                        if (throwable != null) {
                            callback(null, throwable)
                        } else {
                            callback(
                                data?.result?.let {
                                    manager.generateRoomList(roomManager, bossServiceId, it as List<Inquiry>)
                                },
                                null)
                        }
                    }
                })
        } catch (httpException: HttpException) {
            manager.m800Context.apiResponseChecker(httpException)
            throw httpException
        }
    }
}
