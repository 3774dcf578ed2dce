package com.m800.sdk.call

import android.Manifest
import android.app.Application
import android.os.Looper
import com.m800.sdk.SdkOnBackendStub
import com.m800.sdk.StaffOnStub
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxVisitorOnnetCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.M800StaffOnnetCallOptions
import com.m800.sdk.call.internal.impl.M800CallManagerImpl
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult
import com.m800.sdk.core.auth.LiveConnectLoginResult
import com.m800.sdk.core.internal.M800BaseImpl
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Calls between Alice (on the SDK's call manager, over WebRTC's Java layer on the native library's stand-in) and Bob
 * (played over the backend stand-in's REST API). The stand-in's pushes for Alice are handed to her SDK's
 * notification manager, as the push manager hands on an FCM data message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class,
    shadows = [WebRtcNatives.Factory::class, WebRtcNatives.Connection::class, WebRtcNatives.Sender::class])
class CallManagerTest : SdkOnBackendStub() {
    private lateinit var calls: M800CallManagerImpl
    private lateinit var bob: StaffOnStub

    @Before
    fun signIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.RECORD_AUDIO)
        await<LiveConnectLoginResult> { core.liveconnectAuthenticationManager.loginStaff("alice@demo.example", "alice-pass-1", it) }
        calls = (core as M800BaseImpl).callProtocol as M800CallManagerImpl
        bob = StaffOnStub(stub, "bob@demo.example", "bob-pass-2")
    }

    /** Runs the main looper (the call code posts to it) until the probe answers, for up to 20 s. */
    private fun <T : Any> pumpUntil(what: String, probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            probe()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun pushFor(eid: String, type: String): Map<String, Any> {
        val push = pumpUntil("a push for $eid") { stub.nextPush(eid, 0) }
        assertEquals(type, push["pushType"])
        return push
    }

    /** Alice's device receives her next push. */
    private fun deliverToAlice(type: String) =
        core.notificationManager.handlePushNotification(JSONObject(pushFor("eid-alice", type)))

    private fun CinnoxCallSession.awaitState(state: CinnoxCallSession.State) = pumpUntil("$state, now ${this.state}") {
        this.state.takeIf { it == state }
    }

    private fun CinnoxCallSession.endedAs() = callInfo.terminatedReason!!.let { it.terminatedResult to it.terminatedReason }

    private fun bobCallsAlice(): CinnoxCallSession {
        val incoming = LinkedBlockingQueue<CinnoxCallSession>()
        calls.registerCallManagerListener(object : CinnoxCallManagerListener {
            override fun onIncomingCall(session: CinnoxCallSession): Boolean = incoming.add(session)
            override fun onMissedCall(info: CinnoxCallManagerListener.MissedCallInfo) = false
        })
        val id = bob.call("POST", "/lc-call/v1/call/offer-sdp", mapOf("callType" to "call", "roomId" to "room-alice-bob",
            "eidInfos" to listOf(mapOf("eid" to "eid-alice")), "sdp" to BOB_SDP, "mediaType" to "audio"))!!["sessionId"]
        deliverToAlice("lc.call.remote.call.in")
        val session = pumpUntil("the incoming call") { incoming.poll() }
        assertEquals(id, session.callInfo.callId)
        assertEquals(CinnoxCallSession.Direction.INCOMING, session.callInfo.direction)
        // Ringing.
        session.awaitState(CinnoxCallSession.State.ESTABLISHED)
        return session
    }

    @Test
    fun outgoingCallRingsIsAnsweredAndEnds() {
        val session = runBlocking { calls.makeCall(M800StaffOnnetCallOptions("eid-bob", "room-alice-bob")) }.callSession!!
        assertEquals(CinnoxCallSession.Direction.OUTGOING, session.callInfo.direction)

        // The offer reaches the server: Bob's device rings, Alice's call is established (ringing) under the server's id.
        val callIn = pushFor("eid-bob", "lc.call.remote.call.in")
        val id = callIn["sessionId"]!!
        assertEquals("room-alice-bob", callIn["roomId"])
        pumpUntil("the server's call id") { session.callInfo.callId.takeIf { it == id } }
        session.awaitState(CinnoxCallSession.State.ESTABLISHED)

        // Bob picks up and answers Alice's offer; the answer reaches Alice and the call is talking.
        bob.call("POST", "/lc-call/v1/call/pickup/$id")
        val offer = pushFor("eid-bob", "lc.call.remote.offer")["sdp"] as String
        assertTrue(offer, offer.contains("a=sendrecv"))
        bob.call("POST", "/lc-call/v1/call/answer-sdp/$id", mapOf("sdp" to BOB_SDP))
        deliverToAlice("lc.call.remote.answer")
        session.awaitState(CinnoxCallSession.State.TALKING)

        // Alice hangs up: the server ends the call and tells Bob.
        session.hangup(true)
        session.awaitState(CinnoxCallSession.State.DESTROYED)
        assertEquals(CinnoxCallResult.HANGUP to "local hangup", session.endedAs())
        assertEquals("ended" to "eid-alice", stub.calls[id]!!.let { it.state to it.endedBy })
        pushFor("eid-bob", "lc.call.remote.hangup")
    }

    @Test
    fun incomingCallIsAnsweredAndEndedByTheCaller() {
        val session = bobCallsAlice()
        val id = session.callInfo.callId

        // Alice answers: she picks up, gets Bob's offer and answers it; Bob gets her answer and the call is talking.
        session.answer(false)
        deliverToAlice("lc.call.remote.offer")
        val answer = pushFor("eid-bob", "lc.call.remote.answer")["sdp"] as String
        assertTrue(answer, answer.contains("a=sendrecv"))
        session.awaitState(CinnoxCallSession.State.TALKING)
        assertEquals("talking", stub.calls[id]!!.state)

        // Bob hangs up; Alice's call ends.
        bob.call("POST", "/lc-call/v1/call/hangup/$id")
        deliverToAlice("lc.call.remote.hangup")
        session.awaitState(CinnoxCallSession.State.DESTROYED)
        assertEquals(CinnoxCallResult.HANGUP to "remotehangup", session.endedAs())
    }

    @Test
    fun incomingCallIsRejected() {
        val session = bobCallsAlice()
        val id = session.callInfo.callId

        // Hanging up a ringing incoming call rejects it: Bob's call ends as declined.
        session.hangup(true)
        session.awaitState(CinnoxCallSession.State.DESTROYED)
        assertEquals(CinnoxCallResult.REJECT to "reject", session.endedAs())
        assertEquals("ended" to "eid-alice", stub.calls[id]!!.let { it.state to it.endedBy })
        assertEquals("603", pushFor("eid-bob", "lc.call.remote.hangup")["statusCode"])
    }

    @Test
    fun incomingCallCancelledByTheCallerEnds() {
        val session = bobCallsAlice()

        // Bob gives up before Alice answers: her ringing call ends.
        bob.call("POST", "/lc-call/v1/call/hangup/${session.callInfo.callId}")
        deliverToAlice("lc.call.remote.cancel")
        session.awaitState(CinnoxCallSession.State.DESTROYED)
        assertEquals(487, session.callInfo.terminatedReason!!.statusCode)
    }

    @Test
    fun outgoingCallTheServerRefusesEndsInError() {
        // No eid-carol is a member of the room: the server refuses the offer and the call ends in error.
        val session = runBlocking { calls.makeCall(M800StaffOnnetCallOptions("eid-carol", "room-alice-bob")) }.callSession!!
        session.awaitState(CinnoxCallSession.State.DESTROYED)
        assertEquals(CinnoxCallResult.ERROR to 400, session.callInfo.terminatedReason!!.let { it.terminatedResult to it.statusCode })
        assertEquals(emptyMap<String, Any>(), stub.calls)
    }

    @Test
    fun callToAnInquirysSipNumberGoesOut() {
        // A pending inquiry is called on its SIP number (number@realm): the URI is accepted and an outgoing call made.
        val result = runBlocking {
            calls.makeCall(CinnoxVisitorOnnetCallOptions("+85291234567@sip.demo.example", "cid-visitor-1", "room-alice-bob"))
        }
        assertNull(result.exception)
        val session = result.callSession!!
        assertEquals(CinnoxCallSession.Direction.OUTGOING, session.callInfo.direction)
        session.hangup(true)
        session.awaitState(CinnoxCallSession.State.DESTROYED)
    }

    private companion object {
        /** Bob's device's audio offer or answer: one bundled Opus section, sending and receiving. */
        val BOB_SDP = listOf("v=0", "o=- 4611731400430051336 2 IN IP4 127.0.0.1", "s=-", "t=0 0", "a=group:BUNDLE 0",
            "m=audio 9 UDP/TLS/RTP/SAVPF 111", "c=IN IP4 0.0.0.0", "a=mid:0", "a=sendrecv", "a=rtcp-mux",
            "a=rtpmap:111 opus/48000/2", "a=fmtp:111 minptime=10;useinbandfec=1").joinToString("\r\n", postfix = "\r\n")
    }
}
