/*
 * Adapts a LiveConnectNotificationListener to the facade listener interface and holds the listener
 * weakly, so registering it does not keep it alive.
 */
package com.m800.liveconnect.mobile.sdk.core.noti

import com.m800.liveconnect.mobile.sdk.core.facade.FacadeNotificationListener
import com.m800.liveconnect.mobile.sdk.core.facade.PresenceMessageModel
import java.lang.ref.WeakReference

internal class WrapNotificationListenerFacade(val type: String, listener: LiveConnectNotificationListener) : FacadeNotificationListener {

    val weakListener = WeakReference(listener)

    /**
     * Wraps every model as a LiveConnectNotificationImpl; if the listener has been collected, the
     * list is still built and then dropped.
     */
    override fun onNewNotification(type: String, datas: MutableList<PresenceMessageModel>) {

        val realData = mutableListOf<LiveConnectNotification>()
        datas.forEach {
            realData += LiveConnectNotificationImpl(it)
        }
        weakListener.get()?.onNewNotification(type, realData)
    }
}
