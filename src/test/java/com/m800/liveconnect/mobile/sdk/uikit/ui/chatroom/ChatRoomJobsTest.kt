package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom

import android.Manifest
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.m800.backendstub.BackendStub
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.agent.initLiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import java.security.Security
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The chat jobs: staff alice signed in through the SDK against the backend stand-in (the test itself records the
 * licence that the stand-in refuses), the conversation list in an activity the navigator is rooted in.
 */
@RunWith(AppTestRunner::class)
class ChatRoomJobsTest {
    companion object {
        // The app's core keeps its service's instance for the process (the sandbox), so one stand-in serves every test.
        private var shared: BackendStub? = null
        private const val SPACE = "Support space"
    }

    private lateinit var stub: BackendStub

    @Before
    fun signIn() {
        // The JVM's Conscrypt finds its default trust store through the default TrustManagerFactory, which the app's
        // certificate transparency provider wraps around Conscrypt's own, so each asks the other without end
        // (Android's Conscrypt reads its CA store instead): the provider is left out on this host.
        Security.removeProvider("CertificateTransparencyProvider")
        stub = shared ?: BackendStub.fromSeedFile().start().also { shared = it }
        stub.tls!!.trustInThisJvm()
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        context.getSharedPreferences("pref_persisted", Context.MODE_PRIVATE).edit()
            .putString("pref_csd_cust_link", stub.cdnLink).putString("pref_key_serviceid", "demo.cinnox.com").commit()
        if (!LiveConnectCore.isServiceInitialized("demo.cinnox.com")) initLiveConnectCore(context, "demo.cinnox.com")
        val answers = LinkedBlockingQueue<Any>()
        LiveConnectCore.getDefaultInstance()!!.authenticationManager
            .loginStaff("alice@demo.example", "alice-pass-1") { result, error -> answers.add(error ?: result!!) }
        assertNotNull("no sign-in answer", answers.poll(20, TimeUnit.SECONDS))
        // Behind the licence check by the test's own calls (the stand-in always refuses the licence).
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_login_license", true).commit()
        (M800BaseManager.getDefaultInstance() as M800InternalCore).m800Context.preference.putBoolean("pref_login_license", true)
    }

    /** Idles the main looper until [done], for up to 20 s (the work runs on background threads). */
    private fun waitUntil(done: () -> Boolean): Boolean {
        repeat(200) {
            // The main looper's clock moves with the wait, so the frames that lay out the lists come.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }

    private fun View.shownWithId(id: Int): List<View> = when {
        this.id == id && isShown -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownWithId(id) }
        else -> emptyList()
    }

    /** The conversation list (the main screen's first tab). */
    private fun conversationList(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LiveConnectUIManager.navigator.setRoot(activity, android.R.id.content)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ConnectionFragment()).commitNow()
        return activity
    }

    private fun View.texts(): List<String> = when {
        this is android.widget.TextView && isShown -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The room of alice and bob opened from the conversation list (its item's texts are the room item's siblings). */
    private fun openRoom(activity: AppCompatActivity): ChatRoomFragment {
        val rooms = { activity.window.decorView.shownWithId(R.id.room_item).filter { SPACE !in (it.parent as View).texts().joinToString() } }
        assertTrue("no room listed", waitUntil { rooms().isNotEmpty() })
        rooms().first().performClick()
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().firstOrNull() }
        assertTrue("no chat room page", waitUntil { page()?.isResumed == true })
        return page()!!
    }

    @Test
    fun sendsATextAndSeesItInTheList() {
        val page = openRoom(conversationList())
        val room = stub.services.single().rooms.single { it.id == "room-alice-bob" }
        val before = synchronized(room) { room.events.size }
        page.requireView().findViewById<android.widget.EditText>(R.id.et_input_text).setText("hello from the room")
        shadowOf(Looper.getMainLooper()).idle()
        val send = page.requireView().findViewById<View>(R.id.iv_send)
        assertTrue("send stays disabled", waitUntil { send.isEnabled })
        send.performClick()
        assertTrue("not sent to the stand-in", waitUntil { synchronized(room) { room.events.drop(before).any { it.msg.text == "hello from the room" } } })
    }

    /** Clicks the view that takes the tap on [text]: the text's nearest ancestor with a click listener. */
    private fun View.clickText(text: String) {
        var view: View? = textViews().firstOrNull { it.text.toString() == text } ?: throw AssertionError("no \"$text\" in ${texts()}")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.textViews(): List<android.widget.TextView> = when {
        this is android.widget.TextView && isShown -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textViews() }
        else -> emptyList()
    }

    @Test
    fun attachesAFile() {
        val activity = conversationList()
        // The plan's file sharing, which the stand-in's unpaid plan leaves off, is turned on by the test itself.
        com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager.isFileSharingEnabled.value = true
        val page = openRoom(activity)
        val context = RuntimeEnvironment.getApplication()
        val file = java.io.File(context.cacheDir, "picked/notes.txt").apply { parentFile!!.mkdirs(); writeText("the notes") }
        val uri = androidx.core.content.FileProvider.getUriForFile(context,
            com.m800.liveconnect.mobile.sdk.uikit.ui.provider.LiveConnectFileProvider.getAuthority(context), file)
        val attach = page.requireView().findViewById<View>(R.id.iv_attachment)
        assertTrue("attach stays disabled", waitUntil { attach.isEnabled })
        attach.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        page.requireView().findViewById<View>(R.id.view_attachment_panel).clickText(context.getString(R.string.lc_common_text_document))
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(uri))
        val previews = page.requireView().findViewById<ViewGroup>(R.id.rv_file_preview)
        assertTrue("the file is not queued", waitUntil { previews.childCount == 1 })
        page.requireView().findViewById<View>(R.id.iv_send).performClick()
        val room = stub.services.single().rooms.single { it.id == "room-alice-bob" }
        assertTrue("no file message at the stand-in", waitUntil { synchronized(room) { room.events.any { it.msg.type == com.im.v1.Message.Type.TYPE_FILE } } })
        assertTrue(stub.uploads.values.any { it.filename == "notes.txt" && it.bytes?.toString(Charsets.UTF_8) == "the notes" })
        val list = page.requireView().findViewById<View>(R.id.messages_list)
        assertTrue("not in the list: ${list.texts()}", waitUntil { list.texts().any { "notes.txt" in it } })
    }

    @Test
    fun opensARoomFromTheList() {
        val page = openRoom(conversationList())
        assertEquals(Page.CHAT, LiveConnectUIManager.navigator.getCurrentPage())
        assertEquals("room-alice-bob", (page.pageArgs as LiveConnectChatRoomPageArgs).roomInfo.roomId)
        assertTrue(page.requireView().shownWithId(R.id.et_input_text).isNotEmpty())
    }
}
