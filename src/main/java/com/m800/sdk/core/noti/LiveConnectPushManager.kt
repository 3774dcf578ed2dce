/*
 * Declares push operations: handling an intent, releasing, refreshing the token, setting a
 * receiver, and reading a push type or room id from an intent.
 */
package com.m800.sdk.core.noti

import android.content.Intent
import com.m800.sdk.core.push.PushReceiver
import com.m800.sdk.core.push.PushType

interface LiveConnectPushManager {
  fun handPushNotification(intent: Intent)
  fun release()
  fun updateToken()
  fun setPushReceiver(receiver: PushReceiver)
  fun getPushType(intent: Intent): PushType?
  fun getSystemNotificationRoomId(intent: Intent): String?
}
