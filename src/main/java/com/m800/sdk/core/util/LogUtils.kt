/*
 * Logs call events at info level, with the tag chosen by severity and a fixed prefix per state.
 */
package com.m800.sdk.core.util

import com.m800.sdk.core.internal.logger.M800Logger

internal object LogUtils {

    enum class LogState(var msg: String) {
        MQTT_TOUCH("MqttTouch: Url:"),
        MQTT_CONNECTED("MqttConnected, Url:"),
        MQTT_DISCONNECTED("MqttDisConnected"),
        MQTT_PULL("MqttPull")
    }

    enum class LogType { INFO, ERROR }

    fun sendLog(logger: M800Logger, type: LogType, state: LogState, msg: String?) {

        val logType = if (type == LogType.ERROR) "call-log-error" else "call-log"
        // A null or empty msg logs only the prefix, so MQTT_PULL logs just "MqttPull".
        val data = if (msg.isNullOrEmpty().not()) state.msg + msg else state.msg
        logger.i(logType, data)
    }
}
