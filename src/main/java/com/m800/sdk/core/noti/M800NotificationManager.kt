package com.m800.sdk.core.noti

/**
 * A centralized manager responsible for managing notification group listeners
 * and related commands.
 *
 */
interface M800NotificationManager {
  /**
   * Register a listener to start listening notification by type.
   *
   * @param type the notification type of listener.
   * */
  fun registerListener(type: String, listener: M800NotificationListener,
                       policy: M800NotificationPolicy = M800NotificationPolicy.defaultPolicy)

  /**
   * Unregister a listener to stop listening notification by type
   *
   * @param type the notification type of listener. It will unregister successfully
   * only if the given type is the same as the the origin register type.
   */
  fun unregisterListener(type: String, listener: M800NotificationListener)

  /**
   * Notify notification manager when receive M800 notification from Firebase Cloud Message.
   */
  fun handlePushNotification(message: Map<String, Any>)

  /**
   * Revoke user's M800 push token.
   */
  fun revokePushToken(callback: (Boolean?, Throwable?) -> Unit)

  /**
   * Update the push token.
   */
  fun updatePushToken(tokens: List<M800PushToken>, callback: (Boolean?, Throwable?) -> Unit)

  /**
   * Update the pass code lock status.
   */
  fun updatePassCodeLockEnabled(enabled: Boolean, callback: (Boolean?, Throwable?) -> Unit)

  /**
   * Update the app language to server
   */
  fun updateAppLanguage(language: String, callback: (Boolean?, Throwable?) -> Unit)
}
