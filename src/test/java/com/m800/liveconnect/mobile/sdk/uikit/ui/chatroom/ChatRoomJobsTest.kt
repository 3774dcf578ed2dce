package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.im.v1.Message
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.provider.LiveConnectFileProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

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

    /** The room of alice and bob opened from the conversation list (its item's texts are the room item's siblings). */
    private fun openRoom(activity: AppCompatActivity): ChatRoomFragment {
        val rooms = { activity.window.decorView.shownWithId(R.id.room_item).filter { texts(it.parent as View).none { SPACE in it } } }
        waitUntil("the room listed") { rooms().isNotEmpty() }
        rooms().first().performClick()
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().firstOrNull() }
        waitUntil("the chat room page") { page()?.isResumed == true }
        return page()!!
    }

    private val room get() = stub.services.single().rooms.single { it.id == "room-alice-bob" }

    @Test
    fun opensARoomFromTheList() {
        val page = openRoom(conversationList())
        assertEquals(Page.CHAT, LiveConnectUIManager.navigator.getCurrentPage())
        assertEquals("room-alice-bob", (page.pageArgs as LiveConnectChatRoomPageArgs).roomInfo.roomId)
        assertTrue(page.requireView().shownWithId(R.id.et_input_text).isNotEmpty())
    }

    @Test
    fun sendsATextAndSeesItInTheList() {
        val page = openRoom(conversationList())
        page.requireView().findViewById<EditText>(R.id.et_input_text).setText("hello from the room")
        idle()
        val send = page.requireView().findViewById<View>(R.id.iv_send)
        waitUntil("send enabled") { send.isEnabled }
        send.performClick()
        waitUntil("the text at the stand-in") { synchronized(room) { room.events.any { it.msg.text == "hello from the room" } } }
        val list = page.requireView().findViewById<View>(R.id.messages_list)
        waitUntil("the text in the message list") { texts(list).any { "hello from the room" in it } }
    }

    @Test
    fun attachesAFile() {
        val activity = conversationList()
        // The plan's file sharing, which the stand-in's unpaid plan leaves off, is turned on by the test itself.
        UpgradeManager.isFileSharingEnabled.value = true
        val page = openRoom(activity)
        val file = File(app.cacheDir, "picked/notes.txt").apply { parentFile!!.mkdirs(); writeText("the notes") }
        val uri = FileProvider.getUriForFile(app, LiveConnectFileProvider.getAuthority(app), file)
        val attach = page.requireView().findViewById<View>(R.id.iv_attachment)
        waitUntil("attach enabled") { attach.isEnabled }
        attach.performClick()
        idle()
        // The attachment panel's document item: its text's nearest ancestor that takes the tap.
        var item: View? = page.requireView().findViewById<View>(R.id.view_attachment_panel).findByText(app.getString(R.string.lc_common_text_document))
        while (item != null && !item.hasOnClickListeners()) item = item.parent as? View
        item!!.performClick()
        idle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        val previews = page.requireView().findViewById<ViewGroup>(R.id.rv_file_preview)
        waitUntil("the file queued") { previews.childCount == 1 }
        page.requireView().findViewById<View>(R.id.iv_send).performClick()
        waitUntil("the file message at the stand-in") { synchronized(room) { room.events.any { it.msg.type == Message.Type.TYPE_FILE } } }
        assertTrue(stub.uploads.values.any { it.filename == "notes.txt" && it.bytes?.toString(Charsets.UTF_8) == "the notes" })
        val list = page.requireView().findViewById<View>(R.id.messages_list)
        waitUntil("the file in the message list") { texts(list).any { "notes.txt" in it } }
    }

    companion object {
        private const val SPACE = "Support space"
    }
}
