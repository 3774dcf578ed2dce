/*
 * After fetch requests stop for three seconds, reloads all rooms into the cache and then refetches
 * connections.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import kotlinx.coroutines.flow.debounce

internal suspend fun ConnectionViewModel.fetchJob() {
    fetchLiveConnectionFlow.debounce(3000L).collect {
        getAllRoomAsync().await().let { rooms ->
            cachedRoomIds = rooms.mapNotNull { room -> room.id }.sortedByDescending { it }
            cachedRooms = rooms.associateBy { room -> room.id }
        }

        forceFetchLiveConnections()
    }
}
