package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom

import android.Manifest
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.m800.backendstub.BackendStub
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.agent.initLiveConnectCore
import com.m800.liveconnect.mobile.agent.ui.MainActivity
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(AppTestRunner::class)
class ChatRoomJobsTest {
    companion object {
        // The app's core keeps its service's instance for the process (the sandbox), so one stand-in serves every test.
        private var shared: BackendStub? = null
    }
    private lateinit var stub: BackendStub
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun signIn() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        // The JVM's Conscrypt finds its default trust store through the default TrustManagerFactory, which the app's
        // certificate transparency provider wraps around Conscrypt's own: each asks the other (Android's Conscrypt reads
        // its CA store instead). Left out on this host.
        java.security.Security.removeProvider("CertificateTransparencyProvider")
        stub = shared ?: BackendStub.fromSeedFile().start().also { shared = it }
        stub.tls!!.trustInThisJvm()
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        context.getSharedPreferences("pref_persisted", Context.MODE_PRIVATE).edit()
            .putString("pref_csd_cust_link", stub.cdnLink).putString("pref_key_serviceid", "demo.cinnox.com").commit()
        if (!LiveConnectCore.isServiceInitialized("demo.cinnox.com")) initLiveConnectCore(context, "demo.cinnox.com")
        val answers = LinkedBlockingQueue<Any>()
        LiveConnectCore.getDefaultInstance()!!.authenticationManager!!.loginStaff("alice@demo.example", "alice-pass-1") { r, e -> answers.add(listOf(r, e)) }
        println("LOGIN " + answers.poll(20, TimeUnit.SECONDS))
        // The test, not the product, passes the licence check that the stand-in refuses.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_login_license", true).commit()
        (M800BaseManager.getDefaultInstance() as M800InternalCore).m800Context.preference.putBoolean("pref_login_license", true)
    }

    @After
    fun stop() {}

    private fun idleFor(ms: Long, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
    }

    private fun texts(v: View, out: StringBuilder = StringBuilder()): String {
        if (v.visibility != View.VISIBLE) return out.toString()
        if (v is TextView && !v.text.isNullOrEmpty()) out.append(" |").append(v.text)
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out.toString()
    }

    private fun dump(a: MainActivity) {
        fun frags(fs: List<Fragment>, d: String) { fs.forEach { println("FRAG $d${it.javaClass.name} ${it.isVisible}"); frags(it.childFragmentManager.fragments, "$d  ") } }
        frags(a.supportFragmentManager.fragments, "")
        println("TEXTS " + texts(a.window.decorView))
    }

    private fun fragmentsOf(a: androidx.fragment.app.FragmentActivity): String {
        val out = StringBuilder()
        fun frags(fs: List<Fragment>, d: String) { fs.forEach { out.append("\nFRAG $d${it.javaClass.name} ${it.isVisible}"); frags(it.childFragmentManager.fragments, "$d  ") } }
        frags(a.supportFragmentManager.fragments, "")
        return out.toString()
    }

    private fun tree(a: android.app.Activity, v: View, d: String = "") { println("VIEW $d${v.javaClass.simpleName} ${if (v.id > 0) runCatching { a.resources.getResourceEntryName(v.id) }.getOrNull() else ""} ${v.visibility} ${(v as? TextView)?.text ?: ""}"); if (v is ViewGroup) for (i in 0 until v.childCount) tree(a, v.getChildAt(i), "$d  ") }

    /** The conversation list (the main screen's first tab), in an activity that the navigator is rooted in. */
    private fun conversationList(): androidx.appcompat.app.AppCompatActivity {
        val a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        LiveConnectUIManager.navigator.setRoot(a, android.R.id.content)
        a.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionFragment()).commitNow()
        return a
    }

    private fun chatRoom(a: androidx.fragment.app.FragmentActivity) =
        a.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().firstOrNull()

    @Test
    fun opensARoomFromTheList() {
        val a = conversationList()
        val items = { a.window.decorView.findViewsById(com.m800.liveconnect.mobile.sdk.uikit.R.id.room_item) }
        idleFor(20000) { items().isNotEmpty() }
        if (items().isEmpty()) { tree(a, a.window.decorView); throw AssertionError("no room listed" + fragmentsOf(a)) }
        items().first().performClick()
        idleFor(20000) { chatRoom(a)?.isResumed == true }
        println("AFTER CLICK" + fragmentsOf(a))
        tree(a, a.window.decorView)
        val room = chatRoom(a) ?: throw AssertionError("no chat room page" + fragmentsOf(a))
        assertEquals(Page.CHAT, LiveConnectUIManager.navigator.getCurrentPage())
        assertEquals("room-alice-bob", (room.pageArgs as LiveConnectChatRoomPageArgs).roomInfo.roomId)
    }

    @Test
    fun sendsATextIntoTheRoom() {
        val a = conversationList()
        val items = { a.window.decorView.findViewsById(com.m800.liveconnect.mobile.sdk.uikit.R.id.room_item) }
        idleFor(20000) { items().isNotEmpty() }
        items().first().performClick()
        idleFor(20000) { chatRoom(a)?.isResumed == true }
        val page = chatRoom(a)!!.requireView()
        val input = page.findViewsById(com.m800.liveconnect.mobile.sdk.uikit.R.id.et_input_text).last() as TextView
        input.text = "hello Bob from the room"
        idleFor(500)
        page.findViewsById(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_send).first().performClick()
        val room = stub.services[0].rooms.first { it.id == "room-alice-bob" }
        idleFor(20000) { synchronized(room) { room.events.any { it.msg.text == "hello Bob from the room" } } }
        println("STUB EVENTS " + room.events.map { it.msg.text })
        assertEquals("hello Bob from the room", synchronized(room) { room.events.last().msg.text })
        idleFor(20000) { texts(page).contains("hello Bob from the room") }
        tree(a, page)
        assert(texts(page).contains("hello Bob from the room")) { "message not listed: " + texts(page) }
    }

    private fun View.findViewsById(id: Int): List<View> = when {
        this.id == id && isShown -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findViewsById(id) }
        else -> emptyList()
    }
}
