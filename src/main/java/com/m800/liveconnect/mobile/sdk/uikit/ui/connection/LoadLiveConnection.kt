/*
 * Launches a coroutine that fetches one page of up to 100 rooms for the current filter and caches
 * public group rooms as spaces and every room in the repository. It then loads contacts for those
 * rooms, maps the rooms to connection items and publishes the list to the view model. A fresh load
 * replaces the list and restarts paging at offset 0, while load-more appends to the shown list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.space.SpaceCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.tag
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.util.deferize

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.loadLiveConnection(viewModel: ConnectionViewModel, isLoadMore: Boolean) = launch {
    val coreSdk = LiveConnectCore.getDefaultInstance() ?: return@launch
    // Load-more keeps the offset advanced by earlier fetches, so the next page continues where the
    // last one stopped.
    if (!isLoadMore) {
        viewModel.recentConnectionFetchOffset = 0
    }
    // The filter is captured before the suspending fetch so the result can be dropped later if the
    // user switched filters meanwhile.
    val filterType = viewModel.currentFilterTypeLiveData.value
    logger.i(tag, "loadLiveConnection filterType: $filterType")
    try {
        val args = ConversationQueryArgs(
            offset = viewModel.recentConnectionFetchOffset,
            limit = 100,
            type = viewModel.currentFilterTypeLiveData.value?.value
        )
        args.isPinned = false
        args.pinnedRoomSort = M800SortType.DESCENDING.value
        if (filterType == RoomFilterType.HIDED) {
            // hidden rooms are queried across all room types
            args.isHidden = true
            args.type = RoomFilterType.ALL.value
        }
        val rooms = deferize<List<LiveConnectRoom>> { deferred ->
            coreSdk.fetchRoomList(args, deferred)
        }.await()

        val groupRooms = rooms.filter {
            it.type == M800RoomType.GROUP && it.isPublic
        }
        SpaceCacheManager.getInstance().putSpaces(viewModel.serviceName, groupRooms)
        RoomRepository.putRooms(viewModel.serviceName, rooms)
        val contacts = viewModel.collectContacts(rooms)
        viewModel.getContacts(viewModel.serviceName, contacts)
        logger.i(tag, "loadLiveConnection fetch rooms ${rooms.size}")
        // The offset advances by the count actually returned: pages of 100 and then 37 rooms give
        // a next offset of 137.
        viewModel.recentConnectionFetchOffset += rooms.size
        val livePopItems = viewModel.getConnectionDataList(this, rooms)
        logger.i(tag, "loadLiveConnection fetch live post ${livePopItems.size}")
        val allItems: MutableList<ConnectionData> = mutableListOf()
        if (isLoadMore) {
            viewModel.liveConnections.value?.let {
                allItems.addAll(it)
            }
        }
        allItems.addAll(livePopItems)
        val copyOnWriteArrayList = CopyOnWriteArrayList(allItems)
        // A stale result is not shown if the filter changed during the fetch, but the space, room
        // and contact caches above were already updated with it.
        if (filterType == viewModel.currentFilterTypeLiveData.value) {
            viewModel.updateConnectionListCacheAndRoomUnreadCount(copyOnWriteArrayList, true)
        }
    } catch (ex: Exception) {
        logger.errorException(tag, "loadLiveConnection error", ex)
    }
    // Runs after success or a caught exception, but not when there is no default core instance,
    // since that case returns first.
    viewModel.updateIsLoadingLiveConnection(false)
}
