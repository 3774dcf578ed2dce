package com.m800.liveconnect.mobile.sdk.core.noti

/**
 * M800 Notification listener interface
 *
 */
interface LiveConnectNotificationListener {
    /**
     * A new notification arrived
     *
     * @param type  Notification type
     * @param datas Notification Array
     */
    fun onNewNotification(type: String, datas: List<LiveConnectNotification>)
}
