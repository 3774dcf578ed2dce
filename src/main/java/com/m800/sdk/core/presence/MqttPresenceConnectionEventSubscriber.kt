/*
 * Listens on the event bus for the app-in-foreground topic and forwards each new value as an
 * active-state message on the presence connection; other topics are ignored.
 */
package com.m800.sdk.core.presence

import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.common.eventbus.M800EventSubscriber

internal class MqttPresenceConnectionEventSubscriber(private val mqttPresenceConnection: MqttPresenceConnection) :
    M800EventSubscriber {
    override fun onHandleEvent(event: M800Event<Any?>) {
        when (event.topic) {
            "com.m800.base.event.is.app.in.foreground" -> {
                mqttPresenceConnection.logger.i("M800MQTT", "receive EVENT_IS_APP_IN_FOREGROUND event")
                // A value that is not a Boolean, including null, makes this cast throw inside the
                // event handler.
                val isAppInForeground = event.value as Boolean
                mqttPresenceConnection.logger.i(
                    "M800MQTT",
                    "is app in foreground updated isAppInForeground: $isAppInForeground"
                )
                // Errors are only logged and the success flag is ignored, so a failed update is
                // not retried here.
                mqttPresenceConnection.sendActiveMessage(isAppInForeground) { success, error ->
                    if (error != null) mqttPresenceConnection.logger.errorException(
                        "M800MQTT",
                        "sendActiveMessage error ",
                        error
                    )
                }
            }
        }
    }

}
