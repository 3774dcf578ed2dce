/*
 * Fetches one page of archived inquiries for the logged-in user and reports them as rooms through
 * a single callback. run checks for the current user's eId first and then for an active service,
 * and reports a LiveConnectApiErrorException without any network call if either is missing.
 * Otherwise it enqueues getArchivedInquiries and converts the reply with generateRoomList. Every
 * path calls the callback once, with either a list or a throwable, never both.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.ApiResponse
import java.util.Locale

internal class ArchivedInquiryListRequest(
        private val manager: LiveConnectRoomManagerImpl,
        private val callback: (List<LiveConnectRoom>?, Throwable?) -> Unit,
        private val limit: Int, private val offset: Int,
        private val histories: Boolean, private val channel: LiveConnectInquiryChannel?,
        private val destination: LiveConnectInquiryDestination?) {
    fun run() {
        val eId = manager.authenticationManager.currentUser?.eId
        if (eId == null) {
            callback(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
            return
        }

        val service = manager.liveConnectService
        if (service == null) {
            callback(null, LiveConnectApiErrorException(LiveConnectError.INCORRECT_CONFIG,
                    "No active service"))
            return
        }

        // The request is keyed by bossServiceId, while serviceId is captured here only for
        // building rooms from the reply.
        val serviceId = manager.liveConnectContext.provision.serviceId
        val bossServiceId = manager.liveConnectContext.provision.bossServiceId
        // A null channel or destination filter is passed as null; otherwise its value is
        // lowercased in the default locale.
        service.getArchivedInquiries(bossServiceId, eId, limit, offset, histories,
                channel?.value?.lowercase(Locale.getDefault()),
                destination?.value?.lowercase(Locale.getDefault())).enqueue(
                object : ApiResponseCallback(manager.liveConnectContext) {
                    override fun onApiResponseResult(data: ApiResponse?, throwable: Throwable?) {
                        if (throwable != null) {
                            callback(null, throwable)
                        } else {
                            // A missing body or null result gives a null list with no error, not
                            // an empty list.
                            val dataResult = data?.result as List<*>?
                            val roomList = if (data != null && dataResult != null) {
                                manager.generateRoomList(serviceId, dataResult)
                            } else null
                            callback(roomList, null)
                        }
                    }
                })
    }
}
