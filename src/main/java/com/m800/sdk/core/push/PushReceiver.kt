/*
 * Callback base class to which the push manager delivers parsed push messages and token types.
 */
package com.m800.sdk.core.push

import org.json.JSONObject

abstract class PushReceiver {
    /**
     * Called when receiving push message.
     */
    abstract fun onPushMessage(type: ManufacturerType, message: JSONObject)

    abstract fun onPushTokenType(type: ManufacturerType)
}
