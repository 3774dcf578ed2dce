/*
 * Batches notifications per listener and type and delivers each batch at most once per period. The
 * first buffer call for a pair creates a shared flow that replays everything emitted, plus a
 * coroutine that samples it. On each tick the coroutine takes the whole replay cache, resets it
 * and calls the callback unless unBuffer has removed the pair. unBuffer clears pending items,
 * cancels the coroutine and forgets the pair.
 */
package com.m800.sdk.core.internal.noti

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

class NotificationBufferHelper {

    /**
     * Keys hold the listener strongly, so a buffered listener stays reachable until unBuffer.
     */
    private val map = mutableMapOf<Pair<M800NotificationListener, String>, NotificationBufferItem>()

    /**
     * The bufferMs of the first call for a pair fixes the period, and later calls only emit. With
     * bufferMs 500 and notifications at 0, 100 and 300 ms, the next tick delivers all three
     * together; a period with no new notification produces no callback.
     */
    fun buffer(
        listener: M800NotificationListener,
        type: String,
        notification: M800Notification,
        bufferMs: Long,
        callback: (M800NotificationListener, String, List<M800Notification>) -> Unit
    ) {
        synchronized(this) {
            val key = listener to type
            (map[key] ?: run {
                val flow = MutableSharedFlow<M800Notification>(
                    replay = Int.MAX_VALUE,
                    extraBufferCapacity = Int.MAX_VALUE
                )
                // Every sampled tick delivers all notifications collected so far, then clears them
                val job = CoroutineScope(Dispatchers.Default).launch {
                    flow.sample(bufferMs).collect {
                        // The snapshot and the reset hold the emit's lock, so a notification
                        // emitted between them is not erased undelivered.
                        val notifications = synchronized(this@NotificationBufferHelper) {
                            flow.replayCache.also { flow.resetReplayCache() }
                        }
                        if (map[key] != null) {
                            callback(listener, type, notifications)
                        }
                    }
                }
                NotificationBufferItem(flow, job).also { map[key] = it }
            }).also { item ->
                item.flow.tryEmit(notification)
            }
        }
    }

    fun unBuffer(listener: M800NotificationListener, type: String) {
        synchronized(this) {
            val key = listener to type
            map[key]?.let {
                it.flow.resetReplayCache()
                it.job.cancel()
                map.remove(key)
            }
        }
    }
}
