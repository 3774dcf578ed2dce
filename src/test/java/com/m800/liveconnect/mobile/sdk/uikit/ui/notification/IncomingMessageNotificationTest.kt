package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.platform.app.InstrumentationRegistry
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_INCOMING_MESSAGE
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_KEY
import com.m800.liveconnect.mobile.agent.KEY_IM_ARGS_EXTRA
import com.m800.liveconnect.mobile.agent.ui.MainActivity
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.StaffOnStub
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(AppTestRunner::class)
class IncomingMessageNotificationTest : AppOnBackendStub(signedIn = true) {

    @Test
    fun incomingMessageIsPostedAndItsTapOpensTheRoom() {
        // alice signed in, the main screen up (the app posts message notifications while it runs), her IM channel open.
        ShadowSettings.setCanDrawOverlays(true)
        val main = startMain()
        waitUntil("alice's IM channel") { stub.imConnected("eid-alice") }

        // Bob writes to her in their room; no message of the room is on her device yet.
        StaffOnStub(stub, "bob@demo.example", "bob-pass-2")
            .call("POST", "/im/v1/im/events/rooms/room-alice-bob/message", mapOf("type" to 1, "text" to "hello Alice"))
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitUntil("the message's notification") { manager.allNotifications.any { !it.isGroupSummary() } }
        val notification = manager.allNotifications.single { !it.isGroupSummary() }
        val center = LiveConnectUINotificationCenterImpl.getInstance(app)
        // The same message again (e.g. from push and from the IM channel) and an empty one are not posted.
        center.showIncomingIMNotification("room-alice-bob", 1L, "Bob", "hello Alice", null, notification.contentIntent, null)
        center.showIncomingIMNotification("room-alice-bob", 2L, "Bob", "", null, notification.contentIntent, null)
        assertEquals(1, manager.allNotifications.count { !it.isGroupSummary() })
        assertEquals(NotificationHelper.IM_CHANNEL_ID, notification.channelId)
        assertEquals("Bob Lee", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("hello Alice", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("room-alice-bob", notification.group)

        // Tapping it starts MainActivity with the incoming-message request and the room's page arguments.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(INTENT_REQUEST_INCOMING_MESSAGE, intent.getIntExtra(INTENT_REQUEST_KEY, 0))
        intent.setExtrasClassLoader(LiveConnectChatRoomPageArgs::class.java.classLoader)
        val opened = intent.getParcelableExtra<LiveConnectChatRoomPageArgs>(KEY_IM_ARGS_EXTRA)!!
        assertEquals("room-alice-bob", opened.roomInfo.roomId)

        // The tap: Android hands the intent to the running MainActivity (singleTask), which opens the room's chat page.
        notification.contentIntent.send()
        val started = shadowOf(app as android.app.Application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, started)
        waitUntil("the room's chat page") { (currentPage() as? ChatRoomFragment)?.isResumed == true }
        assertEquals(Page.CHAT, LiveConnectUIManager.navigator.getCurrentPage())
        assertEquals("room-alice-bob", ((currentPage() as ChatRoomFragment).pageArgs as LiveConnectChatRoomPageArgs).roomInfo.roomId)
    }

    @Test
    fun olderRoomsNotificationStillOpensItsOwnRoom() {
        ShadowSettings.setCanDrawOverlays(true)
        val main = startMain()
        waitUntil("alice's IM channel") { stub.imConnected("eid-alice") }
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // Bob writes in their room, then Carol in the space: each room gets its own notification.
        StaffOnStub(stub, "bob@demo.example", "bob-pass-2")
            .call("POST", "/im/v1/im/events/rooms/room-alice-bob/message", mapOf("type" to 1, "text" to "hello Alice"))
        waitUntil("bob's notification") { manager.allNotifications.any { it.group == "room-alice-bob" && !it.isGroupSummary() } }
        StaffOnStub(stub, "carol@demo.com", "carol-pass-3")
            .call("POST", "/im/v1/im/events/rooms/room-space/message", mapOf("type" to 1, "text" to "hello space"))
        waitUntil("carol's notification") { manager.allNotifications.any { it.group == "room-space" && !it.isGroupSummary() } }

        // Tapping bob's (the older) notification opens bob's room, not the space.
        val bobs = manager.allNotifications.single { it.group == "room-alice-bob" && !it.isGroupSummary() }
        bobs.contentIntent.send()
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(app as android.app.Application).nextStartedActivity)
        waitUntil("a chat page") { (currentPage() as? ChatRoomFragment)?.isResumed == true }
        assertEquals("room-alice-bob", ((currentPage() as ChatRoomFragment).pageArgs as LiveConnectChatRoomPageArgs).roomInfo.roomId)
    }

    private fun Notification.isGroupSummary() = flags and Notification.FLAG_GROUP_SUMMARY != 0
}
