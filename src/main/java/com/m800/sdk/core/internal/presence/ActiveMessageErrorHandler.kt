/*
 * Acts as a send-completion callback that ignores the success flag and logs only a non-null error.
 */
package com.m800.sdk.core.internal.presence

internal class ActiveMessageErrorHandler(private val connection: MqttPresenceConnection) : (Boolean?, Throwable?) -> Unit {
    override fun invoke(success: Boolean?, error: Throwable?) {
        error?.let {
            connection.logger.errorException("M800MQTT", "sendActiveMessage error ", it)
        }
    }
}
