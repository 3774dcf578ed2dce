package com.m800.sdk.core.noti

/**
 * The interface is used to listen the notification events from M800 server
 */
interface M800NotificationListener {
  /**
   * Callback when a new notification from M800 server
   */
  fun onNewNotification(type: String, datas: List<M800Notification>)
}
