/*
 * Batches notifications per listener and type. The first call for a pair starts a coroutine that
 * waits durationMs and then hands the callback every payload collected meanwhile. Later calls made
 * while that job is still active only append to its list. debounce and removeKey are synchronized
 * on the object.
 */
package com.m800.sdk.core.util

import com.m800.sdk.core.noti.M800Notification
import com.m800.sdk.core.noti.M800NotificationListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal object ListenerDebounceHelper {
    /**
     * Entries are not removed after delivery; the next call sees the finished job through isActive
     * and replaces the entry.
     */
    private val map = mutableMapOf<Pair<M800NotificationListener, String>, ListenerDebounceItem>()

    @Synchronized
    fun debounce(listener: M800NotificationListener, type: String, payload: M800Notification, durationMs: Long, callback: ListenerDebounceCallback) {
        val key = Pair(listener, type)
        val store = map[key]

        if (store == null || !store.job.isActive) {
            val job = CoroutineScope(Dispatchers.Default).launch {
                delay(durationMs)
                // deliver all payloads collected during the delay
                val item = map[Pair(listener, type)]
                // If removeKey dropped the entry, this job is not cancelled, but it finds null
                // here and delivers nothing.
                item?.callback?.invoke(item.key, item.type, item.payload)
            }

            val list = CopyOnWriteArrayList<M800Notification>()
            list.add(payload)
            map[key] = ListenerDebounceItem(listener, job, type, list, callback)
        } else {
            store.payload?.add(payload)
        }
    }

    @Synchronized
    fun removeKey(listener: M800NotificationListener, type: String) {
        map.remove(Pair(listener, type))
    }
}
