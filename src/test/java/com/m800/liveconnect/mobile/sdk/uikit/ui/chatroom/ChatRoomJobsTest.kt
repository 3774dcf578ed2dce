package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The chat jobs: staff alice signed in through the SDK against the backend stand-in (the test itself records the
 * licence that the stand-in refuses), the conversation list in an activity the navigator is rooted in.
 */
@RunWith(AppTestRunner::class)
class ChatRoomJobsTest : AppOnBackendStub(signedIn = true) {

    private fun View.shownWithId(id: Int): List<View> = when {
        this.id == id && isShown -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownWithId(id) }
        else -> emptyList()
    }

    /** The conversation list (the main screen's first tab). */
    private fun conversationList(): AppCompatActivity {
        val activity = host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ConnectionFragment()).commitNow()
        return activity
    }

    @Test
    fun opensARoomFromTheList() {
        val activity = conversationList()
        val rooms = { activity.window.decorView.shownWithId(R.id.room_item) }
        waitUntil("a room listed") { rooms().isNotEmpty() }
        rooms().first().performClick()
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().firstOrNull() }
        waitUntil("the chat room page") { page()?.isResumed == true }
        assertEquals(Page.CHAT, LiveConnectUIManager.navigator.getCurrentPage())
        assertEquals("room-alice-bob", (page()!!.pageArgs as LiveConnectChatRoomPageArgs).roomInfo.roomId)
        assertTrue(page()!!.requireView().shownWithId(R.id.et_input_text).isNotEmpty())
    }
}
