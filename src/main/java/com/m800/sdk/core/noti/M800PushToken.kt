/*
 * Pairs a provider type with its token text. Both can be changed after construction.
 */
package com.m800.sdk.core.noti

class M800PushToken(var tokenType: M800NotificationTokenType, pushToken: String) {
  var pushToken = pushToken
}
