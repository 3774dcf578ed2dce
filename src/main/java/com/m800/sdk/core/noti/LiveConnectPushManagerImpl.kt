/*
 * Implements LiveConnectPushManager by passing every call, with its intent or receiver, unchanged
 * to PushManagerFacade and returning the facade's result. Push type and room id lookups therefore
 * follow the facade's rules. It keeps no state beyond the facade reference.
 */
package com.m800.sdk.core.noti

import android.content.Intent
import com.m800.sdk.core.facade.PushManagerFacade
import com.m800.sdk.core.push.PushReceiver
import com.m800.sdk.core.push.PushType

internal class LiveConnectPushManagerImpl(
  private val pushManager: PushManagerFacade
) : LiveConnectPushManager {

  override fun handPushNotification(intent: Intent) {
    pushManager.handPushNotification(intent)
  }

  override fun release() {
    pushManager.release()
  }

  override fun updateToken() {
    pushManager.updateToken()
  }

  override fun setPushReceiver(receiver: PushReceiver) {
    pushManager.setPushReceiver(receiver)
  }

  override fun getPushType(intent: Intent): PushType? {
    return pushManager.getPushType(intent)
  }

  override fun getSystemNotificationRoomId(intent: Intent): String? {
    return pushManager.getSystemNotificationRoomId(intent)
  }
}
