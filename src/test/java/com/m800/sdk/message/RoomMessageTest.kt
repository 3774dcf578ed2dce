package com.m800.sdk.message

import android.Manifest
import android.app.Application
import com.im.v1.Event
import com.m800.backendstub.toJson
import com.m800.backendstub.parseJson
import com.m800.sdk.SdkOnBackendStub
import com.m800.sdk.core.auth.LiveConnectLoginResult
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.M800BaseImpl
import com.m800.sdk.message.internal.content.M800DisplayContent
import com.m800.sdk.message.internal.content.M800TextContent
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A text message sent through the SDK's message manager reaches the room's other member on the IM WebSocket, and the
 * SDK marks it delivered with the seq the server gave it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomMessageTest : SdkOnBackendStub() {

    @Suppress("UNCHECKED_CAST")
    private fun result(response: Response): Map<String, Any?> =
        (parseJson(response.body!!.string()) as Map<String, Any?>)["result"] as Map<String, Any?>

    private fun M800Message.state() = Triple(messageID, outgoingStatus, sequence)

    @Test
    fun sentMessageReachesTheOtherMember() {
        // Bob listens on his own IM WebSocket, as his app would.
        val tls = stub.tls!!
        val client = OkHttpClient.Builder().sslSocketFactory(SSLContext.getInstance("TLS").apply {
            init(null, arrayOf(tls.trustManager), null) }.socketFactory, tls.trustManager).build()
        val rand = 1234
        val login = toJson(mapOf("username" to "bob@demo.example", "password" to stub.passwordHash!!("bob-pass-2", rand),
            "challenge" to mapOf("type" to "mcpwv3", "rand" to rand), "grant_type" to "password"))
        val token = client.newCall(Request.Builder().url(stub.baseUrl + "/auth/v1/service/svc-demo/users/token")
            .post(login.toRequestBody("application/json".toMediaType())).build()).execute().use { result(it)["access_token"] }
        val otp = client.newCall(Request.Builder().url(stub.baseUrl + "/im/v1/websocket/otp")
            .header("Authorization", "bearer $token").build()).execute().use { result(it)["otp"] }
        val frames = LinkedBlockingQueue<Any>()
        client.newWebSocket(Request.Builder().url("${stub.imUrl}/$otp").header("X-M800-DeviceID", "bob-phone").build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) { frames.add("open") }
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) { frames.add(bytes) }
        })
        assertEquals("open", frames.poll(10, TimeUnit.SECONDS))

        // Alice signs in on the SDK (the licence is refused, the staff stays signed in) and sends in their room.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        await<LiveConnectLoginResult> { core.liveconnectAuthenticationManager.loginStaff("alice@demo.example", "alice-pass-1", it) }
        val messages = getMessageManager(core as M800BaseImpl)!!
        // What the listeners see of each message, taken when they are told (the SDK updates one object in place).
        val updates = LinkedBlockingQueue<Triple<String?, M800Message.OutgoingStatus?, Long?>>()
        // The SDK holds listeners weakly: this one stays referenced until unregistered below.
        val listener = object : M800MessageListener {
            override fun onSyncMessages(roomId: String, messages: List<M800Message>) {}
            override fun onUpdateMessage(message: M800Message) { updates.add(message.state()) }
            override fun onDeleteMessage(message: M800Message) {}
            override fun onNewMessage(message: M800Message, isPlaceholder: Boolean) { updates.add(message.state()) }
            override fun onCancelledMessage(message: M800Message) {}
        }
        messages.registerMessageListener(listener)
        messages.sendMessage(M800TextContent("room-alice-bob", null, false,
            M800DisplayContent(0, "Bob", "Alice", null, null), "hello Bob"))

        val frame = frames.poll(15, TimeUnit.SECONDS) as ByteString
        val event = Event.parseFrom(frame.toByteArray())
        assertEquals("room-alice-bob", event.to.room)
        assertEquals("eid-alice", event.from.eid)
        assertEquals("hello Bob", event.msg.text)
        // Alice's copy: the states her listeners saw up to delivered, the last with the seq of the event Bob got.
        val states = ArrayList<Triple<String?, M800Message.OutgoingStatus?, Long?>>()
        while (states.lastOrNull()?.second != M800Message.OutgoingStatus.DELIVERED) {
            val state = updates.poll(15, TimeUnit.SECONDS) ?: throw AssertionError("not delivered: $states")
            if (state.first == event.id) states += state
        }
        assertEquals(M800Message.OutgoingStatus.DELIVERING, states.first().second)
        assertEquals(event.seq, states.last().third)
        messages.unRegisterMessageListener(listener)
    }
}
