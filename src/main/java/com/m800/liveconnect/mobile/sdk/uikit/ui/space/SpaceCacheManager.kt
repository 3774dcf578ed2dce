/*
 * Caches rooms in memory and in a persisted store, shared through getInstance. getSpaces answers
 * from spacesMap and fetches the misses one by one from the room manager, adding them to memory.
 * New or fetched rooms are queued in waitToWriteMap and persisted together about 10 seconds after
 * the request that started the batch. initialize replaces memory with the persisted list on an IO
 * coroutine, and spacesMap and mutableSpaceList change together under readLock.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import android.os.SystemClock
import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.m800.sdk.core.util.deferize

/**
 * Batching window in milliseconds, 10 seconds; requests arriving meanwhile join the same batch.
 */
private const val DELAY_WRITE_DURATION = 10000L
private const val MAXIMUM_CACHE_SIZE = 100 * 1000
const val SPACE_CACHE_INIT = "SPACE_CACHE"

class SpaceCacheManager {
    private val TAG = "SpaceCacheManager"
    private val spacesMap: LinkedHashMap<String, LiveConnectRoom> = LinkedHashMap()
    /**
     * Rooms awaiting the batched write, keyed by id so a later copy replaces an earlier one.
     */
    private val waitToWriteMap = ConcurrentHashMap<String, LiveConnectRoom>()
    /**
     * The delayed batch write; while it is active, requestWriteToCache only adds to
     * waitToWriteMap.
     */
    var writeJob: Job? = null

    /**
     * Rooms in first-insertion order, used to evict the oldest once over the size limit.
     */
    private val mutableSpaceList: MutableList<LiveConnectRoom> = mutableListOf()
    val spaceList: List<LiveConnectRoom>
        get() = mutableSpaceList


    private val readLock = ReentrantLock()

    companion object {
        private var mSpaceCacheManager: SpaceCacheManager? = null
        fun getInstance(): SpaceCacheManager {
            if (mSpaceCacheManager == null) {
                mSpaceCacheManager = SpaceCacheManager()
            }
            return mSpaceCacheManager!!
        }
    }

    /**
     * Returns at once; lookups made before loading finishes may miss memory and fall through to
     * fetchRooms.
     */
    fun initialize(serviceName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            loadFromCache(serviceName)
        }
    }


    fun getSpaces(
        serviceName: String,
        roomIds: List<String>,
        callback: (spaces: List<LiveConnectRoom>, error: Throwable?) -> Unit
    ) {

        val spaces = mutableListOf<LiveConnectRoom>()
        val notInMemoryCacheList = mutableListOf<String>()

        val getStartTime = SystemClock.elapsedRealtime()
        // Hits keep their requested order and misses collect separately, e.g. ids [a, b, c] with a
        // and c cached give [a, c] now and [a, c, b] after fetching b.
        readLock.withLock {
            val spacesFromMemory = roomIds.mapNotNull {
                spacesMap[it] ?: run {
                    notInMemoryCacheList.add(it)
                    null
                }
            }
            spaces.addAll(spacesFromMemory)
        }
        val getEndTime = SystemClock.elapsedRealtime()
        if (spaces.isNotEmpty()) {
            getLogger().i(
                TAG,
                "get from memory cache count ${spaces.size}, time: ${getEndTime - getStartTime}"
            )
        }

        // All ids were in memory, so the callback runs synchronously on the caller's thread;
        // otherwise it runs later on an IO thread.
        if (notInMemoryCacheList.isNotEmpty().not()) {
            callback(spaces, null)
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            if (notInMemoryCacheList.isNotEmpty()) {
                val fetchedSpaces = fetchRooms(serviceName, notInMemoryCacheList)
                spaces.addAll(fetchedSpaces)
                // Queues the whole result, memory hits included; ids whose fetch failed are just
                // absent, and the error argument is always null.
                requestWriteToCache(serviceName, spaces)
            }
            callback(spaces, null)
        }
    }


    fun putSpaces(serviceName: String, rooms: List<LiveConnectRoom>) {
        updateMemoryCache(spaces = rooms)
        requestWriteToCache(serviceName = serviceName, spaces = rooms)
        getLogger().i(TAG, "putSpaces size: ${rooms.size}, total: ${spacesMap.size} / ${spaceList.size}")
    }


    private suspend fun fetchRooms(serviceName: String, spaceIds: List<String>): List<LiveConnectRoom> {
        // With no SDK for this service name, getSpaces returns only the memory hits.
        val sdk = LiveConnectCore.getInstance(serviceName) ?: return emptyList()
        val fetchedSpacesList = mutableListOf<LiveConnectRoom>()
        val startTime = SystemClock.elapsedRealtime()
        getLogger().i(TAG, "fetchSpaces ${spaceIds.size}")
        val spaces = mutableListOf<LiveConnectRoom>()
        // Each getRoomById callback is wrapped in a deferred and awaited before the next id, so n
        // misses cost n sequential calls.
        spaceIds.forEach { spaceId ->
            // Rooms are fetched one after another; a failed fetch yields null and is skipped
            val space = deferize<LiveConnectRoom?> {
                sdk.roomManager.getRoomById(spaceId) { room, error ->
                    if (error != null) {
                        getLogger().errorException("LC#${CompletableDeferred::class.simpleName}", "fetchSpace $spaceId fail.", error)
                    }
                    complete(room)
                }
            }.await()
            space?.let { spaces.add(it) }
        }
        fetchedSpacesList.addAll(spaces)
        val endTime = SystemClock.elapsedRealtime()
        getLogger().i(TAG, "fetchSpaces ${fetchedSpacesList.size}, time: ${endTime - startTime}")
        // Fetched rooms enter the memory cache, so the next lookup for them is served from memory.
        updateMemoryCache(fetchedSpacesList)
        return fetchedSpacesList
    }

    private fun updateMemoryCache(spaces: List<LiveConnectRoom>) {
        getLogger().i(TAG, "update memory cache: ${spaces.size}")
        spaces.forEach {
            val roomId = it.id
            readLock.withLock {
                spacesMap[roomId] = it
                // A room already listed keeps its list position and its earlier object stays in
                // the list, while the map always takes the newest object.
                mutableSpaceList.find { savedRoom -> savedRoom.id == roomId } ?: mutableSpaceList.add(it)
            }
        }

        // Keep at most 100000 spaces in memory, dropping the oldest first
        if (spaceList.size > 100000) {
            readLock.withLock {
                // Drops from the front of the list, the oldest insertions; at 100003 rooms, 3 are
                // removed from both list and map.
                val removeCount = spaceList.size - 100000
                getLogger().i(TAG, "  - remove cache count: $removeCount")
                repeat(removeCount) {
                    val item = mutableSpaceList.removeAt(0)
                    spacesMap.remove(item.id)
                }
            }
        }
    }


    private fun requestWriteToCache(serviceName: String, spaces: List<LiveConnectRoom>) {
        CoroutineScope(Dispatchers.IO).launch {
            spaces.forEach {
                waitToWriteMap[it.id] = it
            }
            if (writeJob?.isActive == true) {
                getLogger().i(TAG, "requestWriteToCache onGoing")
                return@launch
            }
            // Batch pending writes: wait, then persist everything queued so far in one go
            writeJob = launch {
                getLogger().i(TAG, "delay 10 seconds to write cache")
                delay(DELAY_WRITE_DURATION)
                val start = SystemClock.elapsedRealtime()
                // The snapshot covers every room queued during the delay and is written under the
                // serviceName of the request that started this job.
                val saveList = waitToWriteMap.values.toList()
                // Each room is stored under its own id, where getSpaceList reads it back, so rooms
                // saved by an earlier batch are kept.
                LiveConnectCacheManager.putSpaceList(
                    serviceName = serviceName,
                    list = saveList
                )
                val end = SystemClock.elapsedRealtime()
                getLogger().i(TAG, "write Space cache size: ${waitToWriteMap.size}, time: ${end - start}")
                waitToWriteMap.clear()
            }
        }
    }

    private suspend fun loadFromCache(serviceName: String) {
        val start = SystemClock.elapsedRealtime()
        readLock.withLock {
            // Clearing first makes the persisted list replace, not merge with, what memory held.
            spacesMap.clear()
            mutableSpaceList.clear()
        }

        val classLoader = LiveConnectRoom::class.java.classLoader
        val savedSpaceList = LiveConnectCacheManager.getSpaceList(serviceName = serviceName, classLoader = classLoader)
        readLock.withLock {
            savedSpaceList?.forEach {
                spacesMap[it.id] = it
            }

            savedSpaceList?.let { mutableSpaceList.addAll(it) }
        }

        val end = SystemClock.elapsedRealtime()
        getLogger().i(TAG, "loadSpaceCache size: ${savedSpaceList?.size}, time: ${end - start}")
    }

    fun getSpace(roomId: String): LiveConnectRoom? {
        return spacesMap[roomId]
    }


}
