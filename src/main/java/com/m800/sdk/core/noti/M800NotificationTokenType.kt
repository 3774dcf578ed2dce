/*
 * Maps push token providers to their wire strings. fromValue returns null for any unmatched
 * string.
 */
package com.m800.sdk.core.noti

enum class M800NotificationTokenType(val value: String) {
  FIREBASE_CLOUD_MESSAGING("fcm"),
  JPUSH("jpush"),
  XIAMI("xiaomi"),
  HUAWEI("huawei");

  companion object {
    fun fromValue(value: String): M800NotificationTokenType? {
      return values().firstOrNull { it.value == value }
    }
  }
}
