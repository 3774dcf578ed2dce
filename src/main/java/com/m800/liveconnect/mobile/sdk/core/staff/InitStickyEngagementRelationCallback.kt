/*
 * Turns the engagement-relation API response into a LiveConnectStickyEngagementRelation and passes
 * it, with any error, to the caller's callback. For one specific API error code the response body
 * is still parsed, so the callback can receive both a relation and an error.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.data.ServiceData
import com.m800.sdk.core.network.ApiResponse

class InitStickyEngagementRelationCallback(
    private val staffManager: LiveConnectStaffManagerImpl,
    private val callback: (LiveConnectStickyEngagementRelation?, Throwable?) -> Unit,
    context: LiveConnectContext
) : ApiResponseCallback<ApiResponse<ServiceData.EngagementRelationResult>>(context) {

    companion object {
        /**
         * API error code for which the response data is still passed on to the callback.
         */
        private const val LC_ENGAGEMENT_RELATION_LIMITATION_ERROR = 3110159
    }

    override fun onApiResponseResult(
        data: ApiResponse<ServiceData.EngagementRelationResult>?,
        throwable: Throwable?
    ) {
        // any other error is reported without a relation
        if (throwable != null && (throwable !is LiveConnectApiErrorException || throwable.code != LC_ENGAGEMENT_RELATION_LIMITATION_ERROR)) {
            callback(null, throwable)
        } else {
            // A relation is built only when result, roomId and visitor are all non-null;
            // prepareCallResponse is passed as it is. A missing field gives a null relation
            // instead of an exception.
            val stickyEngagementRelation = data?.result?.let { result ->
                result.roomId?.let { roomId ->
                    result.visitor?.let { visitor ->
                        LiveConnectStickyEngagementRelation(
                            roomId,
                            visitor,
                            result.prepareCallResponse
                        )
                    }
                }
            }
            // On success throwable is null. On the limitation error the callback gets that error
            // plus whatever relation the body held, so callers must check both arguments.
            callback(stickyEngagementRelation, throwable)
        }
    }
}
