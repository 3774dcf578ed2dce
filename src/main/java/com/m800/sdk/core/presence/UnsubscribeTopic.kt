package com.m800.sdk.core.presence

import kotlinx.coroutines.CompletableDeferred
import org.eclipse.paho.android.service.MqttAndroidClient

private suspend fun MqttPresenceConnection.unsubscribeTopic(
    clientInstance: MqttAndroidClient?,
    topic: String,
    completable: CompletableDeferred<Any>
) {
    // When clientInstance is null no request is sent, and completable is completed at once.
    if (clientInstance == null) { completable.complete(Unit); return }
    @Suppress("UNCHECKED_CAST")
    clientInstance?.unsubscribe(
        topic,
        null,
        MqttUnsubscribeListener(this, completable as CompletableDeferred<Unit>)
    )
}
