/*
 * Sends the current user's notification preference for this room to the room service. The user's
 * eId is used as the username; without a logged-in user, callback gets null success and
 * NO_LOGIN_USER before any service lookup.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.service.data.RoomData

internal suspend fun M800RoomImpl.performUpdateNotificationPreference(notificationPreference: M800RoomNotificationPreference,
                                                                      callback: (success: Boolean?, error: Throwable?) -> Unit) {
    // Only the enum's value is placed in the request body.
    val request = RoomData.NotificationPreferenceRequest(notificationPreference.value)
    val username = m800Core?.m800AuthenticationManager?.currentUser?.eId
    if (username == null) {
        callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
        return
    }
    val roomService = getRoomService()
    if (roomService == null) {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        return
    }
    val call = roomService.updateNotificationPreference(id, username, request)
    // m800Context is passed without a null check, and the callback class accepts a nullable
    // context.
    call.enqueue(M800RoomImplUpdateNotificationPreferenceCallback2(callback, m800Context))
}
