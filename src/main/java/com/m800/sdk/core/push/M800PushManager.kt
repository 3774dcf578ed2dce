package com.m800.sdk.core.push

import android.content.Intent
import com.m800.sdk.core.internal.M800Protocol
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

interface M800PushManager: M800Protocol {
    /**
     * Set Push Receiver to receive push message.
     */
    fun setPushReceiver(receiver: PushReceiver?)

    /**
     * Get push type of [intent]
     */
    fun getPushType(intent: Intent): PushType?

    /**
     * SystemNotificationRoomId
     *
     * Determines the room ID associated with a push message.
     *
     * **Parameters:**
     * - intent (Intent): The Intent containing the push message bundle.
     */
    fun getSystemNotificationRoomId(intent: Intent): String?

    /**
     * Handle push message
     *
     * Invoke this function from your push message receiver to handle the incoming push message.
     *
     * **Parameters:**
     * - intent (Intent): The Intent containing the push message bundle.
     */
    fun handPushNotification(intent: Intent)

    /**
     * Update push tokens.
     */
    fun updateTokens()

    /**
     * Frees this manager's resources.
     */
    fun release()

    /**
     * One push manager per serviceId, held in a map guarded by a single lock.
     */
    companion object {
        /**
         * @suppress
         */
        private val sInstances = mutableMapOf<String, M800PushManager>()

        /**
         * @suppress
         */
        private val lock = ReentrantLock()

        /**
         * @suppress
         */
        internal fun addInstance(serviceId: String, pushManager: M800PushManager) {
            lock.withLock {
                sInstances[serviceId] = pushManager
            }
        }

        /**
         * @suppress
         */
        internal fun removeInstance(serviceId: String) {
            // Only ever removes under the shared lock, so a concurrent getInstance never sees a
            // half-updated map; an unknown serviceId is a no-op.
            lock.withLock {
                if (sInstances.containsKey(serviceId)) {
                    sInstances.remove(serviceId)
                }
            }
        }

        /**
         * Get an instance of [M800PushManager]
         */
        fun getInstance(serviceId: String): M800PushManager? {
            // Instances are added by addInstance as the core creates them; an id never
            // registered yields null.
            lock.withLock {
                if (!sInstances.containsKey(serviceId)) {
                    return null
                }

                return sInstances[serviceId]
            }
        }
    }
}
