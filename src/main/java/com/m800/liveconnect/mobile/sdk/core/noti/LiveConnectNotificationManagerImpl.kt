/*
 * Forwards push handling and token updates straight to NotificationManagerFacade, and keeps its
 * own list of wrappers that hold listeners weakly. Registering makes one wrapper per type and
 * listener pair and gives it to the facade. Unregistering must find that same wrapper, because the
 * facade was handed the wrapper rather than the listener.
 */
package com.m800.liveconnect.mobile.sdk.core.noti

import com.m800.liveconnect.mobile.sdk.core.facade.NotificationManagerFacade
import com.m800.sdk.core.noti.M800PushToken
import java.util.concurrent.CopyOnWriteArrayList

internal class LiveConnectNotificationManagerImpl(private val notificationManagerFacade: NotificationManagerFacade) : LiveConnectNotificationManager {
    override fun handlePushNotification(message: Map<String, Any>) {
        notificationManagerFacade.handlePushNotification(message)
    }

    override fun updatePushToken(tokens: List<M800PushToken>, callback: (Boolean?, Throwable?) -> Unit) {
        notificationManagerFacade.updatePushToken(tokens, callback)
    }

    /**
     * A copy-on-write list, so each loop here walks a snapshot even if another thread registers or
     * unregisters at the same time.
     */
    private val listeners = CopyOnWriteArrayList<WrapNotificationListenerFacade>()

    override fun registerListener(type: String, listener: LiveConnectNotificationListener, policy: LiveConnectNotificationPolicy) {
        for (facade in listeners) {
            // Already registered for this type, so return; the policy passed on this call is not
            // applied.
            if (facade.weakListener.get() == listener && facade.type == type) {
                return
            }
        }
        val facade = WrapNotificationListenerFacade(type, listener)
        listeners += facade
        notificationManagerFacade.registerListener(type, facade, policy)
    }

    override fun unregisterListener(type: String, listener: LiveConnectNotificationListener) {
        val removal = arrayListOf<WrapNotificationListenerFacade>()

        for (presenceFacade in listeners) {
            // Wrappers whose listener has been garbage-collected are removed as well.
            if (presenceFacade.weakListener.get() == null) {
                removal += presenceFacade
            }
        }
        listeners.firstOrNull { it.weakListener.get() == listener && it.type == type }?.let {
            removal.add(it)
        }

        for (presenceFacade in removal) {
            listeners.remove(presenceFacade)
            notificationManagerFacade.unregisterListener(type, presenceFacade)
        }
    }
}
