/*
 * Completion callback for a token update that only logs the reported error; a success or null
 * result is ignored.
 */
package com.m800.sdk.core.internal.presence

import com.m800.sdk.core.internal.logger.M800SubTag

internal class DelayUpdateRunnableCallback(private val connection: MqttPresenceConnection) : (Boolean?, Throwable?) -> Unit {

    override fun invoke(result: Boolean?, error: Throwable?) {
        error?.let {
            connection.logger.errorException("M800MQTT-${M800SubTag.PUSH_NOTIFICATION}", "Update token failed.", it)
        }

    }
}
