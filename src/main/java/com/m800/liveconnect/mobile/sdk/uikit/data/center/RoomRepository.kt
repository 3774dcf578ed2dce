/*
 * Holds LiveConnectRoom objects in memory, serves lookups from there, and fetches any missing ids
 * through the service's conversation manager. Fetched or put rooms go into memory at once and are
 * queued for one delayed, batched write through LiveConnectCacheManager. initialize reloads memory
 * from that disk cache on an IO coroutine. roomsMap and roomIdList are shared state that change
 * together: the map gives lookup by id, and the list keeps ids in first-insertion order so the
 * oldest can be evicted beyond MAXIMUM_CACHE_SIZE.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.center

import android.os.SystemClock
import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.room.LiveConnectRoom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 10,000 ms, the wait before queued rooms are written to disk.
 */
private const val DELAY_WRITE_DURATION = 1000 * 10L
private const val TAG = "RoomRepository"
/**
 * This caps the number of ids in memory; beyond it the earliest-inserted ids are dropped.
 */
private const val MAXIMUM_CACHE_SIZE = 1000

object RoomRepository {

    private const val TAG = "RoomRepository"

    /**
     * Rooms waiting for the disk write, keyed by id; a later room with the same id replaces the
     * queued one, so only the latest version is written.
     */
    private val waitToWriteMap = ConcurrentHashMap<String, LiveConnectRoom>()
    /**
     * This is the single pending delayed write. Requests made while it is active only add to the
     * queue.
     */
    private var writeJob: Job? = null

    private val roomsMap = mutableMapOf<String, LiveConnectRoom>()
    /**
     * Index 0 is the oldest id and is evicted first.
     */
    private val roomIdList = mutableListOf<String>()
    private val readLock = ReentrantLock()

    /**
     * The method returns before loading finishes, and calls made meanwhile may find memory empty
     * and go remote.
     */
    fun initialize(serviceName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            loadFromCache(serviceName)
        }
    }

    fun getRoom(serviceName: String, roomId: String, forceRefresh: Boolean, callback: ((LiveConnectRoom?, Throwable?) -> Unit)) {
        // The callback gets null when the fetch produced no room.
        getRooms(serviceName, listOf(roomId), forceRefresh) { list, e -> callback.invoke(list?.firstOrNull(), e) }
    }

    /**
     * Example: ids [a, b, c] with a and c in memory and no force refresh: only [b] is fetched, and
     * the callback receives [a, c, b]. Memory hits come first and fetched rooms follow, not in
     * request order. With forceRefresh every id is fetched and memory is neither read nor used in
     * the result.
     */
    fun getRooms(serviceName: String, roomIds: List<String>, forceRefresh: Boolean, callback: ((List<LiveConnectRoom>?, Throwable?) -> Unit)) {
        val memoryRoomCache = mutableListOf<LiveConnectRoom>()
        val roomIds = if (!forceRefresh) {
            val now = SystemClock.elapsedRealtime()
            val remoteIds = mutableListOf<String>()
            readLock.withLock {
                val roomCache = roomIds.mapNotNull { roomId ->
                    roomsMap[roomId].also {
                        if (it == null) {
                            remoteIds.add(roomId)
                        }
                    }
                }
                memoryRoomCache.addAll(roomCache)
            }
            // The timing log is written only when more than 50 rooms came from memory.
            if (memoryRoomCache.size > 50) {
                getLogger().i(TAG, "getRooms, get from memory cache count ${memoryRoomCache.size}, time: ${SystemClock.elapsedRealtime() - now}")
            }

            // When every id is in memory, the callback runs synchronously on the caller's thread
            // and no remote call is made.
            if (remoteIds.isEmpty()) {
                callback.invoke(memoryRoomCache, null)
                return
            } else {
                remoteIds
            }
        } else {
            roomIds
        }

        // On a remote error the callback still receives the memory hits together with the error.
        getRoomsFromRemote(serviceName, roomIds) { roomList, e ->
            roomList?.let { memoryRoomCache.addAll(it) }
            callback.invoke(memoryRoomCache, e)
        }
    }

    /**
     * One id uses getConversationById, and any other count, including zero, uses
     * getConversationByIds. Successful results update memory and are queued for the disk write
     * before the callback runs.
     */
    private fun getRoomsFromRemote(serviceName: String, roomIds: List<String>, callback: ((List<LiveConnectRoom>?, Throwable?) -> Unit)) {
        getLogger().i(TAG, "getRoomsFromRemote, roomIds.size=${roomIds.size}")
        LiveConnectCore.getInstance(serviceName)?.converstationManager?.let { client ->
            if (roomIds.size == 1) {
                client.getConversationById(roomIds.first()) { room, e ->
                    e?.also {
                        getLogger().errorException("LC#$TAG", "getRoomsFromRemote, getConversationById error", it)
                        // Errors come with an empty list, not null, so callers can append without
                        // a null check.
                        callback.invoke(emptyList(), it)
                        return@getConversationById
                    }

                    room?.let {
                        listOf(it).let { list ->
                            updateMemoryCache(list)
                            requestWriteToCache(serviceName, list)
                            callback.invoke(list, null)
                        }
                    } ?: run {
                        // A missing room with no error gives an empty list and no error, which
                        // getRoom turns into null.
                        callback.invoke(emptyList(), null)
                    }
                }
            } else {
                client.getConversationByIds(roomIds) { rooms, e ->
                    e?.also {
                        getLogger().errorException("LC#$TAG", "getRoomsFromRemote, getConversationByIds error", it)
                        callback.invoke(emptyList(), it)
                        return@getConversationByIds
                    }

                    rooms?.let {
                        updateMemoryCache(it)
                        requestWriteToCache(serviceName, it)
                    }
                    // rooms may be null here and is passed on unchanged.
                    callback.invoke(rooms, null)
                }
            }
        } ?: run {
            // When there is no core instance or conversation manager for the service, the callback
            // gets an empty list and an INVALID_DATA error.
            callback.invoke(emptyList(), M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
        }
    }

    /**
     * Memory changes at once, while the disk copy changes only after the batched write delay.
     */
    fun putRooms(serviceName: String, rooms: List<LiveConnectRoom>) {
        updateMemoryCache(rooms)
        requestWriteToCache(serviceName, rooms)
        getLogger().i(TAG, "putRooms size: ${rooms.size}, total: ${roomsMap.size} / ${roomIdList.size}")
    }

    /**
     * Unlike puts, the disk deletion starts immediately instead of waiting for the batch delay.
     */
    fun removeRooms(serviceName: String, roomIds: List<String>) {
        roomIdList.removeAll(roomIds)
        roomIds.forEach {
            roomsMap.remove(it)
        }
        CoroutineScope(Dispatchers.IO).launch {
            LiveConnectCacheManager.deleteRoomList(serviceName, roomIds)
        }
        getLogger().i(TAG, "removeRooms size: ${roomIds.size}, total: ${roomsMap.size} / ${roomIdList.size}")
    }

    /**
     * Example: 1000 ids are held and 3 new rooms arrive, giving 1003, so removeCount is 3 and the
     * first three ids leave both the list and the map. The find check scans the whole list for
     * each room.
     */
    private fun updateMemoryCache(rooms: List<LiveConnectRoom>) {
        getLogger().i(TAG, "update memory cache: ${rooms.size}")
        rooms.forEach { room ->
            val roomId = room.id
            readLock.withLock {
                roomsMap[roomId] = room
                // An id that is already present keeps its position, so putting it again does not
                // make it younger for eviction.
                if (roomIdList.find { it == roomId } == null) {
                    roomIdList.add(roomId)
                }
            }
        }

        if (roomIdList.size > MAXIMUM_CACHE_SIZE) {
            // remove old rooms
            readLock.withLock {
                val removeCount = roomIdList.size - MAXIMUM_CACHE_SIZE
                getLogger().i(TAG, "  - remove cache count: $removeCount")
                for (i in 0 until removeCount) {
                    val roomId = roomIdList.removeAt(0)
                    roomsMap.remove(roomId)
                }
            }
        }
    }

    private fun requestWriteToCache(serviceName: String, rooms: List<LiveConnectRoom>) {
        CoroutineScope(Dispatchers.IO).launch {
            rooms.forEach { room ->
                room.id?.also {
                    // Rooms with a null id are never queued.
                    waitToWriteMap[it] = room
                }
            }

            // An active job will pick up the entries just queued when its delay ends, so no second
            // job is started.
            if (writeJob != null && writeJob!!.isActive) {
                getLogger().i(TAG, "requestWriteToCache onGoing")
                return@launch
            }

            // Batches writes: after a 10 second delay, everything queued so far is written in one
            // putRoomList call, then the written rooms leave the queue; rooms queued during the
            // write stay for the next one.
            writeJob = this.launch {
                getLogger().i(TAG, "delay 10 seconds to write cache")
                delay(DELAY_WRITE_DURATION)
                val now = SystemClock.elapsedRealtime()
                val writeMap = waitToWriteMap.toMap()
                LiveConnectCacheManager.putRoomList(serviceName, writeMap.values.toList())
                val stop = SystemClock.elapsedRealtime()
                getLogger().i(TAG, "write Room cache size: ${writeMap.size}, time: ${stop - now}")
                // The two-argument remove deletes an entry only if the same room object is still
                // queued; a newer version put during the write stays for the next batch.
                writeMap.forEach { (roomId, room) -> waitToWriteMap.remove(roomId, room) }
            }
        }
    }

    /**
     * Memory is cleared before the disk read, so lookups in between miss and go remote. roomIdList
     * follows the order that getRoomList returns. A null list leaves memory empty, and no trimming
     * to MAXIMUM_CACHE_SIZE happens here.
     */
    private suspend fun loadFromCache(serviceName: String) {
        val now = SystemClock.elapsedRealtime()

        readLock.withLock {
            roomsMap.clear()
            roomIdList.clear()
        }

        val roomList = LiveConnectCacheManager.getRoomList(serviceName, LiveConnectRoom::class.java.classLoader)
        readLock.withLock {
            roomList?.also {
                roomList.forEach { room ->
                    room.id?.also {
                        roomsMap[it] = room
                    }
                }
            }
            roomList?.map { it.id }?.filterNotNull()?.also {
                roomIdList.addAll(it)
            }
        }
        val stop = SystemClock.elapsedRealtime()
        getLogger().i(TAG, "loadFromCache size: ${roomList?.size}, time: ${stop - now}")
    }
}
