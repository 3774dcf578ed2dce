/*
 * Asks the RoomService to make ownerId the owner of this room under serviceId.
 * SetSpaceOwnerCallback relays the result; without a service, the callback gets null with
 * INVALID_DATA.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error

internal suspend fun M800RoomImpl.sendSetSpaceOwner(callback: M800SetSpaceOwnerCallback, serviceId: String, ownerId: String) {
    getRoomService()?.setSpaceOwner(id, serviceId, ownerId)?.enqueue(SetSpaceOwnerCallback(callback, m800Context))
            ?: kotlin.run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            }
}
