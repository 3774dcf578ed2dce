/*
 * Turns the Paho connect callback into a coroutine result by settling the CompletableDeferred it
 * was given, whether the connection succeeds or fails.
 */
package com.m800.sdk.core.logger

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import kotlinx.coroutines.CompletableDeferred
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

internal class ConnectActionListener(private val deferred: CompletableDeferred<Unit>) :
    IMqttActionListener {
    override fun onSuccess(asyncActionToken: IMqttToken?) {
        logger("Connect to mqtt ok")
        deferred.complete(Unit)
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        logger("Connect to mqtt fail")
        // The Paho cause, possibly null, goes into the message text of an SDK network error, which
        // the awaiting caller receives.
        deferred.completeExceptionally(
            M800ApiErrorException(M800Error.NETWORK_ERROR, "Unable to connect remote logging server. $exception")
        )
    }
}
