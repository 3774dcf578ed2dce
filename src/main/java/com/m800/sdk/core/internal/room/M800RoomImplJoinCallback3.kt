/*
 * Reports a reply with no body through the shared callback. A non-null throwable yields false plus
 * the throwable, and its absence yields true with no error.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import kotlin.Unit

internal class M800RoomImplJoinCallback3(private val callback: (success: Boolean?, error: Throwable?) -> Unit,
                                         m800Context: M800Context) : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
    override fun onApiResponseResult(data: ApiResponse<Unit>?, t: Throwable?) {
        // The response data is never read, so an empty or null body does not change the result.
        if (t != null) {
            callback(false, t)
        } else {
            callback(true, null)
        }
    }
}
