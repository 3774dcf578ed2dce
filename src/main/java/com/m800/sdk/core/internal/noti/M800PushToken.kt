/*
 * Pairs a push provider type with its token string; both fields are mutable.
 */
package com.m800.sdk.core.internal.noti

class M800PushToken(var pushType: M800PushType, var pushToken: String)
