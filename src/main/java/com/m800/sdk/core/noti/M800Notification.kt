package com.m800.sdk.core.noti

import java.util.Date

/**
 * Encapsulation of a notification from M800 server
 */
interface M800Notification {
  /**
   * String identified notification type.
   */
  fun getType(): String

  /**
   * The content this event type
   */
  fun getContent(): String

  /**
   * The server timestamp when server new event and published to client
   */
  fun getTS(): Date

  /**
   * The server timestamp when server new event
   */
  fun getCTS(): Long

  /**
   * The data of notification type means in M800 server
   */
  fun getData(): Map<String, Any>

  /**
   * The unique id of notification event
   */
  fun getNId(): String

  /**
   * The badge value about this event
   */
  fun getBadge(): Int

  /**
   * The push notification sound
   */
  fun getSound(): String
}
