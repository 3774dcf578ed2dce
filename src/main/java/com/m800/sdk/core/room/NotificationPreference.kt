/*
 * Sends this room's notification preference for the logged-in user to the RoomService and reports
 * the outcome through the callback. Local failures (no user, no service) pass null as the first
 * argument, while a failed request passes false.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.RoomData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun M800RoomImpl.sendNotificationPreference(preference: M800RoomNotificationPreference, callback: M800SetRoomNotificationPreferenceCallback) {
    val body = RoomData.NotificationPreferenceRequest(preference.value)
    val eid = m800Core?.authenticationManager?.currentUser?.eId
    if (eid == null) {
        callback.invoke(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
        return
    }

    getRoomService()?.run {
        // The request is enqueued from a new coroutine, so this returns before sending. launch
        // returns a Job, so the elvis branch runs only when there is no service.
        CoroutineScope(Dispatchers.Default).launch {
            updateNotificationPreference(id, eid, body).enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    // Any throwable counts as failure; the response data is not inspected.
                    throwable?.let {
                        callback.invoke(false, throwable)
                        return
                    }

                    callback.invoke(true, null)
                }
            })
        }
    } ?: kotlin.run {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
    }
}
