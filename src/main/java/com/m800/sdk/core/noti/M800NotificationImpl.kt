/*
 * Exposes a ControlChannelMessage through M800Notification, reading the message's fields on each
 * getter call. getNId returns eId.
 */
package com.m800.sdk.core.noti

import com.m800.sdk.core.presence.ControlChannelMessage
import java.util.Date

internal class M800NotificationImpl(
  private val controlChannelMessage: ControlChannelMessage
) : M800Notification {
  /**
   * The !! getters throw NullPointerException when the field is null. A message built without
   * type, content, data, eId or sound fails only when that getter is called.
   */
  override fun getType() =
      controlChannelMessage.type!!

  override fun getContent() =
      controlChannelMessage.content!!

  /**
   * ts is used directly as milliseconds for Date. getCTS returns the raw cts, which
   * internalHandleNotification divides by 1,000,000.
   */
  override fun getTS() =
      Date(controlChannelMessage.ts)

  override fun getCTS() =
      controlChannelMessage.cts

  override fun getData() =
      controlChannelMessage.data!!

  override fun getNId() =
      controlChannelMessage.eId!!

  override fun getBadge() =
      controlChannelMessage.badge

  override fun getSound() =
      controlChannelMessage.sound!!

  fun getMessage() = controlChannelMessage

  override fun toString(): String {
    return "M800NotificationImpl(data=$controlChannelMessage)"
  }
}
