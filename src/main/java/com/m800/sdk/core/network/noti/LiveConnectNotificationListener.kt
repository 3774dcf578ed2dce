/*
 * Callback that receives a batch of notifications of one type.
 */
package com.m800.sdk.core.network.noti

interface LiveConnectNotificationListener {
    fun onNewNotification(type: String, datas: List<LiveConnectNotification>)
}
