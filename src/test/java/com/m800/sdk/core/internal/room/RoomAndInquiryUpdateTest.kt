/*
 * These tests push server room and inquiry payloads straight into the notification manager and
 * check which listener method each one triggers, and in what order. For each listener interface a
 * dynamic proxy appends one string per call to a shared queue. next() takes from that queue while
 * idling the main looper, so calls posted to the main thread are still delivered. Each test signs
 * the staff in through start(), registers its recorder, and then pairs each event with exactly one
 * expected string.
 */
package com.m800.sdk.core.internal.room

import android.app.Application
import android.os.Looper
import com.m800.sdk.SdkOnBackendStub
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Server room and inquiry events, as the notification manager receives them, reach the listeners through the managers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomAndInquiryUpdateTest : SdkOnBackendStub() {
    /**
     * A blocking queue lets next() wait, with a timeout, for a call that has not arrived yet. It
     * keeps calls in the order they were added.
     */
    private val calls = LinkedBlockingQueue<String>()

    /** Records each call as "method first-argument detail"; the managers hold their listeners weakly, so the test keeps them. */
    private inline fun <reified T> recorder(crossinline detail: (Any?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                "toString" -> "recorder"
                else -> { calls.add("${method.name} ${detail(args[0])} ${args.getOrNull(1).let(detail)}"); null }
            }
        } as T
    /**
     * A room event prints as "subject/reason", and any other argument, such as the room id string,
     * prints unchanged. For example, the r_props event gives "room-alice-bob" and then
     * "Renamed/null", because that event carries no reason.
     */
    private val rooms = recorder<M800RoomsListener> { (it as? M800RoomEvent)?.let { e -> "${e.subject}/${e.reason}" } ?: it }
    /**
     * An inquiry prints as "id@roomId", for example "inq-1@room-alice-bob". The trailing "null" in
     * the inquiry assertions comes from args.getOrNull(1), which is null when the method takes one
     * argument.
     */
    private val inquiries = recorder<LiveConnectInquiryListener> { (it as? BaseInquiry)?.let { i -> "${i.id}@${i.roomId}" } ?: it }

    @Before
    fun start() {
        // The login is started but its result is neither awaited nor checked, so the tests depend
        // on the notification manager handling events without waiting for that callback.
        core.liveconnectAuthenticationManager.loginStaff("alice@demo.example", "alice-pass-1") { _, _ -> }
    }

    private fun next(): String? {
        // Each round polls for up to 100 ms and then idles the main looper, so one call to next()
        // waits about 20 s at most. It then returns null, which fails the assertEquals that
        // follows.
        repeat(200) {
            calls.poll(100, TimeUnit.MILLISECONDS)?.let { return it }
            // Robolectric runs tasks posted to the main looper only when the test idles it, so
            // listener calls posted there would otherwise never run.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return null
    }

    /**
     * The payload carries a random nid on each call, a ttl of 600 and cts as milliseconds times
     * 1,000,000 (nanoseconds). For example, 1_700_000_000_000 ms becomes "1700000000000000000",
     * which still fits in a Long. Fields passed in are added after the base keys, so any field
     * with the same key replaces the base value.
     */
    private fun serverEvent(type: String, vararg fields: Pair<String, String>) = core.notificationManager.handlePushNotification(
        JSONObject(mapOf("nid" to UUID.randomUUID().toString(), "pushType" to type, "ttl" to "600",
            "cts" to (System.currentTimeMillis() * 1_000_000).toString()) + fields))

    @Test
    fun roomEventsReachTheirListenerCalls() {
        core.roomManager.registerListener(rooms)
        val room = arrayOf("roomID" to "room-alice-bob", "roomType" to "1")
        serverEvent("r_props", *room, "subject" to "Renamed", "updateBy" to "eid-bob")
        assertEquals("onRoomInfoUpdated room-alice-bob Renamed/null", next())
        // The same push type, r_del_ppl, is expected to give onLeave when it lists EIDs with
        // reason "left", and onRoomDeleted when it has no EIDs and reason "terminate".
        serverEvent("r_del_ppl", *room, "EIDs" to "[\"eid-bob\"]", "reason" to "left")
        assertEquals("onLeave room-alice-bob /left", next())
        serverEvent("r_del_ppl", *room, "reason" to "terminate")
        assertEquals("onRoomDeleted room-alice-bob /terminate", next())
    }

    @Test
    fun inquiryEventsReachTheirListenerCalls() {
        core.inquiryManager.registerInquiryListener(inquiries)
        val inquiry = arrayOf("inquiry" to "inq-1", "roomId" to "room-alice-bob", "inquiryViewModel" to "{\"id\":\"inq-1\"}")
        serverEvent("inquiry.offer", *inquiry)
        assertEquals("onPendingInquiry inq-1@room-alice-bob null", next())
        serverEvent("inquiry.missed", *inquiry)
        assertEquals("onMissedInquiry inq-1@room-alice-bob null", next())
    }
}
