/*
 * Fetches one page of archived inquiries for the signed-in user and hands the resulting rooms to
 * the callback. A missing user or a missing service is reported through the callback at once.
 * Otherwise the request is enqueued, and its outcome arrives through the response listener rather
 * than through the return of invoke.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.room.LiveConnectInquiryChannel
import com.m800.sdk.core.room.LiveConnectInquiryDestination
import com.m800.sdk.core.room.LiveConnectRoom
import java.util.Locale

internal class ArchivedInquiryListCall(
    private val manager: LiveConnectRoomManagerImpl,
    private val callback: (List<LiveConnectRoom>?, Throwable?) -> Unit,
    private val limit: Int,
    private val offset: Int,
    private val histories:Boolean,
    private val channel: LiveConnectInquiryChannel?,
    private val destination: LiveConnectInquiryDestination?,
) {

    suspend operator fun invoke() {
        val eId = manager.authenticationManager.currentUser?.eId
        // Without an eId there is no one to query for, so the call stops with NO_LOGIN_USER before
        // it touches the service.
        if (eId == null) {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.NO_LOGIN_USER
                )
            )

            return
        }

        manager.getLiveConnectService()?.apply {

            // serviceId is used to build the rooms, while bossServiceId addresses the request;
            // both come from the same provision.
            val serviceId = manager.liveConnectContext.provision.serviceId
            val bossServiceId = manager.liveConnectContext.provision.bossServiceId
            // The right side still reads the constructor field, because the new local is not in
            // scope inside its own initializer; lowercasing uses the device's default locale.
            val channel = channel?.value?.lowercase(Locale.getDefault())
            val destination = destination?.value?.lowercase(Locale.getDefault())
            getArchivedInquiries(bossServiceId, eId, limit, offset, histories, channel, destination)
                .enqueue(object : LiveConnectApiResponseCallback(manager.liveConnectContext) {

                    override fun onApiResponseResult(data: ApiResponse?, throwable: Throwable?) {
                        if (throwable != null) {
                            callback(null, throwable)
                        } else {
                            @Suppress("UNCHECKED_CAST")
                            val archivedInquiries = (data?.result as List<Map<*, *>>?)?.let {
                                manager.generateRoomList(
                                    serviceId,
                                    it
                                )
                            }
                            callback(archivedInquiries, null)
                        }
                    }
                })
        } ?: run {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INCORRECT_CONFIG,
                    "No active service"
                )
            )
        }
    }
}
