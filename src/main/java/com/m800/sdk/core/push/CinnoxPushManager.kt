/*
 * Declares the handoff of push tokens and JSON payloads, each tagged with its CinnoxPushType
 * source, plus release.
 */
package com.m800.sdk.core.push

import com.m800.sdk.core.noti.CinnoxPushType
import org.json.JSONObject

interface CinnoxPushManager {

    fun updateToken(type: CinnoxPushType, token: String)

    fun handlePushNotification(type: CinnoxPushType, data: JSONObject)

    fun handleClickedSystemNotification(type: CinnoxPushType, data: JSONObject): Boolean

    fun release()
}
