/*
 * Maps the notification-preference reply onto callback: a throwable gives false along with it, and
 * otherwise the result is true with a null error. Unlike its sibling callbacks, it takes a
 * nullable M800Context, which matches the unchecked value passed by
 * performUpdateNotificationPreference.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import kotlin.Unit

internal class M800RoomImplUpdateNotificationPreferenceCallback2(private val callback: (success: Boolean?, error: Throwable?) -> Unit,
                                                                 m800Context: M800Context?) : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
    override fun onApiResponseResult(data: ApiResponse<Unit>?, t: Throwable?) {
        if (t != null) {
            callback(false, t)
        } else {
            callback(true, null)
        }
    }
}
