/*
 * Starts an engagement inquiry for a visitor phone number on an access number. invokeSuspend wraps
 * both values in EngagementRelationQueryData and posts it with initEngagementInquiry under
 * bossServiceId. The reply goes to CreateStickyEngagementInquiryResponseCallback, which turns it
 * into a room for callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.ServiceData
import com.m800.sdk.core.room.LiveConnectRoom

/**
 *    CreateStickyEngagementInquiryRequest
 *
 *    @param manager LiveConnectStaffManagerImpl
 *    @param callback (LiveConnectRoom?, Throwable?) -> Unit
 *    @param visitorPstn String
 *    @param accessNumberId String
 *    @param bossServiceId String
 */
internal data class CreateStickyEngagementInquiryRequest(

        val manager: LiveConnectStaffManagerImpl,
        val callback: (LiveConnectRoom?, Throwable?) -> Unit,
        val visitorPstn: String,
        val accessNumberId: String,
        val bossServiceId: String
) {
    suspend fun invokeSuspend() {

        // Assumes the manager's core is a LiveConnectInternalCore, because the cast throws
        // otherwise; without a Retrofit API service the callback gets a null room and an
        // INVALID_DATA error, and no request is sent.
        val internalCore = manager.liveConnectCore as LiveConnectInternalCore
        val apiService = internalCore.getRetrofitService(LiveConnectApiService::class.java)
        if (apiService != null) {
            val requestData = ServiceData.EngagementRelationQueryData(
                    pstn = visitorPstn,
                    aId = accessNumberId)

            val call = apiService.initEngagementInquiry(bossServiceId, requestData)
            call.enqueue(CreateStickyEngagementInquiryResponseCallback(this, manager.liveConnectContext))
        } else {
            callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
        }

    }
}
