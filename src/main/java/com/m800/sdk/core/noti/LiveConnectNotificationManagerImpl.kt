/*
 * Adapts LiveConnectNotificationListener registrations to NotificationManagerFacade. Each listener
 * and type pair is wrapped in a WrapNotificationListenerFacade, kept in a local list and
 * registered with the facade. Unregistering removes that same wrapper object from both places. The
 * local list is how unregisterListener finds the wrapper that was handed to the facade, because
 * the facade never sees the caller's listener. Push handling and the three update calls are passed
 * to the facade unchanged.
 */
package com.m800.sdk.core.noti

import com.m800.sdk.core.facade.FacadeNotificationListener
import com.m800.sdk.core.facade.NotificationManagerFacade
import com.m800.sdk.core.network.noti.LiveConnectNotificationListener
import com.m800.sdk.core.network.noti.LiveConnectNotificationManager
import com.m800.sdk.core.network.noti.LiveConnectNotificationPolicy
import java.util.concurrent.CopyOnWriteArrayList

internal class LiveConnectNotificationManagerImpl(
  private val notificationManagerFacade: NotificationManagerFacade
) : LiveConnectNotificationManager {
  /**
   * A CopyOnWriteArrayList, so the find scans run over a snapshot while other threads add or
   * remove wrappers.
   */
  private val listeners = CopyOnWriteArrayList<WrapNotificationListenerFacade>()

  override fun handlePushNotification(message: Map<String, Any>) {
    notificationManagerFacade.handlePushNotification(message)
  }

  /**
   * A second call with the same listener instance and type is ignored, so the facade gets one
   * wrapper per pair. The policy passed in that second call is not applied.
   */
  override fun registerListener(type: String, listener: LiveConnectNotificationListener, policy: LiveConnectNotificationPolicy) {
    val registered = listeners.find {
      it.weakListener.get() == listener && it.type == type
    } != null
    if (registered) {
      return
    }

    val listenerFacade = WrapNotificationListenerFacade(type, listener)
    listeners.add(listenerFacade)
    notificationManagerFacade.registerListener(type, listenerFacade as FacadeNotificationListener, policy)
  }

  /**
   * Besides the requested pair, this also collects every wrapper whose listener has been
   * garbage-collected. Each one is removed locally and unregistered from the facade under the
   * given type.
   */
  override fun unregisterListener(type: String, listener: LiveConnectNotificationListener) {
    val toUnregisterListeners = mutableListOf<WrapNotificationListenerFacade>()
    // Remove null references in the list.
    listeners
      .filter { listeners ->
        listeners.weakListener.get() == null
      }
      .forEach {
        toUnregisterListeners.add(it)
      }

    // Find the listener
    listeners.find {
      it.weakListener.get() == listener && it.type == type
    }?.let {
      toUnregisterListeners.add(it)
    }

    for (listenerFacade in toUnregisterListeners) {
      listeners.remove(listenerFacade)
      notificationManagerFacade.unregisterListener(type, listenerFacade as FacadeNotificationListener)
    }
  }

  override fun updatePassCodeLockEnabled(enabled: Boolean, callback: (Boolean?, Throwable?) -> Unit) {
    notificationManagerFacade.updatePassCodeLockEnabled(enabled, callback)
  }

  override fun updatePushToken(tokens: MutableList<M800PushToken>, callback: (Boolean?, Throwable?) -> Unit) {
    notificationManagerFacade.updatePushToken(tokens, callback)
  }

  override fun updateAppLanguage(language: String, callback: (Boolean?, Throwable?) -> Unit) {
    notificationManagerFacade.updateAppLanguage(language, callback)
  }
}
