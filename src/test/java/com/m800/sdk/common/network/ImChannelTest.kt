/*
 * Sends a com.im.v1.Event between two WebSocket channels of the same staff and checks what
 * arrives. The test marks Robolectric's active network as online with a validated internet
 * connection, starts BackendStub without TLS, and gets an access token with a password grant. Each
 * device then fetches its own OTP and opens an M800MessageWebSocketChannel on the IM URL with its
 * own device id. The phone sends a delivery ack, and the tablet must receive a frame with the same
 * addressee and type, marked as coming from the phone. Inbox turns the channel callbacks into
 * queue items that the test can wait on.
 */
package com.m800.sdk.common.network

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.im.v1.Event
import com.im.v1.To
import com.m800.backendstub.BackendStub
import com.m800.backendstub.parseJson
import com.m800.backendstub.toJson
import com.m800.sdk.common.eventbus.M800MessageSharedEventBusImpl
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.logger.M800Logger
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** com.im.v1.Event frames sent and received through the IM WebSocket channel, on the backend stand-in's IM socket. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImChannelTest {
    /**
     * Only binary frames and open or close events are queued, and text frames are dropped.
     */
    private class Inbox : M800LongConnectionChannel.Callback {
        val items = LinkedBlockingQueue<Any>()
        override fun onConnected(response: String?) { items.add("open") }
        override fun onDisconnected(exception: M800ApiErrorException?) { items.add("closed") }
        override fun onMessage(text: String?) {}
        override fun onMessage(bytes: ByteString?) { items.add(bytes!!) }
    }

    @Test
    fun anEventSentOnOneDeviceArrivesWholeOnTheOther() {
        val context = RuntimeEnvironment.getApplication()
        // Needed to read the network state; the capabilities set below make the active network
        // report internet and validated.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        // As the core starts it (M800BaseImpl.networkManager).
        M800BaseNetworkManager(context, M800Logger.shareInstance(), M800MessageSharedEventBusImpl())

        // Without TLS, a plain OkHttpClient can reach the stub; `use` shuts the stub down when the
        // block ends.
        BackendStub.fromSeedFile(useTls = false).start().use { stub ->
            val http = OkHttpClient()
            // With no token, it POSTs the JSON body; with a token, it adds no body, so OkHttp
            // sends a GET. Either way it returns the answer's result object.
            fun call(url: String, body: Map<String, Any?>, token: String? = null): Map<*, *> = http.newCall(Request.Builder()
                .url(url).header("Authorization", "bearer $token").header("X-M800-DeviceID", "d")
                .apply { if (token == null) post(toJson(body).toRequestBody("application/json".toMediaType())) }.build())
                .execute().use { (parseJson(it.body!!.string()) as Map<*, *>)["result"] as Map<*, *> }
            // The password hash uses the same rand, 1234, that the challenge carries.
            val token = call("${stub.baseUrl}/auth/v1/service/svc-demo/users/token", mapOf("username" to "alice@demo.example",
                "password" to stub.passwordHash!!("alice-pass-1", 1234), "challenge" to mapOf("type" to "mcpwv3", "rand" to 1234),
                "grant_type" to "password"))["access_token"] as String
            // Each device takes a fresh OTP, which becomes the last path segment of the socket
            // URL, and fails the test if the channel is not open within 10 s.
            fun open(device: String): Pair<M800LongConnectionChannel, Inbox> {
                val otp = call("${stub.baseUrl}/im/v1/websocket/otp", emptyMap(), token)["otp"]
                val inbox = Inbox()
                val channel = M800MessageWebSocketChannel()
                channel.configure("${stub.imUrl}/$otp", mapOf("X-M800-DeviceID" to device), inbox)
                channel.connect()
                assertEquals("open", inbox.items.poll(10, TimeUnit.SECONDS))
                return channel to inbox
            }
            // Only the phone's channel, to send, and the tablet's inbox, to receive, are kept.
            val (phone, _) = open("phone")
            val (_, tablet) = open("tablet")
            val ack = Event.newBuilder().setId("ack-1").setType(Event.Type.TYPE_D_ACK)
                .setTo(To.newBuilder().setRoom("room-alice-bob").setSeq(3)).build()
            assertTrue(phone.send(ack.toByteArray()))

            // If no frame comes within 10 s, the null fails the cast and the test fails.
            val frame = tablet.items.poll(10, TimeUnit.SECONDS) as ByteString
            val received = Event.parseFrom(frame.toByteArray())
            assertEquals(ack.to, received.to)
            assertEquals(Event.Type.TYPE_D_ACK, received.type)
            // The sent event set no sender, so the device id "phone" here comes from the sending
            // channel's X-M800-DeviceID header.
            assertEquals("phone", received.from.device)
        }
    }
}
