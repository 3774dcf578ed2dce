/*
 * Sends the device's push tokens to the server, first reconnecting MQTT if the region reported by
 * the core differs from the connected one. run awaits ReconnectMqtt and then RefreshMqtt, builds
 * one JSON object from pushData, and awaits UpdateTokenRequest with it. The callback gets (true,
 * null) when the response code is 0, (null, exception) for any other code, and (false, e) for
 * anything thrown along the way.
 */
package com.m800.sdk.core.presence

import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.logger.M800SubTag
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.util.deferize
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

internal class InternalUpdateTokenTask(private val mqttPresenceConnection: MqttPresenceConnection, private val m800Base: M800Base?, private val eid: String, private val callback: (success: Boolean?, throwable: Throwable?) -> Unit) {

    suspend fun run() {
        try {
            // A null m800Base, or one that is not an M800InternalCore, makes this cast throw,
            // which the catch reports as callback(false, e).
            val sdkCore: M800InternalCore = m800Base as M800InternalCore
            // A null region compares unequal to any non-null connectedRegion, so it also forces a
            // reconnect.
            val currentRegion = sdkCore.getRegion(mqttPresenceConnection.context)?.region

            // Reconnect MQTT when the server region differs from the connected one
            if (currentRegion != mqttPresenceConnection.connectedRegion) {
                mqttPresenceConnection.logger.w("M800MQTT", "The region changed! will reconnect MQTT")
                // Reconnect is awaited before refresh, so the refresh runs against the new
                // connection.
                deferize(ReconnectMqtt(mqttPresenceConnection)).await()
                deferize(RefreshMqtt(mqttPresenceConnection)).await()
            }

            val mediaType = "application/json".toMediaTypeOrNull()
            val body = JSONObject()
            mqttPresenceConnection.pushData.forEach {
                mqttPresenceConnection.logger.i(
                    "M800MQTT-" + M800SubTag.PUSH_NOTIFICATION,
                    "updateToken " + it.tokenType.name + ":" + it.pushToken
                )
                // Keys are the token type values, so two entries of the same type leave only the
                // later token; an empty pushData sends "{}".
                body.put(
                    it.tokenType.value,
                    it.pushToken
                )
            }
            val jsonString = body.toString()

            val bodyParam: RequestBody = RequestBody.create(mediaType, jsonString)
            val response: ApiResponse = deferize(UpdateTokenRequest(mqttPresenceConnection, bodyParam)).await()

            if (response.code != 0) {
                // A server-side failure passes null rather than false, which lets the caller tell
                // it apart from a thrown exception.
                callback(null, M800ApiErrorException(M800Error.NETWORK_ERROR, response.message, response.code))
                return
            }

            callback(true, null)
        } catch (e: Exception) {
            callback(false, e)
        }
    }
}
