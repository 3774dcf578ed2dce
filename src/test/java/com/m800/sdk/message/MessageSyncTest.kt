/*
 * These tests run the message manager against the backend stub. Bob posts messages through the
 * stub's HTTP API, and then Alice signs in and loads the room with and without the server's
 * history. They check what ends up stored locally, paging by sequence, and the error returned when
 * she signs out while history is being fetched. The last three tests need no server: they convert
 * one history JSON entry and round-trip two history objects through a Parcel. load() turns
 * getMessages' callback into a return value by running it inside runBlocking on Dispatchers.IO.
 */
package com.m800.sdk.message

import android.Manifest
import android.app.Application
import android.os.Parcel
import com.m800.sdk.SdkOnBackendStub
import com.m800.sdk.StaffOnStub
import com.m800.sdk.core.auth.LiveConnectLoginResult
import com.m800.sdk.core.internal.M800BaseImpl
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.M800ReleaseParty
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.core.internal.room.history.M800CallHistoryImpl
import com.m800.sdk.core.internal.room.history.M800History
import com.m800.sdk.core.internal.room.history.M800HistoryType
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.room.history.M800IMReplyHistoryImpl
import com.m800.sdk.core.room.history.M800SystemHistoryImpl
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Messages sent in a room while the staff was away are synced from the room's history on the server when the SDK
 * loads the room's messages, and stored: the next local read has them without asking the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageSyncTest : SdkOnBackendStub() {

    /** Reads the room's latest messages off the main thread, as the app does (Room refuses the main thread). */
    private fun M800MessageManager.load(room: M800Room, fetchRemote: Boolean, limit: Int = 20, fromSeq: Long? = null): List<M800Message> = runBlocking(Dispatchers.IO) {
        // If the callback has not run by the time the blocking block finishes, answer!! throws
        // NullPointerException, so load relies on getMessages calling back within the block.
        var answer: Pair<List<M800Message>?, Throwable?>? = null
        getMessages(room, M800SortType.DESCENDING, null, null, null, null, limit, fromSeq, fetchRemote, false) { list, e ->
            answer = list to e
        }
        // A null list becomes an AssertionError whose cause is the callback's Throwable. An empty
        // list is returned as it is.
        answer!!.first ?: throw AssertionError("no messages", answer!!.second)
    }

    @Test
    fun roomHistoryIsSyncedAndStored() {
        // Bob writes to Alice while she is signed out.
        val bob = StaffOnStub(stub, "bob@demo.example", "bob-pass-2")
        listOf("are you there?", "call me back").forEach {
            // Type 1 with a text field is posted as Bob's text message. The later check expects
            // sequences 1 and 2, so these must be the room's first messages on this server.
            bob.call("POST", "/im/v1/im/events/rooms/room-alice-bob/message", mapOf("type" to 1, "text" to it))
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        await<LiveConnectLoginResult> { core.liveconnectAuthenticationManager.loginStaff("alice@demo.example", "alice-pass-1", it) }
        // await yields the callback's result paired with its error. first!! fails the test if no
        // room came back.
        val room = await<M800Room> { core.roomManager.getRoomById("room-alice-bob", it) }.first!!
        val messages = getMessageManager(core as M800BaseImpl)!!

        // Nothing is stored yet; loading with the server's history brings Bob's two messages.
        assertEquals(emptyList<Any>(), messages.load(room, fetchRemote = false))
        val synced = messages.load(room, fetchRemote = true)
        // The results are sorted by sequence before comparing, so the check does not depend on the
        // order in which the remote fetch returns them.
        assertEquals(listOf(1L to "are you there?", 2L to "call me back"), synced.map { it.sequence to it.text }.sortedBy { it.first })
        assertEquals(listOf("eid-bob", "eid-bob"), synced.map { it.senderEID })
        assertEquals(M800Message.ContentType.TEXT, synced[0].contentType)
        // They are stored: the local read alone has them.
        assertEquals(synced.map { it.messageID }.toSet(), messages.load(room, fetchRemote = false).map { it.messageID }.toSet())
    }

    @Test
    fun olderPageAfterTheFirstHasTheOlderMessages() {
        val bob = StaffOnStub(stub, "bob@demo.example", "bob-pass-2")
        listOf("one", "two", "three", "four").forEach {
            bob.call("POST", "/im/v1/im/events/rooms/room-alice-bob/message", mapOf("type" to 1, "text" to it))
            Thread.sleep(2) // the messages' dates, in ms, stay apart
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        await<LiveConnectLoginResult> { core.liveconnectAuthenticationManager.loginStaff("alice@demo.example", "alice-pass-1", it) }
        val room = await<M800Room> { core.roomManager.getRoomById("room-alice-bob", it) }.first!!
        val messages = getMessageManager(core as M800BaseImpl)!!
        // This load with the server's history fills the local store, and its result is not checked
        // here. The two reads that follow use fetchRemote = false, so they see only what was
        // stored.
        messages.load(room, fetchRemote = true)

        // The chat shows the newest two, then scrolls up for the two before the oldest shown.
        val first = messages.load(room, fetchRemote = false, limit = 2)
        assertEquals(listOf("four", "three"), first.map { it.text })
        // Passing the oldest shown message's sequence as fromSeq asks for the page before it. For
        // example, with sequences 1 to 4, the first page holds 4 and 3, fromSeq is 3, and the
        // older page holds 2 and 1, so the message at fromSeq is not repeated.
        val older = messages.load(room, fetchRemote = false, limit = 2, fromSeq = first.last().sequence)
        assertEquals(listOf("two", "one"), older.map { it.text })
    }

    @Test
    fun historyArrivingAfterTheStaffSignedOutIsAnsweredWithNoLoginUser() {
        val bob = StaffOnStub(stub, "bob@demo.example", "bob-pass-2")
        bob.call("POST", "/im/v1/im/events/rooms/room-alice-bob/message", mapOf("type" to 1, "text" to "are you there?"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        await<LiveConnectLoginResult> { core.liveconnectAuthenticationManager.loginStaff("alice@demo.example", "alice-pass-1", it) }
        val room = await<M800Room> { core.roomManager.getRoomById("room-alice-bob", it) }.first!!
        // Alice signs out while the room's history is on its way to her.
        val signingOut = object : M800Room by room {
            override fun getHistory(type: Set<M800HistoryType>?, order: M800SortType?, startTime: Date?, endTime: Date?,
                                    msgFileType: String?, msgContentType: String?, limit: Int?,
                                    callback: (List<M800History>?, Throwable?) -> Unit) =
                room.getHistory(type, order, startTime, endTime, msgFileType, msgContentType, limit) { history, e ->
                    await<Boolean> { core.liveconnectAuthenticationManager.logout(callback = it) }
                    // The logout is awaited inside the history callback before the history is
                    // passed on, so the message manager receives the history only after no user is
                    // signed in.
                    callback(history, e)
                }
        }
        val messages = getMessageManager(core as M800BaseImpl)!!
        // getRemoteMessages is a suspend function, hence the runBlocking. The wrapped room goes in
        // so that the sign-out happens between the fetch and its handling.
        val answer = await<List<M800Message>> { runBlocking { messages.getRemoteMessages(signingOut, M800SortType.DESCENDING, null, null, null, null, 20, it) } }
        // Only the error is checked. The cast throws ClassCastException if the error is of any
        // other type.
        assertEquals(M800Error.NO_LOGIN_USER, (answer.second as M800ApiErrorException).error)
    }

    @Test
    fun callRecordReleasedByNoPartyReadsNone() {
        // A call record of a room's history, read as the sync reads the server's history entries.
        val entry = MSON.getConverter(HistoryData.HistoryBaseResult::class.java)
            .fromJsonValue(JSONObject("""{"type":"call","callID":"call-1","releaseParty":"None"}"""))
        // The server's text "None" for releaseParty must map to M800ReleaseParty.NONE.
        assertEquals(M800ReleaseParty.NONE, M800CallHistoryImpl(entry as HistoryData.HistoryCallResult).releaseParty)
    }

    @Test
    fun aReplyKeepsItsTranslationThroughAParcel() {
        val reply = HistoryData.HistoryIMReplyResult().apply {
            eventId = "e-1"
            text = "hola"
            translation = HistoryData.HistoryIMTranslationResult().apply { translationMap = mapOf("en" to "hello") }
        }
        val parcel = Parcel.obtain()
        M800IMReplyHistoryImpl(reply).writeToParcel(parcel, 0)
        // Rewinding to position 0 makes CREATOR read from the start. Otherwise it would begin at
        // the end of the written data.
        parcel.setDataPosition(0)
        val restored = M800IMReplyHistoryImpl.CREATOR.createFromParcel(parcel)
        assertEquals(mapOf("en" to "hello"), restored.messageTranslation?.translationMap)
    }

    @Test
    fun aPinnedSystemHistoryKeepsItsPinThroughAParcel() {
        val system = HistoryData.HistorySystemResult().apply {
            hid = "h-1"
            isPinned = true
            pinnedAt = Date(1_700_000_000_000L)
            fromServiceId = "svc-1"
            status = "active"
        }
        val parcel = Parcel.obtain()
        M800SystemHistoryImpl(system).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = M800SystemHistoryImpl.CREATOR.createFromParcel(parcel)
        // All four fields are compared as one list, so a failure shows them together. The getters
        // differ from the fields set: pinnedAt is read back as pinnedTime and fromServiceId as
        // serviceId.
        assertEquals(listOf(true, Date(1_700_000_000_000L), "svc-1", "active"),
            listOf(restored.isPinned, restored.pinnedTime, restored.serviceId, restored.status))
    }
}
