/*
 * Callback contract that delivers push payloads and refreshed tokens, keyed by manufacturer type.
 */
package com.m800.sdk.push.internal

import com.m800.sdk.push.ManufacturerType
import org.json.JSONObject

interface NotificationCallback {
    fun onPushMessage(type: ManufacturerType, data: JSONObject)

    fun updateToken(type: ManufacturerType, token: String)
}
