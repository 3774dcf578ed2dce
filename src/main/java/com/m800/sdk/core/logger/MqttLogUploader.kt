/*
 * Uploads log files to an MQTT broker through one Paho Android client. connect must finish before
 * uploadFile, which gzips the whole file and publishes it. Both suspend until an action listener
 * settles the deferred from their deferize block.
 */
package com.m800.sdk.core.logger

import android.content.Context
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.util.deferize
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import java.util.zip.GZIPOutputStream
import org.eclipse.paho.android.service.MqttAndroidClient

class MqttLogUploader {
    private var mockMqttConnection: MqttAndroidClient? = null
    private lateinit var mqttConnection: MqttAndroidClient

    fun close() {
        if (isConnected()) {
            mqttConnection.close()
        }
    }

    suspend fun connect(context: Context, host: String) {
        if (isConnected()) return

        mqttConnection = mockMqttConnection ?: MqttAndroidClient(
            context,
            host.replace("tls://", "ssl://"),
            UUID.randomUUID().toString()
        )

        logger("Connect to mqtt")
        deferize {
            mqttConnection.connect(null, ConnectActionListener(this))
        }.await()
    }

    /**
     * isInitialized is checked first because reading an unassigned lateinit property throws.
     */
    fun isConnected() = ::mqttConnection.isInitialized && mqttConnection.isConnected
    fun setMqttClient(client: MqttAndroidClient) {
        // The injected client is used only by a later connect that is not skipped as already
        // connected.
        mockMqttConnection = client
    }

    suspend fun uploadFile(file: File, deviceId: String) {
        if (!isConnected())
            throw M800ApiErrorException(M800Error.NETWORK_ERROR, "No connection for remote logging")

        val fileContent = file.readBytes()
        ByteArrayOutputStream().apply {
            // use closes the gzip stream, which writes its trailer, before toByteArray reads the
            // buffer.
            GZIPOutputStream(this).use {
                it.write(fileContent)
            }
        }.toByteArray()?.also {
            logger("From size ${fileContent.size}, Compressed size: ${it.size}")
            deferize {
                // A deviceId of "abc" gives the topic "v1/log/abc". The message is sent at QoS 2
                // with retain off.
                mqttConnection.publish(
                    "v1/log/$deviceId",
                    it,
                    2,
                    false,
                    null,
                    UploadActionListener(this)
                )
            }.await()
        } ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Compress for remote logging data fail.")
    }
}

internal fun logger(message: String) {
}
