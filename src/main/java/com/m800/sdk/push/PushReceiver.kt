package com.m800.sdk.push

import org.json.JSONObject

/**
 * The receiver gets messages from every push provider, so implementations should branch on type.
 */
abstract class PushReceiver {
    /**
     * Called when any push message arrives.
     * @param type ManufacturerType The push message manufacturer eg. HUAWEI
     * @param message json of push message
     */
    abstract fun onPushMessage(type: ManufacturerType, message: JSONObject)

    /**
     * Called when the push token changes, with the provider whose token the SDK uses.
     */
    abstract fun onPushTokenType(type: ManufacturerType)
}
