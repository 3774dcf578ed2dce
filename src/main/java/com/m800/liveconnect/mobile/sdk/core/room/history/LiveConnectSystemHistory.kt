/*
 * System event in room history: content map, event key, event type and an optional sender.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase

interface LiveConnectSystemHistory : LiveConnectHistory {

    fun getContent(): Map<String, Any?>

    fun getEventKey(): String

    fun getEventType(): String

    fun getFromUser(): LiveConnectUserBase<*>?
}
