/*
 * Works like the connect listener but for publish: Paho's delivery callback completes or fails the
 * deferred handed over from uploadFile's deferize block.
 */
package com.m800.sdk.core.logger

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import kotlinx.coroutines.CompletableDeferred
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

internal class UploadActionListener(private val deferred: CompletableDeferred<Unit>) :
    IMqttActionListener {
    override fun onSuccess(asyncActionToken: IMqttToken?) {
        logger("Upload log done")
        deferred.complete(Unit)
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        logger ("Upload log fail")
        // A failure reaches the waiting uploadFile as an SDK network error carrying the Paho cause
        // as text, which reads "null" when no cause is given.
        deferred.completeExceptionally(
            M800ApiErrorException(
                M800Error.NETWORK_ERROR,
                "Publish remote logging fail. $exception"
            )
        )
    }
}
