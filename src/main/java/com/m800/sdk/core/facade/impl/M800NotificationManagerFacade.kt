/*
 * Adapts facade notification listeners to the notification manager by wrapping each one with two
 * message converters taken from the MSon instance. Wrappers are kept in a copy-on-write list, so
 * unregistration can find the exact wrapper object the manager holds. Other calls pass through
 * unchanged.
 */
package com.m800.sdk.core.facade.impl

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.facade.FacadeNotificationListener
import com.m800.sdk.core.facade.NotificationManagerFacade
import com.m800.sdk.core.facade.PresenceMessageModel
import com.m800.sdk.core.network.mson.MSon
import com.m800.sdk.core.network.noti.LiveConnectNotificationPolicy
import com.m800.sdk.core.noti.M800NotificationManager
import com.m800.sdk.core.noti.M800NotificationPolicy
import com.m800.sdk.core.noti.M800PushToken
import com.m800.sdk.core.presence.ControlChannelMessage

import java.util.concurrent.CopyOnWriteArrayList

class M800NotificationManagerFacade(private val notificationManager: M800NotificationManager,
                                    private val mson: MSon) : NotificationManagerFacade {

    /**
     * Entries are keyed by type and listener together, so one listener registered under types "a"
     * and "b" gives two entries.
     */
    private val listeners = CopyOnWriteArrayList<WrapNotificationListener>()

    override fun handlePushNotification(message: Map<String, Any>) =
            notificationManager.handlePushNotification(message)

    override fun registerListener(type: String,
                                  listener: FacadeNotificationListener,
                                  policy: LiveConnectNotificationPolicy) {
        // A listener already registered for this type is ignored, so repeat calls neither
        // duplicate delivery nor build new converters; the match uses the listener's equals.
        for (wrapNotificationListener in listeners) {
            if (wrapNotificationListener.listener == listener
                    && wrapNotificationListener.type == type) return
        }

        val m800Policy = M800NotificationPolicy.Builder()
                .expiredDuration(policy.expiredDuration)
                .debounceTime(policy.debounceMs)
                .build()

        // If either converter is missing, the call throws before anything is stored or registered,
        // leaving the list and the manager unchanged.
        val controlChannelMessageConverter = mson.getConverter(ControlChannelMessage::class.java)
                ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Mson converter error")

        val presenceMessageModelConverter = mson.getConverter(PresenceMessageModel::class.java)
                ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Mson converter error")

        val wrapNotificationListener = WrapNotificationListener(type,
                listener,
                controlChannelMessageConverter,
                presenceMessageModelConverter)

        // Stored before the manager gets it, so the wrapper can already be found by
        // unregisterListener once it can receive notifications.
        listeners.add(wrapNotificationListener)

        notificationManager.registerListener(type,
                wrapNotificationListener,
                m800Policy)
    }

    override fun unregisterListener(type: String, listener: FacadeNotificationListener) {
        for (wrapNotificationListener in listeners) {
            if (wrapNotificationListener.listener == listener
                    && wrapNotificationListener.type == type) {
                // Removing while looping is allowed because the copy-on-write list iterates a
                // snapshot. The manager must get the same wrapper instance it registered, and the
                // loop stops at the first match.
                listeners.remove(wrapNotificationListener)
                notificationManager.unregisterListener(type, wrapNotificationListener)
                break
            }
        }
    }

    override fun updateAppLanguage(language: String, callback: (Boolean?, Throwable?) -> Unit) =
            notificationManager.updateAppLanguage(language, callback)

    override fun updatePassCodeLockEnabled(enabled: Boolean, callback: (Boolean?, Throwable?) -> Unit) =
            notificationManager.updatePassCodeLockEnabled(enabled, callback)

    override fun updatePushToken(tokens: List<M800PushToken>, callback: (Boolean?, Throwable?) -> Unit) =
            notificationManager.updatePushToken(tokens, callback)
}
