package com.m800.sdk.push.service

import android.content.Context

import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.push.internal.NotificationCallback

import org.json.JSONObject

/**
 * Common interface for push services.
 */
interface BasePushService {
    /**
     * Initialize push service. In this function, we should do necessary initialization.
     *
     * @param context The context object that we running on.
     * @param serviceName Name of the push service.
     * @param logger Logger object.
     * @param callback Callback function that will pass push registration ID and push message to SDK.
     */
    fun initialize(
            context: Context,
            serviceName: String,
            logger: M800Logger,
            callback: NotificationCallback)

    /**
     * Handles new registration ID.
     *
     * @param token Registration/Device token.
     */
    fun onNewRegId(token: String)

    /**
     * Handles incoming push notification/message.
     *
     * @param data JSONObject used to pass data from platform push services.
     */
    fun onPushMessage(data: JSONObject)

    /**
     * Requests the current push token and passes it on.
     */
    fun updateToken()
}
