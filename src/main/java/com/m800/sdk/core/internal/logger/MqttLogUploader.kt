/*
 * Uploads log files to an MQTT server: connect opens a client once, uploadFile gzips a file and
 * publishes it to a per-device topic, and close shuts the client down. Each network step suspends
 * on a deferred value that the Paho action listener completes or fails. uploadFile throws unless
 * connect has succeeded first, and setMqttClient must be called before connect for its client to
 * be used.
 */
package com.m800.sdk.core.internal.logger

import android.content.Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import org.eclipse.paho.android.service.MqttAndroidClient
import com.m800.sdk.core.util.deferize
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import java.util.zip.GZIPOutputStream
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

internal class MqttLogUploader {

  private lateinit var mqttConnection: MqttAndroidClient
  private var mockMqttConnection: MqttAndroidClient? = null

  /**
   * Checking isInitialized first lets this return false, instead of throwing, before connect has
   * run.
   */
  val isConnected: Boolean get() = ::mqttConnection.isInitialized && mqttConnection.isConnected

  suspend fun connect(context: Context, host: String) {
    if (isConnected) {
      return
    }

    mqttConnection = mockMqttConnection ?: MqttAndroidClient(context, host.replace("tls://", "ssl://"), UUID.randomUUID().toString())

    logger("Connect to mqtt")

    deferize<Unit> {
      mqttConnection.connect(null, object : IMqttActionListener {
        override fun onSuccess(asyncActionToken: IMqttToken?) {
          logger("Connect to mqtt ok")
          complete(Unit)
        }

        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
          logger("Connect to mqtt fail")
          completeExceptionally(M800ApiErrorException(M800Error.NETWORK_ERROR, "Unable to connect remote logging server. $exception"))
        }
      })
    }.await()
  }

  suspend fun uploadFile(file: File, deviceId: String) {
    if (!isConnected) {
      throw M800ApiErrorException(M800Error.NETWORK_ERROR, "No connection for remote logging")
    }

    val raw = file.readBytes()
    // The use block closes the gzip stream before toByteArray runs, so the compressed output is
    // complete.
    val compressed = ByteArrayOutputStream().also { bos ->
      GZIPOutputStream(bos).use {
        it.write(raw)
      }
    }.toByteArray() ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Compress for remote logging data fail.")

    logger("From size ${raw.size}, " +
        "Compressed size: ${compressed.size}")

    deferize<Unit> {
      // Publishes at QoS 2 and not retained; deviceId "abc" gives the topic "v1/log/abc".
      mqttConnection.publish("v1/log/$deviceId", compressed, 2, false, null, object : IMqttActionListener {
        override fun onSuccess(asyncActionToken: IMqttToken?) {
          logger("Upload log done")
          complete(Unit)
        }

        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
          logger("Upload log fail")
          completeExceptionally(M800ApiErrorException(M800Error.NETWORK_ERROR, "Publish remote logging fail. $exception"))
        }
      })

    }.await()
  }

  fun close() {
    // Close is skipped unless the client is initialized and connected.
    if (isConnected) {
      mqttConnection.close()
    }
  }

  fun setMqttClient(client: MqttAndroidClient) {
    mockMqttConnection = client
  }

}

private fun logger(string: String) {
}
