/*
 * Adapts the M800 notification manager to the facade interface. Push payloads and token updates
 * pass straight through to it. Registration wraps each facade listener, together with its type and
 * two MSon converters, in a WrapNotificationListener, and the manager receives that wrapper. The
 * wrappers are kept in a CopyOnWriteArrayList so that unregistering can find, by listener and
 * type, the exact object that was handed to the manager.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.FacadeNotificationListener
import com.m800.liveconnect.mobile.sdk.core.facade.NotificationManagerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.PresenceMessageModel
import com.m800.liveconnect.mobile.sdk.core.noti.LiveConnectNotificationPolicy
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.mson.MSon
import com.m800.sdk.core.noti.M800NotificationManager
import com.m800.sdk.core.noti.M800NotificationPolicy
import com.m800.sdk.core.noti.M800PushToken
import com.m800.sdk.core.presence.ControlChannelMessage
import java.util.concurrent.CopyOnWriteArrayList

internal class M800NotificationManagerFacade(
    private val notificationManager: M800NotificationManager,
    private val mson: MSon
) : NotificationManagerFacade {

    private val listeners = CopyOnWriteArrayList<WrapNotificationListener>()

    override fun handlePushNotification(message: Map<String, Any>) {
        notificationManager.handlePushNotification(message)
    }

    override fun registerListener(
        type: String,
        listener: FacadeNotificationListener,
        policy: LiveConnectNotificationPolicy
    ) {
        // The same listener is registered only once per type
        if(listeners.any { it.listener == listener && it.type == type } ) return

        // The facade policy's expiredDuration and debounceMs are passed to an M800 policy builder,
        // which builds the policy the manager receives.
        val wrapNotiPolicy = M800NotificationPolicy.Builder()
            .expiredDuration(policy.expiredDuration)
            .debounceTime(policy.debounceMs)
            .build()

        // Both converters are fetched before anything is stored. If either is missing, an
        // M800ApiErrorException with INVALID_DATA is thrown, and neither the list nor the manager
        // is changed.
        val wrapper = WrapNotificationListener(
            type,
            listener,
            mson.getConverter(ControlChannelMessage::class.java)?:throw M800ApiErrorException(M800Error.INVALID_DATA,"Mson converter error"),
            mson.getConverter(PresenceMessageModel::class.java)?: throw M800ApiErrorException(M800Error.INVALID_DATA,"Mson converter error"),
        )

        listeners += wrapper
        notificationManager.registerListener(type, wrapper, wrapNotiPolicy)
    }

    override fun unregisterListener(type: String, listener: FacadeNotificationListener) {
        // A pair that was never registered is ignored. The stored wrapper, not the facade
        // listener, goes to the manager, because that is the object it was registered with.
        listeners.firstOrNull { it.listener == listener && it.type == type }?.let {
            listeners.remove(it)
            notificationManager.unregisterListener(type, it)
        }
    }

    override fun updatePushToken(tokens: List<M800PushToken>, callback: (Boolean?, Throwable?) -> Unit) {
        notificationManager.updatePushToken(tokens, callback)
    }

}
