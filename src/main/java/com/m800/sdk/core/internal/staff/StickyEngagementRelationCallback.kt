/*
 * Converts the engagement-relation response into a LiveConnectStickyEngagementRelation, forwarding
 * errors except one API code that is passed on together with its result.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.ServiceData

internal class StickyEngagementRelationCallback(
    private val callback: (LiveConnectStickyEngagementRelation?, Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<ServiceData.EngagementRelationResult>>(context) {

    override fun onApiResponseResult(data: ApiResponse<ServiceData.EngagementRelationResult>?, throwable: Throwable?) {
        // Error code 3110159 still carries a usable relation, so it is passed on together with the result
        if (throwable != null && (throwable as? M800ApiErrorException)?.code != 3110159) {
            callback(null, throwable)
            return
        }

        val roomId = data?.result?.roomId
        val visitor = data?.result?.visitor
        val prepareCall = data?.result?.prepareCallResponse

        // Built only when roomId and visitor are both present; prepareCall may be null. With code
        // 3110159 and both fields set the callback gets (relation, throwable); with roomId missing
        // it gets (null, throwable).
        val result = if (roomId != null && visitor != null) LiveConnectStickyEngagementRelation(roomId, visitor, prepareCall) else null

        callback(result, throwable)
    }
}
