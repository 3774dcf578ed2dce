/*
 * Declares a push manager and keeps a process-wide registry of instances keyed by service ID. One
 * ReentrantLock guards every access to that map, so lookups, registrations and removals from
 * different threads never interleave. Adding and removing instances is internal to the module;
 * other callers can only look instances up, and getInstance returns null for an unknown ID.
 */
package com.m800.sdk.push

import com.m800.sdk.core.internal.M800Protocol
import com.m800.sdk.core.internal.push.CinnoxInternalPushManager
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

interface M800PushManager : M800Protocol, CinnoxInternalPushManager {
    companion object {
        private val sInstances: MutableMap<String, M800PushManager> = LinkedHashMap()
        private val lock: ReentrantLock = ReentrantLock()

        fun getInstance(serviceId: String): M800PushManager? {
            lock.withLock {
                return if (!sInstances.containsKey(serviceId)) null else sInstances[serviceId]
            }
        }

        internal fun addInstance(serviceId: String, pushManager: M800PushManager) {
            lock.withLock {
                // A second add for the same serviceId replaces the earlier manager.
                sInstances[serviceId] = pushManager
            }
        }

        internal fun removeInstance(serviceId: String) {
            lock.withLock {
                if (sInstances.containsKey(serviceId)) {
                    sInstances.remove(serviceId)
                }
            }
        }
    }

    fun release()

    fun setPushReceiver(receiver: PushReceiver?)

    fun updateTokens()
}
