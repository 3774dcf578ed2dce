/*
 * Bridges facade callbacks to a LiveConnectNotificationListener held by weak reference. The
 * wrapper's registration with the facade therefore does not keep the listener reachable.
 */
package com.m800.sdk.core.noti

import com.m800.sdk.core.facade.FacadeNotificationListener
import com.m800.sdk.core.facade.PresenceMessageModel
import com.m800.sdk.core.network.noti.LiveConnectNotificationImpl
import com.m800.sdk.core.network.noti.LiveConnectNotificationListener
import java.lang.ref.WeakReference

internal class WrapNotificationListenerFacade(
  val type: String,
  listener: LiveConnectNotificationListener
) : FacadeNotificationListener {
  /**
   * type and weakListener are what LiveConnectNotificationManagerImpl matches on when looking up a
   * registration.
   */
  val weakListener = WeakReference(listener)

  /**
   * Each PresenceMessageModel is wrapped in a LiveConnectNotificationImpl, in order. If the
   * listener has been collected, the converted list is discarded.
   */
  override fun onNewNotification(type: String, datas: MutableList<PresenceMessageModel>) {
    val messages = mutableListOf<LiveConnectNotificationImpl>()
    for (message in datas) {
      messages.add(LiveConnectNotificationImpl(message))
    }
    weakListener.get()?.onNewNotification(type, messages)
  }
}
