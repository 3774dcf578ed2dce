/*
 * Asks the server to set up a sticky engagement relation between a visitor's PSTN number and an
 * access number, under the provision's boss service id. initialize() enqueues the request, and the
 * nested ResponseCallback builds a LiveConnectStickyEngagementRelation from the reply. Unlike the
 * other fetchers here, one API error code is not fatal: it is passed to the callback together with
 * whatever relation the response holds.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.ServiceData
import com.m800.sdk.core.staff.LiveConnectStickyEngagementRelation

class StickyEngagementRelationInitializer(
        private val manager: LiveConnectStaffManagerImpl,
        private val callback: (LiveConnectStickyEngagementRelation?, Throwable?) -> Unit,
        private val visitorPstn: String,
        private val accessNumberId: String
) {
    suspend fun initialize() {
        val internalCore: LiveConnectInternalCore = manager.liveConnectCore as LiveConnectInternalCore
        val service = internalCore.getRetrofitService(LiveConnectApiService::class.java)
        service?.initStickyEngagementRelation(
                manager.liveConnectContext.provision.bossServiceId,
                ServiceData.EngagementRelationQueryData(
                        id = visitorPstn,
                        dialledNumber = accessNumberId
                )
        )?.apply {
            enqueue(ResponseCallback(this@StickyEngagementRelationInitializer, manager.liveConnectContext))
        } ?: callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
    }

    internal class ResponseCallback(
            private val initializer: StickyEngagementRelationInitializer,
            context: LiveConnectContext
    ) : LiveConnectApiResponseCallback<ApiResponse<ServiceData.EngagementRelationResult>>(context) {
        override fun onApiResponseResult(data: ApiResponse<ServiceData.EngagementRelationResult>?, throwable: Throwable?) {
            if (throwable != null) {
                val apiErrorException = throwable as? LiveConnectApiErrorException

                when {
                    // Errors that are not LiveConnectApiErrorException give a null code here and
                    // take the else branch; only code 3110159 falls through to build a relation.
                    apiErrorException?.code == 3110159 -> {
                        // this error still goes on, passed along with whatever relation the response holds
                    }
                    else -> {
                        initializer.callback(null, throwable)
                        return
                    }
                }
            }

            var relation: LiveConnectStickyEngagementRelation? = null

            // A relation exists only when both roomId and visitor are non-null; for example, a
            // result with a roomId but no visitor leaves the relation null.
            data?.result?.roomId?.let {
                data.result?.visitor?.let { visitor ->
                    relation = LiveConnectStickyEngagementRelation(
                            roomId = it,
                            visitor = visitor,
                            prepareCallResponse = data.result?.prepareCallResponse
                    )
                }
            }

            // The callback can receive a relation with the 3110159 error, a relation alone, or
            // null for both when the result lacks a roomId or a visitor.
            initializer.callback(relation, throwable)
        }
    }
}
