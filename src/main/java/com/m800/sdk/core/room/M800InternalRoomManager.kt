/*
 * Declares internal room operations: loading a room's cursor through a callback, loading a user's
 * rooms as a suspending call, and creating a dummy room.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.M800SortType
import com.m800.sdk.core.auth.M800User

/**
 * Interface for accessing internal functions of [M800RoomManager].
 */
interface M800InternalRoomManager {

    fun getCursor(
        roomId: String,
        offset: Int = 0,
        limit: Int = 200,
        callback: (M800RoomCursor?, Throwable?) -> Unit
    )

    /**
     * Defaults fetch 20 rooms from offset 0 in descending order.
     */
    suspend fun getRoomParallel(
        user: M800User,
        order: M800SortType = M800SortType.DESCENDING,
        offset: Int = 0,
        limit: Int = 20,
        type: Int? = null
    ) : List<M800Room>

    fun createDummyRoom(
        serviceId: String,
        roomId: String,
        roomType: M800RoomType
    ): M800Room
}
